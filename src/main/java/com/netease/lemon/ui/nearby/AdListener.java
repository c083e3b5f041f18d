/*
 * Callback an AdView invokes when its close button is tapped.
 */
package com.netease.lemon.ui.nearby;

public interface AdListener {
    public void onClose();
}
