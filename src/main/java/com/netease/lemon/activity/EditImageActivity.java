/*
 * Shows the picture whose URI the intent carries and keeps its resolved file path in imagePath.
 * The action bar gains a visible remove button handled by EditImageCancelListener, which receives
 * this activity.
 */
package com.netease.lemon.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.netease.lemon.R;
import com.netease.lemon.util.selectimage.ImagePathResolver;

public class EditImageActivity extends BaseActivity {
	String imagePath;

	private ImageView imageView;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.edit_image);
		loadImage();

		initActionBar();
	}

	private void loadImage() {
		Intent intent = getIntent();
		Uri uri = helper.getPicture(intent);
		// The URI is resolved to a path for imagePath, but the view is loaded from the URI itself.
		imagePath = ImagePathResolver.getPath(
				this, uri);
		imageView = (ImageView)findViewById(R.id.image);
		imageView.setImageURI(uri);
	}
	
	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.edit_picture);
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		Button btnRemove = (Button) findViewById(R.id.action_bar_remove);
		btnRemove.setVisibility(View.VISIBLE);
		btnRemove.setOnClickListener(new EditImageCancelListener(this));	
	}
}
