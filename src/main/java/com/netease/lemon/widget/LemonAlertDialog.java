/*
 * Fluent wrapper around AlertDialog.Builder that inflates a custom layout with a title, a text
 * body and an item list, and shows either the body or the list. Setters that change the builder
 * must run before create(), which builds the dialog once and caches it in dialog. setCancelable,
 * setPositiveText and setPositiveEnabled act on that cached dialog, so they need create() first.
 */
package com.netease.lemon.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.R;

public class LemonAlertDialog {

  private Context context;
  private AlertDialog.Builder builder;
  private TextView titleView;
  private TextView contentView;
  private ListView itemList;
  private View dialogView;
  /**
   * Package-visible so DialogItemClickListener can dismiss it; null until create() runs.
   */
  AlertDialog dialog;

  public LemonAlertDialog(Context context) {
    this.context = context;
    builder = new AlertDialog.Builder(context);
    LayoutInflater inflater =
      (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    dialogView = inflater.inflate(R.layout.lemon_alert_dialog, null);
    titleView = (TextView) dialogView.findViewById(R.id.title);
    contentView = (TextView) dialogView.findViewById(R.id.content);
    itemList = (ListView) dialogView.findViewById(R.id.item_list);
    builder.setView(dialogView);
  }

  public LemonAlertDialog setContent(int contentId) {
    contentView.setText(contentId);
    contentView.setVisibility(View.VISIBLE);
    // Body and item list share the same space: showing the text hides the list, and setItems does
    // the reverse.
    itemList.setVisibility(View.GONE);
    return this;
  }

  public LemonAlertDialog setContent(CharSequence content) {
    contentView.setText(content);
    contentView.setVisibility(View.VISIBLE);
    itemList.setVisibility(View.GONE);
    return this;
  }

  public LemonAlertDialog setTitle(int titleId) {
    titleView.setText(titleId);
    return this;
  }

  public LemonAlertDialog setTitle(CharSequence title) {
    titleView.setText(title);
    return this;
  }

  public LemonAlertDialog setPositiveButton(int textId,
                                            DialogInterface.OnClickListener listener) {
    builder.setPositiveButton(textId, listener);
    return this;
  }

  public LemonAlertDialog setPositiveButton(CharSequence text,
                                            DialogInterface.OnClickListener listener) {
    builder.setPositiveButton(text, listener);
    return this;
  }

  public LemonAlertDialog setNegativeButton(int textId,
                                            DialogInterface.OnClickListener listener) {
    builder.setNegativeButton(textId, listener);
    return this;
  }

  public LemonAlertDialog setItems(int arrayResId, DialogInterface.OnClickListener listener) {
    contentView.setVisibility(View.GONE);
    itemList.setVisibility(View.VISIBLE);
    String[] itemArray = context.getResources().getStringArray(arrayResId);
    // An empty array leaves the list visible but with no adapter or click listener, so nothing can
    // be picked.
    if (itemArray.length > 0) {
      ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(context, R.layout.dialog_builder_item);
      adapter.addAll(itemArray);
      itemList.setAdapter(adapter);
      // The listener gets the clicked row's position as its index, and the dialog is then
      // dismissed.
      itemList.setOnItemClickListener(new DialogItemClickListener(this, listener));
    }
    return this;
  }

  public AlertDialog create() {
    // The dialog is built only once, and later calls return the same one, so builder changes made
    // after the first create() have no effect.
    if (dialog == null) {
      dialog = builder.create();
    }

    // This is applied on every call, so a touch outside the dialog cancels it even if it was set
    // otherwise before.
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  public LemonAlertDialog setCancelable(Boolean cancelable) {
    // Works on the built dialog, so create() must have run first, since dialog starts as null.
    dialog.setCancelable(cancelable);
    return this;
  }

  public void setPositiveText(String text){
    // The button comes from the built dialog, and AlertDialog creates its buttons when the dialog
    // is first shown, so call this after show().
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(text);
  }

  public void setPositiveEnabled(Boolean enabled){
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
  }

  public LemonAlertDialog setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
    builder.setOnKeyListener(onKeyListener);
    return this;
  }
}
