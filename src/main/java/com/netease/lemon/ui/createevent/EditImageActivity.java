/*
 * Shows the picture whose Uri arrives in the intent and offers only a remove button in the action
 * bar, handled by RemoveImageListener, which is given this activity. loadImage resolves imagePath
 * from that Uri for later use. setContentView must run before loadImage and initActionBar because
 * both look up views in that layout.
 */
package com.netease.lemon.ui.createevent;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.netease.lemon.R;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.createevent.selectimage.ImageSelector;

/**
 * {@link CreateEventActivity} 选中图片后的编辑页面:
 * 仅提供删除
 */
public class EditImageActivity extends BaseActivity {

    private ImageView imageView;
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_image);

        loadImage();
        initActionBar();
    }

    private void loadImage() {
        Intent intent = getIntent();
        Uri uri = ActivityResultHelper.getImageUri(intent);
        // The file path is resolved from the same Uri that is displayed, so imagePath and the
        // shown picture always match.
        imagePath = ImageSelector.resolvePath(this, uri);
        imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageURI(uri);
    }

    @Override
    protected String getActionBarTitle() {
        Resources resources = getResources();
        return resources.getString(R.string.edit_picture);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        Button removeBtn = (Button) findViewById(R.id.action_bar_remove);
        removeBtn.setVisibility(View.VISIBLE);
        removeBtn.setOnClickListener(new RemoveImageListener(this));
    }
}
