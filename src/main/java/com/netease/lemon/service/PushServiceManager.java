/*
 * Connects to the push service and registers the current user, as a lazily created singleton.
 * start() fetches the push configuration, or waits for connectivity through
 * NetworkBroadcastReceiver. PushConfCallback stores the configuration and calls connectPush, which
 * initialises and starts the service, then runs registerPush 2 seconds later on the main looper.
 * Callbacks and retry tasks share pushConf, registered and handler through package-private fields.
 * logout() unbinds and, through PushLogoutCallback, resets both fields.
 */
package com.netease.lemon.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.vo.PushConf;
import com.netease.lemon.storage.request.basic.PushConfRequestor;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.pushservice.core.ServiceManager;

/**
 * 负责Push服务的连接与注册
 */
public class PushServiceManager {

    private static PushServiceManager instance;

    private Context context = LemonApplication.getLemonApp();

    private ServiceManager pushService = ServiceManager.getInstance2();


    /**
     * Null until the configuration fetch succeeds and again after logout; connectPush,
     * registerPush and logout read it.
     */
    PushConf pushConf = null;

    /**
     * Main-looper handler used for the 2-second registration delay and the 30-second retries.
     */
    Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Set only by a successful bind and cleared by logout; it gates start() and logout().
     */
    boolean registered = false;


    private PushServiceManager() {


    }

    public static PushServiceManager getInstance() {
        if (instance == null) {
            instance = new PushServiceManager();

        }
        return instance;
    }

    /**
     * Does nothing once registered; a call made before registration completes starts another
     * fetch.
     */
    public void start() {
        if (registered) {
            return;
        }
        if (NetworkUtil2.isNetworkAvailable(context)) {
            fetchConf();
        } else {
            NetworkBroadcastReceiver.addListener(new NetworkConnectedListener(this));
        }


    }

    /**
     * Unbinds only when registered, so pushConf is non-null here.
     */
    public void logout() {
        if (registered) {
            pushService.cancelBind3(context, pushConf.getAppDomain(), String.valueOf(pushConf.getUserId()), new PushLogoutCallback(this));
        }
    }


    final void fetchConf() {
        PushConfRequestor.getPushConf(new PushConfCallback(this));
    }

    /**
     * Order matters: the service is initialised with the linker host and port, then started, and
     * the account is bound only after a 2-second delay.
     */
    final void connectPush() {
        ServiceManager.setLogLevel(0);
        String host = pushConf.getLinkerHost();
        int port = pushConf.getLinkerPort();
        pushService.init2(host, port, context);
        pushService.startService2(context);
        handler.postDelayed(new RegisterPushTask(this), 2000);
    }

    /**
     * The account id is the configured user id; product name, key and version come from
     * push-service properties; signature, nonce and expiry come from the fetched configuration.
     */
    final void registerPush() {
        String accid = String.valueOf(pushConf.getUserId());
        String product = pushService.getProperty2("NETEASE_DOMAIN");
        String productKey = pushService.getProperty2("NETEASE_PRODUCT_KEY");
        String productVersion = pushService.getProperty2("NETEASE_PRODUCT_VERSION");
        String signature = pushConf.getSignature();
        String nonce = pushConf.getNonce();
        String validTime = String.valueOf(pushConf.getExpireTime());
        pushService.bindAccount3(context, accid, product, productKey, productVersion, signature, nonce, validTime, false, null, new PushRegisterCallback(this));
    }


}
