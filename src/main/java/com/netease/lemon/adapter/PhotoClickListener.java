/*
 * Toggles the selection of a photo cell. The photo id from the cell's PhotoViewHolder is added to
 * or removed from the adapter's shared selectedIds, the selected icon is swapped, and the
 * activity's upload button is refreshed. If the set is already at maxSelect, an add is refused and
 * a tip dialog is shown instead.
 */
package com.netease.lemon.adapter;

import android.view.View;
import android.widget.ImageView;

import com.netease.lemon.R;
import com.netease.lemon.widget.LemonAlertDialog;

class PhotoClickListener implements View.OnClickListener{

    final LocalPhotoAdapter adapter;

    PhotoClickListener(LocalPhotoAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PhotoViewHolder holder = null;
        if(v != null && v.getTag() != null && v.getTag() instanceof PhotoViewHolder){
            holder = (PhotoViewHolder)v.getTag();
            ImageView selectedView = (ImageView)v.findViewById(R.id.selected);
            // Deselecting is always allowed, so the limit is checked only when adding.
            if(adapter.selectedIds.contains(holder.getPhoto().getId())){
                adapter.selectedIds.remove(holder.getPhoto().getId());
                selectedView.setImageResource(R.drawable.photo_unselected);
            }else{
                // For example, with maxSelect 3 and three ids already selected, a fourth tap shows
                // the dialog and returns before updateUploadButton.
                if(adapter.selectedIds.size() >= adapter.maxSelect){
                    String content = "相册最多展示8张照片，本次你只能上传"+adapter.maxSelect+"张";
                    // The message includes maxSelect, and the confirm button uses
                    // SelectLimitDialogListener.
                    new LemonAlertDialog(adapter.activity).setTitle(R.string.tip).setContent((CharSequence)content).setPositiveButton(R.string.confirm, new SelectLimitDialogListener(this)).create().show();
                    return;
                }
                adapter.selectedIds.add(holder.getPhoto().getId());
                selectedView.setImageResource(R.drawable.photo_selected);
            }
            adapter.activity.updateUploadButton();
        }
    }
}
