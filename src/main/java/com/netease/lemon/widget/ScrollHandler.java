/*
 * Handler that animates PullRefreshListView step by step: each message reads one scroller
 * position, applies it, and sends itself again until the scroller finishes. Message 1 drives the
 * header height or the footer margin, chosen by scrollTarget. Message 2 drives the header height
 * from autoScroller's x position while headerLoading is set.
 */
package com.netease.lemon.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

  final PullRefreshListView listView;

  ScrollHandler(PullRefreshListView listView) {
    this.listView = listView;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg != null) {
      switch (msg.what) {
        case 1:
          if (listView.scroller.computeScrollOffset()) {
            if (listView.scrollTarget == 0) {
              listView.headerView.setVisiableHeight(listView.scroller.getCurrY());
            } else {
              listView.footerView.setBottomMargin(listView.scroller.getCurrY());
            }
            listView.handler.sendEmptyMessage(1);
            listView.notifyScroll();
          } else {
            // When the scroller is done and the header state is 2, resetHeader runs and the base
            // handleMessage is skipped; otherwise all pending messages are dropped.
            if (listView.headerView.state == 2) {
              listView.resetHeader();
              return;
            } else
              listView.handler.removeCallbacksAndMessages(null);
          }
          break;
        case 2:
          if (listView.headerLoading) {
            if (listView.autoScroller.computeScrollOffset()) {
              listView.headerView.setVisiableHeight(
                  listView.autoScroller.getCurrX());
              listView.handler.sendEmptyMessage(2);
            } else {
              listView.handler.removeCallbacksAndMessages(null);
              listView.headerLoading = false;
            }
          }
          break;
        default:
          break;
      }
    }
    super.handleMessage(msg);
  }
}
