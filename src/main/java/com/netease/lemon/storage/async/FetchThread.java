/*
 * Runs one Requestor on a worker thread and delivers its result or error to a Callback on the main
 * thread through posters sent to a shared main-looper Handler. When the request fails with an
 * ApiException coded USER_NOT_LOGIN or TOKEN_MISMATCH, it logs in again and retries, each kind at
 * most once until a success. For a token mismatch it also clears the session token and refetches
 * the user before retrying. Any other failure goes to onFailure.
 */
package com.netease.lemon.storage.async;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.netease.lemon.exception.ApiException;
import com.netease.lemon.meta.vo.ResponseCode;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.user.GetUserRequestor;
import com.netease.lemon.storage.user.LoginRequestor;

public class FetchThread<T> extends Thread {

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread this
     * code runs on.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Package-private because both posters read it; when null, results and errors are dropped.
     */
    Callback<T> callback = null;
    private Object[] params = null;
    private Requestor<T> fetcher = null;

    /**
     * Each flag allows one retry for its error kind; both are reset only after a success.
     */
    private boolean loginRetried = false;
    private boolean tokenRetried = false;


    public FetchThread(Object[] params, Callback<T> callback, Requestor<T> fetcher) {
        this.params = params;
        this.callback = callback;
        this.fetcher = fetcher;
    }

    /**
     * Retries by recursion. Each flag is set before its retry, so the request runs at most three
     * times: the first try, one login retry and one token retry.
     */
    private void fetchWithRetry() {
        try {
            T result;
            result = (T) fetcher.run(params);

            // Posted before the flags are reset; the reset matters only if the same thread object
            // runs another fetch.
            SuccessPoster poster = new SuccessPoster(this, result);
            mainHandler.post(poster);

            loginRetried = false;
            tokenRetried = false;
        } catch (Exception e) {
            if (e instanceof ApiException) {
                ApiException dce = (ApiException) e;
                if(!loginRetried &&
                        dce.getResponseCode().equals(ResponseCode.USER_NOT_LOGIN.toString())) {
                    loginRetried = true;
                    LoginRequestor.getInstance().login();
                    fetchWithRetry();
                } else if(!tokenRetried && dce.getResponseCode().equals(
                        ResponseCode.TOKEN_MISMATCH.toString())) {
                    // After a new login, the session token is nulled and the user is refetched
                    // with getUser(true) before the request is retried.
                    tokenRetried = true;
                    LoginRequestor.getInstance().login();
                    if(UserSession.getAccount() != null)
                        UserSession.getAccount().setToken(null);
                    GetUserRequestor.getInstance().getUser(true);
                    fetchWithRetry();
                } else {
                    onFailure(e);
                }
            } else {
                onFailure(e);
            }
        }
    }


    public void onFailure(Exception error) {
        Log.d("AsyFetchThread", "fail to execute", error);
        if (callback != null) {
            FailurePoster poster = new FailurePoster(this, error);
            mainHandler.post(poster);
        }
    }


    @Override
    public void run() {
        // Exceptions thrown by login or getUser inside fetchWithRetry's catch block escape it and
        // are reported here.
        try {
            fetchWithRetry();
        } catch (Exception e) {
            Log.w("AsyFetchThread", "fail to run", e);
            onFailure(e);
        }
    }
}
