/*
 * Lets the user position and zoom a picture inside a square frame the width of the screen, then
 * saves that square as a PNG in the temp cache. onCreate reads the picture URI. loadImage decodes,
 * rotates and, if needed, upscales the picture into a ZoomImageView. initTitleBar wires the
 * confirm button and a pre-draw listener. layoutMasks sizes the top and bottom masks and the
 * dividers, and stores verticalMargin, bottomInset and dividerWidth, which saveCroppedImage reuses
 * to place its crop. For that reason layoutMasks has to run before saveCroppedImage. Both methods
 * read titleBarHeight, a package-visible field that this class does not assign.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.app.CacheDirectory;
import com.netease.lemon.util.BitmapUtil;
import com.netease.lemon.util.DensityUtils;
import com.netease.lemon.util.ToastUtil;
import com.netease.lemon.util.selectimage.ImagePathResolver;
import com.netease.lemon.widget.zoom.ZoomImageView;

public class ActivityImageDragZoom extends BaseActivity {
    RelativeLayout container;
    ZoomImageView dragView;
    LinearLayout titleBar;
    String savedPath;
    int titleBarHeight;
    int imageWidth = 0;
    int imageHeight = 0;
    int screenWidth;
    int verticalMargin;
    private String imagePath;
    private int rotation;
    private Uri imageUri;
    private View bottomLayer;
    private View topLayer;
    private View rightDivider;
    private View leftDivider;
    private View bottomDivider;
    private int screenHeight;
    private int bottomInset;
    private int dividerWidth;


    /**
     * rt is the request code; a non-Activity context gets FLAG_ACTIVITY_NEW_TASK and plain
     * startActivity, so no result comes back to the caller in that case.
     */
    public static void start(Context context, Uri path, int rt) {

        Intent i = new Intent(context, ActivityImageDragZoom.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        i.putExtra("select_pic_uri", path);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(i, rt);
        } else {
            context.startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop_layout);
        initActionBar();

        imageUri = getIntent().getParcelableExtra("select_pic_uri");
        // A missing or empty URI closes the screen at once and nothing is loaded.
        if (imageUri != null && !TextUtils.isEmpty(imageUri.toString())) {
            loadImage();
        } else {
            finish();
        }
    }

    private void loadImage() {
        //获得相机照片的绝对路径
        rotation = BitmapUtil.readImageRotation(this, imageUri);
        imagePath = ImagePathResolver.getPath(this, imageUri);

        container = (RelativeLayout) findViewById(R.id.container);
        dragView = new ZoomImageView(this);
        dragView.setZoomEnabled(true);
        //先装载title bar，后面容器要根据其位置来进行layout适配
        initTitleBar();

        // The zoom view fills the container and sits beneath the mask views that layoutMasks sizes
        // later.
        container.addView(dragView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        Bitmap temBitmap = null;
        // 1280 is the bound passed to decodeSampledFile.
        Bitmap bitmap = BitmapUtil.decodeSampledFile(imagePath, 1280);

        // A failed decode leaves temBitmap null, which skips the scaling and leads to the failure
        // toast below.
        if (bitmap != null) {
            temBitmap = BitmapUtil.rotateBitmap(bitmap, rotation);
        }

        if (temBitmap != null) {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            float widthF = temBitmap.getWidth();
            float htmpF = temBitmap.getHeight();

            // Upscaling happens only when a side is shorter than the screen width, and then the
            // shorter side becomes exactly screenWidth. Example: with screenWidth 1080, an 800x600
            // picture takes the first branch because 800 > 600, giving a height of 1080 and a
            // width of 1080/600*800 = 1440. A picture whose two sides are both at least 1080 is
            // kept as is.
            if (widthF < screenWidth || htmpF < screenWidth) {
                float scaledWidth;
                float scaledheigh;
                // Both sides are divided by the same screenWidth, so this amounts to asking
                // whether the width exceeds the height.
                if ((widthF / screenWidth) > (htmpF / screenWidth)) {
                    scaledWidth = screenWidth / htmpF * widthF;
                    scaledheigh = screenWidth;
                } else {
                    scaledheigh = screenWidth / widthF * htmpF;
                    scaledWidth = screenWidth;
                }

                temBitmap = BitmapUtil.scaleBitmap(temBitmap, scaledWidth, scaledheigh);
            }

        }


        // imageWidth and imageHeight hold the size after rotation and scaling, not the size of the
        // file.
        if (temBitmap != null) {
            imageWidth = temBitmap.getWidth();
            imageHeight = temBitmap.getHeight();
            dragView.setBitmap(temBitmap, true);
        } else {
            ToastUtil.showToastResource(R.string.get_img_failure);
        }
    }

    private void initTitleBar() {
        titleBar = (LinearLayout) findViewById(R.id.title_bar);
        final Button sendButton = (Button) findViewById(R.id.action_bar_create_event);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setText(R.string.use_img);
        final TextView titleTextView = (TextView) findViewById(R.id.action_bar_title);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(R.string.edit_picture);
        sendButton.setOnClickListener(new ImageDragZoomConfirmListener(this));

        // A pre-draw listener runs once views are measured, so the mask layout can depend on the
        // laid-out title bar.
        container.getViewTreeObserver().addOnPreDrawListener(new ImageDragZoomPreDrawListener(this));
    }

    final void layoutMasks() {
        //获取分隔条宽度
        dividerWidth = DensityUtils.dipToPx(this, 1.0F);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // bottomInset is the part of the screen height outside the content height that
        // ToastUtil.getContentHeight reports.
        bottomInset = screenHeight - ToastUtil.getContentHeight(this);

        // The masks share the height left over after the title bar, the inset and the square,
        // using integer division. Example: (1920 - 144 - 72 - 1080) / 2 = 312.
        verticalMargin = (screenHeight - titleBarHeight - bottomInset - screenWidth) / 2;

        topLayer = findViewById(R.id.top_layer);
        bottomLayer = findViewById(R.id.bottom_layer);
        topLayer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, verticalMargin));
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, verticalMargin);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayer.setLayoutParams(bottomParams);

        leftDivider = findViewById(R.id.left_divider);
        rightDivider = findViewById(R.id.right_divider);
        bottomDivider = findViewById(R.id.bottom_divider);

        // The side dividers span the square minus one divider width at each end and start below
        // the top divider.
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(dividerWidth, screenWidth - dividerWidth * 2);
        leftParams.addRule(RelativeLayout.BELOW, R.id.top_divider);
        leftDivider.setLayoutParams(leftParams);

        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(dividerWidth, screenWidth - dividerWidth * 2);
        rightParams.addRule(RelativeLayout.BELOW, R.id.top_divider);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightDivider.setLayoutParams(rightParams);

        RelativeLayout.LayoutParams bottomDividerLp = new RelativeLayout.LayoutParams(screenWidth, dividerWidth);
        bottomDividerLp.addRule(RelativeLayout.ABOVE, R.id.bottom_layer);
        bottomDivider.setLayoutParams(bottomDividerLp);
    }

    final void saveCroppedImage() {
        final View rootView = getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true);
        final Bitmap bitmap = rootView.getDrawingCache();
        Bitmap tempCroppedBitmap = null;

        if (bitmap != null) {

            // The crop starts one divider in from the left, and its top is titleBarHeight +
            // verticalMargin + dividerWidth + bottomInset. Its side is screenWidth minus two
            // dividers. Example: with divider 3, 144 + 312 + 3 + 72 = 531 from the top and a side
            // of 1074.
            tempCroppedBitmap = Bitmap.createBitmap(bitmap,
                    dividerWidth, titleBarHeight + verticalMargin + dividerWidth + bottomInset, screenWidth - dividerWidth * 2, screenWidth - dividerWidth * 2);
        }

        // The crop is taken while the drawing cache is enabled, and only then is the cache
        // switched off.
        rootView.setDrawingCacheEnabled(false);
        if (tempCroppedBitmap != null) {

            // The file name is the current time in milliseconds. An empty path skips saving but
            // savedPath keeps the empty value.
            savedPath = CacheDirectory.getImageTempPath(String.valueOf(System.currentTimeMillis()));
            if (!TextUtils.isEmpty(savedPath)) {
                final boolean isSaved = BitmapUtil.saveBitmap(tempCroppedBitmap, savedPath, CompressFormat.PNG);
                // The cropped bitmap is recycled only when the save succeeded.
                if (isSaved) {
                    tempCroppedBitmap.recycle();
                }

            }
        }

        if (bitmap != null) {
            bitmap.recycle();
        }

    }
}
