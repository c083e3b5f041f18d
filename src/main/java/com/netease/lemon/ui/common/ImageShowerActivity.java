/*
 * Full-screen viewer that shows one image, taken from a URL or a drawable resource, and closes on
 * any touch. The static start method packs both values into the launching intent. onCreate prefers
 * the URL and loads it through ImageLoader behind a loading dialog. It falls back to the resource
 * id only when the URL is null or empty.
 */
package com.netease.lemon.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.netease.lemon.R;
import com.netease.lemon.util.StringUtils;
import com.netease.lemon.network.request.image.ImageLoader;

/**
 * 显示图片、点击关闭。
 */
public class ImageShowerActivity extends BaseActivity {
    /**
     * 图片原始地址
     */
    private static final String EVENT_ORIGINAL_IMAGE_URL = "event_original_image_url";
    /**
     * 图片资源id
     */
    private static final String IMAGE_RESOURCE_ID = "com.netease.lemon.image_resource_id";

    /**
     * 打开图片查看窗口
     */
    public static void start(Context context, String uri, int resId) {
        Intent intent = new Intent(context, ImageShowerActivity.class);
        intent.putExtra(EVENT_ORIGINAL_IMAGE_URL, uri);
        intent.putExtra(IMAGE_RESOURCE_ID, resId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_shower);
        ImageView eventImageView = (ImageView) findViewById(R.id.event_image);
        String imageUrl = getIntent().getStringExtra(EVENT_ORIGINAL_IMAGE_URL);
        int imageResId = getIntent().getIntExtra(IMAGE_RESOURCE_ID, 0);

        if (!StringUtils.isEmpty(imageUrl)) {
            // For this host, jpg and png URLs get a thumbnail query sized to the screen; for
            // example, a 1080x1920 display appends ?imageView&thumbnail=1080x1920. All other URLs
            // are loaded unchanged.
            if (imageUrl.startsWith("http://img.example") && (imageUrl.endsWith(".jpg") || imageUrl.endsWith(".png"))) {
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                imageUrl += "?imageView&thumbnail=" + width + "x" + height;
            }
            ImageLoadingDialog dialog = new ImageLoadingDialog(this);
            ImageLoadCancelListener cancelListener = new ImageLoadCancelListener(this);
            // Touching outside cannot dismiss the dialog, while a cancel such as the back key
            // reaches the cancel listener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(cancelListener);
            dialog.show();
            ImageLoader.load(imageUrl, eventImageView, dialog);
        } else {
            // The resource id defaults to 0 when the extra is absent.
            eventImageView.setImageResource(imageResId);
            eventImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event that reaches the activity closes it, and returning true consumes the
        // event.
        finish();
        return true;
    }

}
