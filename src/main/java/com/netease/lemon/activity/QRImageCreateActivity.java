/*
 * Shows the user's QR name card. A QR code built from a fixed URL prefix and the session user's id
 * is drawn into a bitmap, next to views for the portrait, nickname and signature. Those user
 * details arrive separately through QRImageUserCallback, which receives this activity and its
 * package-visible views. The action-bar button is wired to QRImageRefreshListener.
 */
package com.netease.lemon.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.netease.lemon.R;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.user.GetUserRequestor;
import com.netease.lemon.util.ActivityNavigator;

import java.util.Hashtable;

/**
 * The Class QRImageCreateActivity.
 */
public class QRImageCreateActivity extends BaseActivity {

  /* QR code width. */
  private int qrWidth = 360;

  /* QR code height. */
  private int qrHeight = 360;

  protected ActivityNavigator progressHelper = null;

  ImageView bigPortraitView;
  ImageView centerPortraitView;

  TextView nicknameView;
  TextView signatureView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.qr_create);
    progressHelper = new ActivityNavigator(this);

    // The QR code is drawn from session data straight away, without waiting for the user request
    // below.
    String content = getQrContent();
    if (content != null) {
      Bitmap bitmap = createQrBitmap(content);
      ImageView imgView = (ImageView) findViewById(R.id.qr_image);
      imgView.setImageBitmap(bitmap);
    }

    bigPortraitView = (ImageView) findViewById(R.id.qr_user_portrait_big);
    centerPortraitView = (ImageView) findViewById(R.id.qr_user_portrait_center);

    nicknameView = (TextView) findViewById(R.id.qr_user_nickname);

    signatureView = (TextView) findViewById(R.id.qr_user_signature);


    GetUserRequestor.requestUser(new QRImageUserCallback(this));

    initActionBar();
  }

  @Override
  protected String getTitleText() {
    return getResources().getString(R.string.qr_image_namecard);
  }

  @Override
  protected void initActionBar() {
    super.initActionBar();
    ImageButton refreshQRImage = (ImageButton) findViewById(R.id.action_bar_qr_scan);
    refreshQRImage.setVisibility(View.VISIBLE);

    refreshQRImage.setOnClickListener(new QRImageRefreshListener(this));
  }

  /**
   * Gets the qr content.
   * 
   * @return the qr content
   */
  private String getQrContent() {
    // Needs a session user; its id becomes the userid query value.
    User user = UserSession.getUser();
    StringBuilder sb = new StringBuilder();
    sb.append("http://m.mail.example/?userid=").append(user.getId());
    return sb.toString();
  }

  /**
   * Create qr bitmap.
   * 
   * @param content the content
   * @return the bitmap
   */
  public Bitmap createQrBitmap(String content) {
    // Encodes with UTF-8 and error-correction level H at qrWidth by qrHeight. Each matrix bit
    // becomes an opaque black or white pixel in a row-major array at index y * qrWidth + x; for
    // example, x 10, y 2 lands at 2 * 360 + 10 = 730. A WriterException is printed and the method
    // returns null.
    try {
      Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
      // 设置编码字符集
      hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
      // 设置QR码容错率
      hints.put(EncodeHintType.ERROR_CORRECTION, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H);

      BitMatrix bitMatrix =
          new com.google.zxing.qrcode.QRCodeWriter().encode(content, com.google.zxing.BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);

      int[] pixels = new int[qrWidth * qrHeight];


      for (int y = 0; y < qrHeight; y++) {
        for (int x = 0; x < qrWidth; x++) {
          if (bitMatrix.get(x, y)) {
            // 设置像素点为黑色
            pixels[y * qrWidth + x] = 0xff000000;
          } else {
            // 设置像素点为白色
            pixels[y * qrWidth + x] = 0xffffffff;
          }
        }
      }



      Bitmap qrBitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);

      qrBitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);

      // 裁掉四周15像素的空白边
      Bitmap qrBorderBitmap =
          Bitmap.createBitmap(qrBitmap, 15, 15, qrWidth - 30, qrWidth - 30);

      return qrBorderBitmap;

    } catch (WriterException e) {
      e.printStackTrace();
    }
    return null;
  }

}
