/*
 * Gives callers a BDLocation: locate returns the one cached in UserSession when allowed, otherwise
 * builds a fresh j with a LocationListener and starts it, and the listener then stores the result
 * and calls back.
 */
package com.netease.lemon.storage.request.basic;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.j;
import com.baidu.location.n;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.exception.WrappedException;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;

public class LocationRequestor extends BaseRequestor<BDLocation> {
    private static j buildClient(Callback<BDLocation> callback) {
        j client = new j(LemonApplication.getLemonApp());
        // The listener gets this same client so it can call d on it once a result arrives.
        client.b(new LocationListener(callback, client));

        n option = new n();
        option.b(true);
        option.b("all");
        option.a("bd09ll");
        option.d(true);
        option.a(5);
        option.a(1000.0F);
        option.c(true);
        client.a(option);
        return client;
    }

    /**
     * 有缓存的位置且有callback时直接返回, 否则重新定位
     */
    public static void locate(Callback<BDLocation> callback) {
        locate(false, callback);
    }

    /**
     * Synchronized on the class, so only one caller at a time checks the cache or builds and
     * starts a client.
     */
    public static synchronized void locate(boolean forceRefresh, Callback<BDLocation> callback) {
        BDLocation currentLocation = UserSession.getBaiduLocation();
        // The cache is used only without forceRefresh, with a non-null callback and a location
        // whose b and c are not both 0; with a null callback a new client is always built.
        if (!forceRefresh && currentLocation != null
                && (currentLocation.b() != 0 || currentLocation.c() != 0) && callback != null) {
            callback.onSuccess(currentLocation);
        } else {
            try {
                j client = buildClient(callback);
                // c is called before b on the new client; any exception from building or from
                // these calls goes to onError wrapped.
                client.c();
                client.b();
            } catch (Exception ex) {
                Log.e("LocRequestor", "loc, fail", ex);
                if (callback != null) {
                    callback.onError(new WrappedException(ex));
                }
            }
        }
    }

    @Deprecated
    @Override
    public BDLocation run(Object[] args) {
        return null;
    }
}
