package com.netease.lemon.activity;

class ScrollUpdateRunnable implements Runnable {
    final ImageDragZoomPreDrawListener owner;

    ScrollUpdateRunnable(ImageDragZoomPreDrawListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.layoutMasks();

        // layoutMasks runs before these fields are read, so any values it sets are used. The
        // first pair runs from verticalMargin to verticalMargin + screenWidth and the second from 0
        // to screenWidth. For example, margin 40 and width 100 give 40 to 140 and 0 to 100.
        int pscrolly = owner.activity.verticalMargin;

        int yh1 = pscrolly + owner.activity.screenWidth;
        int yh2 = 0 + owner.activity.screenWidth;

        owner.activity.dragView.fitToBounds(
                pscrolly, yh1,
                0, yh2,
                owner.activity.imageWidth, owner.activity.imageHeight);
    }
}
