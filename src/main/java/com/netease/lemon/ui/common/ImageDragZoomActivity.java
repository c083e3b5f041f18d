/*
 * Screen for cropping a picture, given by URI, to a square. start launches it for a result with
 * the URI as an extra. onCreate finishes at once when the URI is missing or empty; otherwise
 * setupImage decodes the file, rotates it by its rotation degree and enlarges it if either side is
 * below the screen width. It then shows the picture in a DragZoomImageView in crop mode and stores
 * a JPEG copy at tempPath. layoutMasks sizes shading layers so a screen-width square stays
 * uncovered, and saveCroppedImage captures the window and writes that square to croppedPath. Both
 * are package-visible, and the confirm button and a pre-draw callback get handler objects built
 * with this activity.
 */
package com.netease.lemon.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.netease.lemon.R;
import com.netease.lemon.storage.file.FilePathManager;
import com.netease.lemon.ui.createevent.selectimage.ImageSelector;
import com.netease.lemon.util.BitmapUtils;
import com.netease.lemon.util.DensityUtils;
import com.netease.lemon.util.ToastUtils;

/**
 * Class Name：ImageDragZoomActivity
 * <p/>
 * Description：图片剪切界面
 */
public class ImageDragZoomActivity extends BaseActivity {

    private Uri imageUri;

    LinearLayout actionBar;
    RelativeLayout container;
    com.netease.lemon.ui.createevent.widget.zoom.DragZoomImageView cropView;

    private int rotationDegree;
    private String sourcePath;
    String tempPath;
    String croppedPath;

    private View topLayer;
    private View bottomLayer;

    private View leftDivider;
    private View rightDivider;
    private View bottomDivider;

    private int dividerWidth;
    int screenWidth;
    private int screenHeight;
    /**
     * Starts at 0 and is not assigned in this class; layoutMasks and saveCroppedImage both count
     * it in their vertical offsets.
     */
    int actionBarHeight;
    int topLayerHeight;
    private int contentHeight;

    int imageWidth = 0;
    int imageHeight = 0;

    public static void start(Context context, Uri imageUri, int requestCode) {
        Intent intent = new Intent(context, ImageDragZoomActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The context is cast to Activity so the result comes back to it under requestCode.
        intent.putExtra("select_pic_uri", imageUri);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_crop_layout);
        initActionBar();

        //取得待剪切Bitmap的Uri
        imageUri = getIntent().getParcelableExtra("select_pic_uri");

        if (imageUri != null && !TextUtils.isEmpty(imageUri.toString())) {
            setupImage();
            super.onContentReady();
        } else {
            finish();
        }
    }

    @Override
    public String getActionBarTitle() {
        return getResources().getString(R.string.edit_picture);
    }

    //本地加载待剪切Bitmap
    private void setupImage() {
        rotationDegree = BitmapUtils.getRotationDegree(this, imageUri);
        sourcePath = ImageSelector.getImagePath(this, imageUri);
        container = (RelativeLayout) findViewById(R.id.container);
        cropView = new com.netease.lemon.ui.createevent.widget.zoom.DragZoomImageView(this);
        cropView.setCropMode(true);

        // Must come after container is found, because setupActionBar registers its pre-draw
        // callback on container.
        setupActionBar();
        container.addView(cropView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        Bitmap src = BitmapUtils.decodeFile(sourcePath, 1280);
        Bitmap result = null;
        if (src != null) {
            result = BitmapUtils.rotate(src, rotationDegree);
        }

        if (result != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            float bitmapWidth = result.getWidth();
            float bitmapHeight = result.getHeight();
            // Only a bitmap with a side below the screen width is scaled, and then always upward:
            // the shorter side is set to the screen width and the other side keeps the ratio. With
            // a 1080 px wide screen, 800x600 becomes 1440x1080.
            if (bitmapWidth < screenWidth || bitmapHeight < screenWidth) {
                float width;
                float height;
                // Both sides are divided by the same value, so this only tests whether the bitmap
                // is wider than it is tall.
                if (bitmapWidth / screenWidth > bitmapHeight / screenWidth) {
                    width = screenWidth / bitmapHeight * bitmapWidth;
                    height = screenWidth;
                } else {
                    height = screenWidth / bitmapWidth * bitmapHeight;
                    width = screenWidth;
                }
                result = BitmapUtils.scale(result, width, height);
            }
        }

        if (result != null) {
            imageWidth = result.getWidth();
            imageHeight = result.getHeight();
            cropView.setBitmap(result, true);

            // The file name is the current time in milliseconds; nothing is written if no path
            // comes back.
            tempPath = FilePathManager.getImageFilePath(String.valueOf(System.currentTimeMillis()));
            if (!TextUtils.isEmpty(tempPath)) {
                BitmapUtils.save(result, tempPath, Bitmap.CompressFormat.JPEG, 70);
            }
        } else {
            // If decoding, rotating or scaling yields no bitmap, the crop view stays empty and
            // only a toast is shown.
            ToastUtils.show(R.string.get_img_failure);
        }
    }

    private void setupActionBar() {
        actionBar = (LinearLayout) findViewById(R.id.action_bar);

        Button cropBtn = (Button) findViewById(R.id.action_bar_create_event);
        cropBtn.setVisibility(View.VISIBLE);
        cropBtn.setText(R.string.use_img);
        cropBtn.setOnClickListener(new CropConfirmClickListener(this));

        //添加绘图前调整四周阴影框的回调
        container.getViewTreeObserver().addOnPreDrawListener(new CropPreDrawListener(this));
    }

    //布局四周阴影标志
    final void layoutMasks() {
        // One dp in pixels, the thickness of each divider line.
        dividerWidth = DensityUtils.dip2px(this, 1.0f);

        //取得屏幕尺寸及可操作区域
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Screen height minus the visible display height reported by ToastUtils.
        contentHeight = screenHeight - ToastUtils.getVisibleDisplayHeight(this);

        // The height left after the action bar, contentHeight and a screenWidth square, split
        // evenly between the top and bottom shading layers. A screen 1920 high and 1080 wide, with
        // a 150 action bar and a 75 contentHeight, gives (1920-150-75-1080)/2 = 307.
        topLayerHeight = (screenHeight - actionBarHeight - contentHeight - screenWidth) / 2;

        //根据阴影部分设置剪切窗
        topLayer = findViewById(R.id.top_layer);
        bottomLayer = findViewById(R.id.bottom_layer);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topLayerHeight);
        topLayer.setLayoutParams(lp);

        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topLayerHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayer.setLayoutParams(lp);

        leftDivider = findViewById(R.id.left_divider);
        rightDivider = findViewById(R.id.right_divider);
        bottomDivider = findViewById(R.id.bottom_divider);

        // The side dividers are screenWidth minus two divider widths tall, matching the height of
        // the area saveCroppedImage cuts out.
        lp = new RelativeLayout.LayoutParams(dividerWidth, screenWidth - dividerWidth * 2);
        lp.addRule(RelativeLayout.BELOW, R.id.top_divider);
        leftDivider.setLayoutParams(lp);

        lp = new RelativeLayout.LayoutParams(dividerWidth, screenWidth - dividerWidth * 2);
        lp.addRule(RelativeLayout.BELOW, R.id.top_divider);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightDivider.setLayoutParams(lp);

        lp = new RelativeLayout.LayoutParams(screenWidth, dividerWidth);
        lp.addRule(RelativeLayout.ABOVE, R.id.bottom_layer);
        bottomDivider.setLayoutParams(lp);
    }


    //保存裁剪的图片
    final void saveCroppedImage() {
        //保存裁剪的部分
        View rootView = getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true);

        // The drawing cache holds the whole decor view as displayed, so the crop is taken from
        // what is on screen, including the current drag and zoom.
        Bitmap rootBmp = rootView.getDrawingCache();
        if (rootBmp != null) {
            int left = dividerWidth;
            // The square starts just inside the dividers, below the action bar, contentHeight and
            // top layer. With the numbers above and a 3 px divider, top = 150+307+3+75 = 535, left
            // = 3, and each side is 1080-6 = 1074.
            int top = actionBarHeight + topLayerHeight + dividerWidth + contentHeight;
            int width = screenWidth - dividerWidth * 2;
            int height = screenWidth - dividerWidth * 2;

            if (top <= 0) {
                top = 0;
            }
            Bitmap bmp = Bitmap.createBitmap(rootBmp, left, top, width, height);

            if (bmp != null) {
                croppedPath = FilePathManager.getImageFilePath(String.valueOf(System.currentTimeMillis()));
                if (!TextUtils.isEmpty(croppedPath)) {
                    BitmapUtils.save(bmp, croppedPath, Bitmap.CompressFormat.JPEG, 70);
                }
                bmp.recycle();
            }

            rootBmp.recycle();
        }
        rootView.setDrawingCacheEnabled(false);
    }

}
