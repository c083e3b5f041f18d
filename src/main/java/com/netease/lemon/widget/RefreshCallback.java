/*
 * Routes a refresh request's outcome to the owner's handleRefreshSuccess or handleRefreshError
 * after BaseCallback's own handling.
 */
package com.netease.lemon.widget;

import com.netease.lemon.storage.callback.BaseCallback;

class RefreshCallback extends BaseCallback {
    final BaseListLoader owner;

    RefreshCallback(BaseListLoader baseListLoader) {
        owner = baseListLoader;
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        owner.handleRefreshSuccess(data);

    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        owner.handleRefreshError(e);
    }
}
