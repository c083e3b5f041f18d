/*
 * Shows a user's portrait full screen, looked up by the email hash passed in through start. A
 * loading dialog stays up while the extra-large image loads; if that fails the large size is
 * tried, and if that fails too a default picture is shown. Cancelling the dialog or touching the
 * screen closes the activity.
 */
package com.netease.lemon.ui.personhome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.netease.lemon.R;
import com.netease.lemon.network.http.image.ImageLoader;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.ImageLoadingDialog;
import com.netease.lemon.util.UrlBuilder;
import com.netease.lemon.util.UrlConstants;

/**
 * Show user's portrait
 */
public class PortraitShowerActivity extends BaseActivity {

    /**
     * Entry point for callers: puts the email hash under user_email_md5, the key onCreate reads
     * back.
     */
    public static void start(Context context, String emailMd5) {
        Intent intent = new Intent(context, PortraitShowerActivity.class);
        intent.putExtra("user_email_md5", emailMd5);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portrait_shower);
        final String emailMd5 = getIntent().getStringExtra("user_email_md5");
        String xlUrl = UrlBuilder.buildPortraitUrl(UrlConstants.XL, emailMd5);
        final ImageLoadingDialog progressDialog = new ImageLoadingDialog(this);
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        };
        // Touches outside cannot dismiss the dialog, so only a real cancel, such as the back key,
        // runs the listener that closes the screen.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.show();
        final ImageView imageView = (ImageView) findViewById(R.id.original_portrait);
        // try the extra large portrait first, fall back to the large one
        ImageLoader.load(xlUrl, null, null, null, new ImageLoader.Callback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
                progressDialog.dismiss();
            }

            @Override
            public void onFailed() {
                loadOriginal(imageView, progressDialog, emailMd5);
            }
        });
    }

    /**
     * Second attempt at the large size; either outcome dismisses the dialog, so it never stays up
     * after this call ends.
     */
    private void loadOriginal(final ImageView imageView, final ImageLoadingDialog progressDialog, final String emailMd5) {
        ImageLoader.load(UrlBuilder.buildPortraitUrl(UrlConstants.L, emailMd5), null, null, null,
                new ImageLoader.Callback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
                progressDialog.dismiss();
            }

            @Override
            public void onFailed() {
                // Last fallback when neither size loads.
                imageView.setImageResource(R.drawable.header_login_big);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Touches not handled by a view reach here and close the screen; returning true marks the
     * event as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
