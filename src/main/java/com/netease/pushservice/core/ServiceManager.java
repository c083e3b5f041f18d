package com.netease.pushservice.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.netease.pushservice.event.Event;
import com.netease.pushservice.event.EventHandler;
import com.netease.pushservice.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's entry to the push client: starts and binds PushMessageService_V2 (in the app's own process),
 * binds and unbinds accounts through IMessageService, acks delivered pushes, and reads the
 * push settings (NETEASE_DOMAIN, NETEASE_PRODUCT_KEY, NETEASE_PRODUCT_VERSION) from the application meta-data.
 * An EventHandler is told on the main thread when the server acks its request, or at once when the
 * service is not connected.
 */
public class ServiceManager implements ServiceConnection {

    private static final String TAG = Logger.getTag(ServiceManager.class);
    private static ServiceManager instance;

    private Context context;
    private String host;
    private int port;
    private boolean bound;
    private volatile IMessageService messageService;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** (domain + "_" + ack type) -> the handler waiting for that ack */
    private final Map<String, EventHandler> eventHandlers = new ConcurrentHashMap<String, EventHandler>();

    private ServiceManager() {
    }

    public static synchronized ServiceManager getInstance2() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    /**
     * @param level the lowest android.util.Log priority written; 0 writes everything
     */
    public static void setLogLevel(int level) {
        Logger.setLevel(level);
    }

    /**
     * Sets the push server the service connects to
     */
    public void init2(String host, int port, Context context) {
        this.host = host;
        this.port = port;
        this.context = context.getApplicationContext();
    }

    /**
     * Starts the push service with the server of init2, and binds to it
     */
    public void startService2(Context context) {
        this.context = context.getApplicationContext();
        Intent intent = new Intent(this.context, PushMessageService_V2.class);
        intent.putExtra(PushMessageService_V2.EXTRA_HOST, host);
        intent.putExtra(PushMessageService_V2.EXTRA_PORT, port);
        try {
            this.context.startService(intent);
        } catch (IllegalStateException e) {
            Logger.logException(TAG, "start push service failed --> illegal state ", e);
        }
        if (!bound) {
            bound = this.context.bindService(new Intent(this.context, PushMessageService_V2.class), this,
                                             Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * @return the application meta-data value of key as text, or null
     */
    public String getProperty2(String key) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                                   PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Binds account to domain. The server checks signature, which the app's server made over
     * account, nonce and expireTime. IMessageService.bindAccount's arguments carry: tagId the product
     * version, serverName this app's package (it receives the domain's pushes), deviceId the nonce and
     * sessionKey the signature.
     */
    public void bindAccount3(Context context, String account, String domain, String productKey,
                             String productVersion, String signature, String nonce, String expireTime,
                             boolean tagSupport, Map extras, EventHandler eventHandler) {
        IMessageService service = messageService;
        try {
            if (domain == null || service == null || !service.isConnected()) {
                Logger.info(TAG, "push service is not connected, cannot bind " + account);
                notify(eventHandler, false);
                return;
            }
            if (eventHandler != null) {
                eventHandlers.put(domain + "_" + MessageType.bindack, eventHandler);
            }
            service.bindAccount(productKey, account, domain, productVersion, context.getPackageName(), expireTime,
                                nonce, signature, tagSupport, extras);
        } catch (RemoteException e) {
            Logger.logException(TAG, "bind " + account + " failed --> remote exception ", e);
            eventHandlers.remove(domain + "_" + MessageType.bindack);
            notify(eventHandler, false);
        }
    }

    /**
     * Unbinds account from domain
     */
    public void cancelBind3(Context context, String domain, String account, EventHandler eventHandler) {
        IMessageService service = messageService;
        try {
            if (domain == null || service == null || !service.isConnected()) {
                Logger.info(TAG, "push service is not connected, cannot cancel the bind of " + account);
                notify(eventHandler, false);
                return;
            }
            if (eventHandler != null) {
                eventHandlers.put(domain + "_" + MessageType.cancel_bindack, eventHandler);
            }
            service.cancelBind(getProperty2("NETEASE_PRODUCT_KEY"), domain, account);
        } catch (RemoteException e) {
            Logger.logException(TAG, "cancel bind of " + account + " failed --> remote exception ", e);
            eventHandlers.remove(domain + "_" + MessageType.cancel_bindack);
            notify(eventHandler, false);
        }
    }

    /**
     * Acks the pushes of a delivered broadcast
     * @param product the domain
     * @param message the broadcast's "message" extra (JSON array of the pushes)
     */
    public void sendAckMessage(Context context, String product, String message) {
        IMessageService service = messageService;
        if (!(service instanceof MessageServiceImpl)) {
            Logger.error(TAG, "push service is not bound, cannot ack.");
            return;
        }
        PushMessageService_V2 pushService = ((MessageServiceImpl) service).service;
        try {
            new AckThread(pushService, product, new JSONArray(message), pushService.deviceId).start();
        } catch (JSONException e) {
            Logger.logException(TAG, "ack failed --> JSON exception ", e);
        }
    }

    /**
     * Called by the service when the server acks a request of this app
     */
    void onAck(String domain, MessageType type, boolean success) {
        notify(eventHandlers.remove(domain + "_" + type), success);
    }

    private void notify(EventHandler eventHandler, boolean success) {
        if (eventHandler != null) {
            handler.post(new EventTask(eventHandler, new Event(success)));
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        messageService = MessageServiceStub.asInterface(binder);
        Logger.debug(TAG, "push service bound: " + (messageService != null));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        messageService = null;
    }
}
