/*
 * Receives a BDLocation through a: logs it, stores it in UserSession, reports it to the callback,
 * then calls d on the client it was built with.
 */
package com.netease.lemon.storage.request.basic;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.d;
import com.baidu.location.j;
import com.netease.lemon.exception.WrappedException;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.Callback;

public class LocationListener implements d {
    private Callback<BDLocation> callback;
    private j client;

    public LocationListener(Callback<BDLocation> callback, j client) {
        this.callback = callback;
        this.client = client;
    }

    @Override
    public void a(BDLocation location) {
        // 坐标
        StringBuilder sb = new StringBuilder();
        sb.append("loc, success, location: ");
        sb.append(location.h()).append("-").append(location.i());
        sb.append("(").append(location.b()).append(",").append(location.c()).append(")");
        Log.i("LocRequestor", sb.toString());

        // Stored before the check below, so even a result whose b and c are both 0.0 replaces the
        // session's location.
        UserSession.setBaiduLocation(location);
        if (callback != null) {
            // Both b and c equal to 0.0 is reported as an error with an empty WrappedException;
            // any other value goes to onSuccess.
            if (location.b() == 0.0 && location.c() == 0.0) {
                Log.e("LocRequestor", "fail to loc!");
                callback.onError(new WrappedException());
            } else {
                callback.onSuccess(location);
            }
        }

        // 每次定位完成立刻杀掉
        if (client != null) {
            Log.i("LocRequestor", "client.stop");
            client.d();
        }
    }

    @Override
    public void b(BDLocation location) {
    }
}
