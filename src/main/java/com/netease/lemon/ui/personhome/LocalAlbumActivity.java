/*
 * Picker screen listing the device's photo albums. onCreate styles the action bar with a
 * transparent gray background and white title, builds the album adapter with the album id from the
 * launching intent, and adds an all-photos header. It then passes id 0 and itself as
 * LoaderCallbacks, after which onCreateLoader supplies an AlbumCursorLoader and the callbacks pass
 * each cursor to the adapter, or null on reset.
 */
package com.netease.lemon.ui.personhome;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.ui.common.BaseActivity;

public class LocalAlbumActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    private ListView albumListView;
    private AlbumListAdapter albumAdapter;
    /**
     * Album id from the "album_id" extra, or null when absent; it is passed once to the adapter.
     */
    private String albumId = null;

    @Override
    protected String getActionBarTitle() {
        return getResources().getString(R.string.select_album);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_albums);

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

        albumListView = (ListView) this.findViewById(R.id.album_list);
        albumListView.setDivider(null);

        albumId = getIntent().getStringExtra("album_id");

        albumAdapter = new AlbumListAdapter(this, null, albumId, this);
        View allPhotosView = albumAdapter.createAllPhotosView(this);
        // The header is added before setAdapter; on older Android versions adding a header after
        // the adapter is set throws.
        albumListView.addHeaderView(allPhotosView);

        albumListView.setAdapter(albumAdapter);
        g().a(0, null, this);

        setupActionBar();

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Ignores id and args: every id this activity passes gets an AlbumCursorLoader.
        return new AlbumCursorLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        albumAdapter.b(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // On reset the adapter gets null, so it drops the cursor the loader is releasing.
        albumAdapter.b(null);
    }

}
