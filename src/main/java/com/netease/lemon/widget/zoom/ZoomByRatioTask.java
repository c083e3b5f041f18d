/*
 * Posted pinch step. It multiplies the current zoom by the ratio and zooms about the controller's
 * midpoint. It then scales imgWidth and imgHeight by the ratio actually applied, which maxScale
 * may cut, and notifies any listener.
 */
package com.netease.lemon.widget.zoom;

class ZoomByRatioTask implements Runnable {
    final MultiTouchController controller;
    final float scaleFactor;

    ZoomByRatioTask(MultiTouchController controller, float scaleFactor) {
        this.controller = controller;
        this.scaleFactor = scaleFactor;
    }

    public void run() {
        float scale = scaleFactor * this.controller.imageView.getScale();
        scale = this.controller.imageView.zoomTo(scale, this.controller.midPoint.x, this.controller.midPoint.y);
        controller.imgWidth *= scale;
        controller.imgHeight *= scale;
        if(controller.listener != null) {
            controller.listener.onMatrixChanged();
        }
    }
}
