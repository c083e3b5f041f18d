/*
 * Turns a row click in LemonAlertDialog's item list into a DialogInterface click, passing the row
 * position as the item index, and then closes the dialog.
 */
package com.netease.lemon.widget;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
  final LemonAlertDialog owner;
  final DialogInterface.OnClickListener listener;

  DialogItemClickListener(LemonAlertDialog owner, DialogInterface.OnClickListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    listener.onClick(owner.dialog, i);
    // Dismissal comes after the callback, so the listener still sees an open dialog; owner.dialog
    // must already exist from create().
    owner.dialog.dismiss();
  }
}
