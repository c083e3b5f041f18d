/*
 * Callback run after a posted zoom task has changed the image matrix.
 */
package com.netease.lemon.widget.zoom;

public interface ZoomListener {
    void onMatrixChanged();
}
