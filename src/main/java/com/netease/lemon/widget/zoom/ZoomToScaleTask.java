/*
 * Posted release step. It zooms to an absolute scale about the stored midpoint, scales the tracked
 * image size by the returned ratio, and notifies any listener.
 */
package com.netease.lemon.widget.zoom;

class ZoomToScaleTask implements Runnable {
    final MultiTouchController controller;
    final float targetScale;

    ZoomToScaleTask(MultiTouchController controller, float targetScale) {
        this.controller = controller;
        this.targetScale = targetScale;
    }

    public void run() {
        float appliedScale = this.controller.imageView.zoomTo(targetScale,
                this.controller.midPoint.x,
                this.controller.midPoint.y);
        this.controller.imgWidth *= appliedScale;
        this.controller.imgHeight *= appliedScale;
        if(controller.listener != null) {
            controller.listener.onMatrixChanged();
        }
    }
}
