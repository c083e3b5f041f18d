package com.netease.lemon.activity;

class ScrollUpdateRunnable implements Runnable {
    final ImageDragZoomPreDrawListener owner;

    ScrollUpdateRunnable(ImageDragZoomPreDrawListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.prepareScroll();

        // prepareScroll runs before these fields are read, so any values it sets are used. The
        // first pair runs from scrollStart to scrollStart + scrollRange and the second from 0 to
        // scrollRange. For example, start 40 and range 100 give 40 to 140 and 0 to 100.
        int pscrolly = owner.activity.scrollStart;

        int yh1 = pscrolly + owner.activity.scrollRange;
        int yh2 = 0 + owner.activity.scrollRange;

        owner.activity.scrollAnimator.start(
                pscrolly, yh1,
                0, yh2,
                owner.activity.zoomFrom, owner.activity.zoomTo);
    }
}
