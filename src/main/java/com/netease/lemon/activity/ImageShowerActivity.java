/*
 * Shows one image full screen, either downloaded from a URL extra or taken from a drawable
 * resource id extra, and closes on any touch. For URLs on one particular image host that end in
 * .jpg or .png, a thumbnail query sized to the screen is appended first. A loading dialog stays up
 * while ImageRequestor loads the image into the view.
 */
package com.netease.lemon.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.netease.lemon.R;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.StringUtil;
import com.netease.lemon.widget.ImageLoadingDialog;

/**
 * Activity to show photos
 */
public class ImageShowerActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_shower);
        ImageView imageContent = (ImageView)findViewById(R.id.event_image);
        String imageUrl = getIntent().getStringExtra("event_original_image_url");
        int imageId = getIntent().getIntExtra("com.netease.lemon.image_resource_id", 0);
        if(!StringUtil.isBlank(imageUrl)){
            // Only matching URLs get the size query. For example, a 1080x1920 screen turns
            // ".../a.jpg" into ".../a.jpg?imageView&thumbnail=1080x1920"; other URLs load
            // unchanged.
            if (imageUrl.startsWith("http://nos.netease.com") && (imageUrl.endsWith(".jpg") || imageUrl.endsWith(".png"))) {
                int screenWidth = (this).getResources().getDisplayMetrics().widthPixels;
                int screenHight = this.getResources().getDisplayMetrics().heightPixels;
                StringBuilder param = new StringBuilder();
                param.append(imageUrl).append("?imageView&thumbnail=")
                        .append(screenWidth)
                        .append("x")
                        .append(screenHight);



                imageUrl = param.toString();

            }

            ImageLoadingDialog dialog=new ImageLoadingDialog(this);

            ImageShowerCancelListener listener=new ImageShowerCancelListener(this);


            // Touching outside the dialog does not dismiss it, and cancelling it reaches
            // ImageShowerCancelListener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(listener);
            dialog.show();


            ImageRequestor.load(imageUrl, imageContent, dialog);
        }else{
            // With a blank URL the resource id is shown instead, and it defaults to 0 when that
            // extra is absent.
            imageContent.setImageResource(imageId);
            imageContent.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Any touch on the activity closes it; returning true consumes the event.
     */
    public boolean onTouchEvent(MotionEvent event) {
        this.finish();
        return true;
    }
}
