/*
 * Photo picker that shows local photos in a grid, tracks a bounded selection and hands it to an
 * uploader. onCreate reads the selection limit, sizes the adapter from the screen, passes loader
 * id 0 with itself as callbacks and creates the UploadAlbumPhotoListener; LocalPhotoCursorLoader
 * supplies the cursor that the callbacks give to the adapter. A result from request 1 switches the
 * album and one from request 2 replaces the selection, each followed by reloadPhotos, which
 * re-queries and refreshes the upload button. Every finish reports upload_finish true to the
 * caller.
 */
package com.netease.lemon.ui.personhome;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.network.listener.UploadAlbumPhotoListener;
import com.netease.lemon.ui.common.BaseActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * 本地相册
 */
public class LocalPhotoActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    private TextView previewView;
    private Button uploadButton;
    private ImageButton selectAlbumButton;
    private LocalPhotoAdapter photoAdapter;
    /**
     * Ids of the chosen photos; this same set object goes to the adapter, and onActivityResult
     * clears and refills it rather than replacing it.
     */
    Set<Long> selectedPhotoIds = new HashSet<Long>();
    private GridView photoGrid;
    /**
     * The larger of the screen's width and height, handed to the adapter.
     */
    int screenSize;
    private int screenWidth;
    private int screenHeight;
    /**
     * Upper limit shown in the upload button, from the "max_allow" extra; 0 when absent.
     */
    private int maxAllowed;
    /**
     * Set from the album picker result; the adapter received only the value this field held at
     * construction, null.
     */
    String selectedAlbumId = null;
    View.OnClickListener uploadClickListener = new UploadSelectedListener(this);
    UploadAlbumPhotoListener uploader;

    @Override
    public void finish() {
        // Every finish returns RESULT_OK with upload_finish true, and the uploader's dialog is
        // hidden before the activity goes away.
        Intent intent = new Intent();
        intent.putExtra("upload_finish", true);
        setResult(RESULT_OK, intent);
        uploader.hideDialog();
        super.finish();
    };

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        selectAlbumButton = (ImageButton) this
                .findViewById(R.id.action_bar_select_album);
        selectAlbumButton.setVisibility(View.VISIBLE);
        selectAlbumButton.setOnClickListener(new UploadPhotosClickListener(
                this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Request 1 is read as an album selection carrying "album_id"; request 2 as a preview
            // result with "upload_finish" and "selected_photos".
            if (requestCode == 1) {
                selectedAlbumId = data.getStringExtra("album_id");
                Log.d("dd", "albumId:" + selectedAlbumId);
                reloadPhotos();
            } else if (requestCode == 2) {
                Boolean uploadFinish = data.getBooleanExtra("upload_finish",
                        false);
                if (uploadFinish) {
                    // finish() does not end this method, so the selection below is still rebuilt
                    // from the result.
                    this.finish();
                }
                String selectedPhotos = data.getStringExtra("selected_photos");
                // The "selected_photos" string is parsed into a Long array and the set is rebuilt
                // from it, so photos deselected on the preview screen drop out here too.
                Long[] ids = new com.b.a.j().a(
                        selectedPhotos, Long[].class);
                selectedPhotoIds.clear();
                for (Long photoId : ids) {
                    selectedPhotoIds.add(photoId);
                }
                reloadPhotos();
            }
        }
    }

    private void initPreviewButton() {
        previewView = (TextView) this.findViewById(R.id.preview_tv);
        previewView.setOnClickListener(new SendSelectedPhotosListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_photos);

        // set actionbar
        LinearLayout actionBar = (LinearLayout) this
                .findViewById(R.id.action_bar);
        actionBar.setBackgroundColor(getResources().getColor(
                R.color.transparent_gray));
        TextView actionBarTitle = (TextView) this
                .findViewById(R.id.action_bar_title);
        actionBarTitle.setTextColor(getResources().getColor(R.color.white));
        actionBarTitle
                .setBackgroundResource(R.drawable.action_bar_btn_bg_selector_gallery);

        LinearLayout backBlock = (LinearLayout) this
                .findViewById(R.id.action_bar_back_block);
        backBlock
                .setBackgroundResource(R.drawable.action_bar_btn_bg_selector_gallery);

        RelativeLayout bottomLayer = (RelativeLayout) findViewById(R.id.bottom_layer);

        if (bottomLayer != null) {
            bottomLayer.setOnClickListener(new EmptyClickListener(this));
        }

        initPreviewButton();

        uploadButton = (Button) this.findViewById(R.id.upload_btn);
        maxAllowed = this.getIntent().getIntExtra("max_allow", 0);

        photoGrid = (GridView) this.findViewById(R.id.photo_grid);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenSize = screenWidth;
        // Example: a 1080 by 1920 screen gives screenSize 1920, in portrait and landscape alike.
        if (screenHeight > screenWidth) {
            screenSize = screenHeight;
        }

        photoAdapter = new LocalPhotoAdapter(this, null, selectedPhotoIds,
                selectedAlbumId, maxAllowed, screenSize);
        photoGrid.setAdapter(photoAdapter);
        g().a(0, null, this);
        // Created after the adapter and before setupActionBar; finish needs it to hide its dialog.
        uploader = new UploadAlbumPhotoListener(new ActivityFinishListener(this), this);
        setupActionBar();

    }

    private void reloadPhotos() {
        // Passes loader id 0 again with this activity as callbacks, then refreshes the button to
        // match the new album or selection.
        g().b(0, null, this);
        updateUploadButton();
    }

    public void updateUploadButton() {
        // Example: 3 photos selected with a limit of 9 shows the label with "3/9" and enables the
        // button; with none selected it is disabled and shows the label alone.
        if (selectedPhotoIds.size() > 0) {
            uploadButton.setText("完成 " + selectedPhotoIds.size() + "/"
                    + maxAllowed);
            uploadButton.setEnabled(true);
            // The listener is attached only once something is selected; it stays attached
            // afterwards, but a disabled button ignores clicks.
            uploadButton.setOnClickListener(uploadClickListener);
        } else {
            uploadButton.setText("完成");
            uploadButton.setEnabled(false);
        }
    }

    public String getSelectedAlbumId() {
        return selectedAlbumId;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The same loader class serves any id, built with this activity as its context.
        return new LocalPhotoCursorLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        photoAdapter.b(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        photoAdapter.b(null);
    }

}
