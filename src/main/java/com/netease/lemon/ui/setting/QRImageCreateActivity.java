/*
 * Builds the user's own QR business card. The stored user's id is appended to a fixed URL prefix,
 * encoded by ZXing into a 360 by 360 matrix, turned into a black-and-white bitmap and cropped of
 * its margin. Profile details arrive separately, from UserApi.getUserInfo through a
 * QRUserInfoCallback. The action bar gains a scan button, and QRImageScanActivity reads codes of
 * this shape by taking the text after the single "=".
 */
package com.netease.lemon.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.netease.lemon.R;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.network.api.user.UserApi;
import com.netease.lemon.storage.db.user.UserStorage;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.util.ActivityDelegate;

import java.util.Hashtable;

public class QRImageCreateActivity extends BaseActivity{
    /**
     * These are the encode size in pixels. createQrBitmap also crops fixed 30-pixel margins, so
     * changing them changes the final 300 by 300 size in step.
     */
    private int qrWidth = 360;
    private int qrHeight = 360;
    protected ActivityDelegate presenter = null;
    ImageView bigPortraitView;
    ImageView centerPortraitView;
    TextView nicknameView;
    TextView signatureView;
    public static void start(Context context) {
        Intent intent = new Intent(context, QRImageCreateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_create);
        presenter = new ActivityDelegate(this);
        initDelegate();

        String data = buildQrContent();
        if (data != null) {
            Bitmap qrBitmap = createQrBitmap(data);
            ImageView imageView = (ImageView) findViewById(R.id.qr_image);
            imageView.setImageBitmap(qrBitmap);//显示二维码图片
        }
        bigPortraitView = (ImageView) findViewById(R.id.qr_user_portrait_big);
        centerPortraitView = (ImageView) findViewById(R.id.qr_user_portrait_center);
        nicknameView = (TextView) findViewById(R.id.qr_user_nickname);
        signatureView = (TextView) findViewById(R.id.qr_user_signature);
        // The four profile views are looked up before this request is sent.
        UserApi.getUserInfo(new QRUserInfoCallback(this));
        initActionBar();
    }

    @Override
    protected String getPageTitle() {
        return getResources().getString(R.string.qr_image_namecard);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        ImageButton scanBtn = (ImageButton) findViewById(R.id.action_bar_qr_scan);
        scanBtn.setVisibility(View.VISIBLE);
        scanBtn.setOnClickListener(new QRScanClickListener(this));

    }

    /**
     * 生成二维码要编码的内容
     */
    private String buildQrContent() {
        User user = UserStorage.getUser();
        StringBuilder builder = new StringBuilder();
        // The id is the only variable part. The scan side splits on "=", so the prefix has to keep
        // exactly one "=".
        builder.append("http://qrcard.example/?userid=").append(user.getId());
        return builder.toString();
    }

    /**
     * 生成二维码Bitmap
     * @param content 二维码要编码的内容
     * @return 生成的二维码图片
     */
    public Bitmap createQrBitmap(String content) {
        Bitmap bitmap = null;
        try {
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Level H is the highest error-correction level, so the code can still be read when
            // part of it is damaged or covered.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);


            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst);
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[qrWidth * qrHeight];
            // The layout is row-major: pixel (x, y) goes to index qrWidth*y + x, so (2, 1) lands
            // at 362 in a 360-wide image.
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    // Set modules become opaque black and unset ones opaque white.
                    if (matrix.get(x, y)) {
                        pixels[qrWidth * y + x] = 0xff000000;
                    } else {
                        pixels[qrWidth * y + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
            //二维码图片带白边，切割掉白边
            Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 30, 30, qrWidth - 60, qrWidth - 60);
            bitmap = resultBitmap;
        } catch (WriterException e) {
            // On an encoding failure the stack trace is printed and the method returns null.
            e.printStackTrace();
        }
        return bitmap;
    }
}
