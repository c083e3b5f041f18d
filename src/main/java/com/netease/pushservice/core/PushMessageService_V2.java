/*
 * Apps' register, bind and cancel_bind calls enter through sendMessage, which adds the domain,
 * keeps register and bind lines for replay, and queues a SendTask on the single background
 * executor; write then puts the line on the shared writer under writeLock. ReceiveThread passes
 * each server line to receive, which updates domainStatus, clientInfos and bindingDomains, reports
 * acks to ServiceManager and delivers pushes. Connection events become Handler messages whose what
 * is a MessageType ordinal, and handleMessage uses them to run the heartbeat, the reconnect
 * backoff and recoverService. connect blocks, so it only runs on the executor.
 */
package com.netease.pushservice.core;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.netease.pushservice.util.FileStore;
import com.netease.pushservice.util.Logger;
import com.netease.pushservice.util.ServiceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The push service. It keeps one TCP connection to the push server, over which both ends write one
 * JSON object per line (UTF-8, '\n' ends a message); see notes/push-protocol.md.
 * It sends the apps' register/bind/cancel_bind/ack messages, pings the server every heartbeatInterval,
 * reconnects when the connection or the network comes back, sends the registrations again after a
 * reconnect, and hands the pushes it receives to the app that bound the domain as a broadcast:
 * action ACTION_MESSAGE, extras "topic" (domain + "_" + message type) and "message" (JSON array).
 * Socket work runs on a background thread, timers and state changes on the service's Handler.
 */
public class PushMessageService_V2 extends Service implements Handler.Callback {

    public static final String TAG = "PushMessageService";
    /** Action of the broadcast that carries pushes to an app */
    public static final String ACTION_MESSAGE = "com.netease.pushservice.action.MESSAGE";
    /** Broadcast by every push service when it starts, so that older ones stop (ServiceStartReceiver) */
    public static final String ACTION_SERVICE_START = "com.netease.pushservice.action.SERVICE_START";
    /**
     * These keys name both the start intent's extras and the SharedPreferences entries that keep
     * the last server address across restarts.
     */
    static final String EXTRA_HOST = "host";
    static final String EXTRA_PORT = "port";

    private static final String PREFS = "pushservice";
    private static final int CONNECT_TIMEOUT = 15000;
    /**
     * After each ping, connectionCheck is posted with this delay; a pong cancels it first.
     */
    private static final long PONG_TIMEOUT = 20000L;
    private static final long RECONNECT_DELAY = 5000L;
    private static final long MAX_RECONNECT_DELAY = 300000L;
    /**
     * Size of the window of specify pushes remembered to catch repeats; older ones are forgotten.
     */
    private static final int MAX_RECEIVED = 100;

    /** ms between two pings; NetworkConnectionIntentReceiver sets it for Wi-Fi or mobile */
    static long heartbeatInterval = 120000L;
    /** per domain: 1 connected, 2 register or bind sent, 3 registered (0, not connected, is not kept) */
    static Map<String, Integer> domainStatus = new ConcurrentHashMap<String, Integer>();

    /**
     * Empty until mapToLocalIps resolves a domain successfully.
     */
    String[] serverIps = new String[0];
    /** the push server's own domain, resolved by DomainResolveTask when no server host was given */
    String serverDomain = "android.push.example";
    /**
     * Generated once and stored in the preferences, so it stays the same across restarts; it also
     * goes into ping and ack messages.
     */
    String deviceId;
    String sdkVersion = String.valueOf(ServiceUtils.SDK_VERSION);
    /**
     * Per domain; its accounts map gains account -> domainId on a successful bindack and loses the
     * account on a successful cancel_bindack.
     */
    Map<String, ClientInfo> clientInfos = new ConcurrentHashMap<String, ClientInfo>();
    /** domains whose bind waits for its bindack */
    List<String> bindingDomains = Collections.synchronizedList(new ArrayList<String>());
    /**
     * These are volatile because the main-thread Handler, the executor thread and ReceiveThread
     * all read them.
     */
    volatile Socket connection;
    volatile boolean connecting;
    volatile boolean stopped;

    private String host;
    /**
     * A port of 0 or less means no server is known yet; an empty host means the address comes from
     * DomainResolveTask.
     */
    private int port;
    /**
     * Only read or replaced while holding writeLock; null whenever there is no connection.
     */
    private Writer writer;
    private final Object writeLock = new Object();
    private Handler handler;
    /**
     * One thread, so connects and writes run in the order they were queued.
     */
    private ExecutorService executor;
    private MessageServiceImpl binder;
    private NetworkConnectionIntentReceiver networkReceiver;
    private ServiceStartReceiver startReceiver;
    /**
     * A single instance, so removeCallbacks can cancel the pending check when a pong arrives or
     * the connection ends.
     */
    private final ConnectionCheckTask connectionCheck = new ConnectionCheckTask(this);
    /** domain -> package of the app that receives the domain's pushes */
    private final Map<String, String> packages = new ConcurrentHashMap<String, String>();
    /** domain -> the last register/bind message, sent again after a reconnect */
    private final Map<String, String> registrations = new ConcurrentHashMap<String, String>();
    /**
     * Guarded by synchronizing on the list itself; kept in arrival order so the oldest is dropped
     * first.
     */
    private final List<PushMessage> received = new LinkedList<PushMessage>();
    /**
     * Only touched on the Handler's thread; drives the reconnect backoff.
     */
    private int retries;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(TAG, "onCreate()...");
        FileStore.init(this);
        handler = new Handler(Looper.getMainLooper(), this);
        executor = Executors.newSingleThreadExecutor();

        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        deviceId = prefs.getString("deviceId", null);
        // commit writes synchronously, so the new id is on disk before anything else uses it.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", deviceId).commit();
        }
        // Loaded here so that a sticky restart, which comes with a null intent, can still reach
        // the last server.
        host = prefs.getString(EXTRA_HOST, null);
        port = prefs.getInt(EXTRA_PORT, 0);

        binder = new MessageServiceImpl(this);
        networkReceiver = new NetworkConnectionIntentReceiver(this);
        listen(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), false);
        startReceiver = new ServiceStartReceiver(this);
        listen(startReceiver, new IntentFilter(ACTION_SERVICE_START), true);
        sendBroadcast(new Intent(ACTION_SERVICE_START));
    }

    /**
     * From API 33 a dynamic receiver needs an export flag: the connectivity receiver stays
     * private, while the start receiver is exported so other apps' broadcasts can reach it.
     */
    private void listen(BroadcastReceiver receiver, IntentFilter filter, boolean exported) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand()...");
        // connect blocks on the network, so it is queued on the executor instead of running on the
        // main thread.
        execute(new ConnectServerTask(this, intent, startId));
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy()...");
        // Set first, so that connect and connectionLost, which may be running on other threads,
        // neither open nor schedule a new connection.
        stopped = true;
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        if (startReceiver != null) {
            unregisterReceiver(startReceiver);
            startReceiver = null;
        }
        // Pending pings, reconnects and connection checks are dropped before the socket closes.
        handler.removeCallbacksAndMessages(null);
        disconnect();
        // Queued tasks still run; later execute calls are rejected and only logged.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * Takes the server address from the start intent (ServiceManager.startService2) and connects
     */
    void connectServer(Intent intent, int startId) {
        // Only an intent that carries a port replaces the address; a null sticky-restart intent
        // keeps the stored one.
        if (intent != null && intent.hasExtra(EXTRA_PORT)) {
            String newHost = intent.getStringExtra(EXTRA_HOST);
            int newPort = intent.getIntExtra(EXTRA_PORT, 0);
            // Handles a null host: a stored "a" and a new null count as changed, and two nulls
            // with the same port do not.
            boolean changed = newPort != port || (newHost == null ? host != null : !newHost.equals(host));
            host = newHost;
            port = newPort;
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(EXTRA_HOST, host).putInt(EXTRA_PORT, port).commit();
            // The old connection is closed so that connect below opens one to the new address.
            if (changed && isConnected()) {
                Logger.info(TAG, "server changed to " + host + ":" + port);
                disconnect();
            }
        }
        Logger.debug(TAG, "connect for start " + startId);
        connect();
    }

    /**
     * Opens the connection unless it is open; blocking, so it runs on a background thread
     */
    synchronized void connect() {
        // Each early return clears connecting, so the flag is true only while a connect is
        // actually under way.
        if (stopped || isConnected()) {
            connecting = false;
            return;
        }
        if (port <= 0) {
            Logger.info(TAG, "no push server given yet.");
            connecting = false;
            return;
        }
        if (!isNetworkAvailable()) {
            Logger.info(TAG, "network is not available, connect later.");
            connecting = false;
            return;
        }
        connecting = true;
        String address = host;
        if (address == null || address.length() == 0) {
            address = (String) new DomainResolveTask(this).call();
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT);
            Writer out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"));
            // The writer is published before connection, so a write that sees the new connection
            // also finds its writer.
            synchronized (writeLock) {
                writer = out;
            }
            connection = socket;
            // onDestroy may have run during the blocking connect and found no connection to close,
            // so the new socket is closed here.
            if (stopped) {
                disconnect();
                connecting = false;
                return;
            }
            // Started only after connection holds this socket, so its later connectionLost can
            // tell whether it is still the current one.
            new ReceiveThread(this, socket).start();
            Logger.info(TAG, "connected to " + address + ":" + port);
            sendServiceMessage(MessageType.service_connect, 0);
        } catch (IOException e) {
            Logger.error(TAG, "connect to " + address + ":" + port + " failed: " + e);
            try {
                socket.close();
            } catch (IOException ignored) {
                // nothing more to close
            }
            // The Handler then schedules a retry with backoff.
            sendServiceMessage(MessageType.service_connect_failed, 0);
        }
    }

    /**
     * Closes the connection; ReceiveThread then reports it lost, which schedules the reconnect
     */
    void disconnect() {
        // Cleared before closing, so isConnected is false at once and the ReceiveThread of this
        // socket sees a connection other than its own.
        Socket socket = connection;
        connection = null;
        // Every known domain goes back to 1, so after a reconnect getStatus no longer reports it
        // as registered until the replay is acked.
        for (String domain : domainStatus.keySet()) {
            domainStatus.put(domain, 1);
        }
        if (socket != null) {
            Logger.info(TAG, "disconnect.");
            try {
                socket.close();
            } catch (IOException e) {
                Logger.logException(TAG, "close connection failed --> IO exception ", e);
            }
        }
        // A write in progress finishes first; later writes find no writer and are dropped with a
        // log.
        synchronized (writeLock) {
            writer = null;
        }
    }

    boolean isConnected() {
        Socket socket = connection;
        // isConnected stays true after close, so isClosed is also needed to detect a closed
        // socket.
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the domain resolves through the device's own resolver (DomainResolveTask falls back to
     * the HTTP DNS service when it does not)
     */
    boolean mapToLocalIps(String domain) {
        if (domain == null || domain.length() == 0) {
            return false;
        }
        try {
            // getAllByName throws instead of returning an empty array, so serverIps is replaced
            // only after a successful lookup.
            InetAddress[] addresses = InetAddress.getAllByName(domain);
            String[] ips = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
            serverIps = ips;
            return ips.length > 0;
        } catch (UnknownHostException e) {
            return false;
        }
    }

    /**
     * 0 when not connected, otherwise the domain's state in domainStatus (1 when new)
     */
    int getStatus(String channelId) {
        // This call also has a side effect: while connected, a domain seen for the first time is
        // stored as 1.
        if (!isConnected()) {
            return 0;
        }
        Integer status = domainStatus.get(channelId);
        if (status == null) {
            status = 1;
            domainStatus.put(channelId, status);
        }
        return status;
    }

    /**
     * Records who binds the domain: serverName is the package that receives the domain's pushes
     */
    void setRegister(String channelId, MessageType type, String account, String serverName) {
        Logger.info(TAG, type + " " + account + " to " + channelId + " for " + serverName);
        // A null serverName keeps the package recorded earlier for the domain.
        if (serverName != null) {
            packages.put(channelId, serverName);
        }
        if (!clientInfos.containsKey(channelId)) {
            clientInfos.put(channelId, new ClientInfo());
        }
    }

    /**
     * Sends a message built by ServiceUtils.buildMessage, adding the domain
     */
    void sendMessage(MessageType type, String domain, String json) {
        String line;
        try {
            JSONObject message = new JSONObject(json);
            // This put overwrites any domain field already in json.
            if (domain != null) {
                message.put("domain", domain);
            }
            line = message.toString();
        } catch (JSONException e) {
            Logger.logException(TAG, "bad " + type + " message --> JSON exception ", e);
            return;
        }
        if (domain != null) {
            // Status becomes at least 2: a new connected domain goes from 1 to 2, while one
            // already at 3 stays at 3.
            if (type == MessageType.register || type == MessageType.bind || type == MessageType.reg_bind) {
                registrations.put(domain, line);
                domainStatus.put(domain, Math.max(2, getStatus(domain)));
            } else if (type == MessageType.cancel_bind) {
                // Dropping the stored line keeps a reconnect from binding the domain again.
                registrations.remove(domain);
            }
        }
        // Queued behind any pending connect, so a message sent while connecting waits for the
        // writer.
        execute(new SendTask(this, type, line));
    }

    /**
     * Writes one message line; runs on the background thread
     */
    void write(MessageType type, String line) {
        // The lock is held for the whole write, so disconnect cannot null the writer halfway
        // through a message.
        synchronized (writeLock) {
            Writer out = writer;
            if (out == null) {
                Logger.info(TAG, "not connected, " + type + " message is not sent.");
                return;
            }
            try {
                out.write(line);
                out.write('\n');
                out.flush();
                Logger.debug(TAG, "sent: " + line);
            } catch (IOException e) {
                Logger.error(TAG, "send " + type + " message failed: " + e);
                // Reported only if the failing writer is still the current one; a failure on a
                // replaced connection is ignored.
                if (out == writer) {
                    sendServiceMessage(type == MessageType.ping ? MessageType.service_heartbeat_failed
                            : MessageType.service_send_failed, 0);
                }
            }
        }
    }

    /**
     * Handles one message line from the server; runs on ReceiveThread
     */
    void receive(String line) {
        Logger.debug(TAG, "received: " + line);
        JSONObject message;
        MessageType type;
        try {
            message = new JSONObject(line);
            // A missing type throws JSONException; a name that no MessageType constant has throws
            // IllegalArgumentException.
            type = MessageType.valueOf(message.getString("type"));
        } catch (JSONException e) {
            Logger.error(TAG, "not a message: " + line);
            return;
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "unknown message type: " + line);
            return;
        }
        // A missing domain or account gives null, and a missing success gives false.
        String domain = message.optString("domain", null);
        boolean success = message.optBoolean("success");
        String account = message.optString("account", null);
        switch (type) {
        case pong:
            // Cancels the pending connection check, so it only runs when no pong comes within
            // PONG_TIMEOUT.
            handler.removeCallbacks(connectionCheck);
            break;
        case registerack:
            if (domain != null) {
                // A rejected register goes back to 1, so getStatus shows it as not registered.
                domainStatus.put(domain, success ? 3 : 1);
            }
            break;
        case bindack:
            if (domain != null) {
                // Removes every copy, since the same domain can be in the list more than once.
                bindingDomains.removeAll(Collections.singleton(domain));
                if (success) {
                    domainStatus.put(domain, 3);
                    if (account != null) {
                        clientInfo(domain).getAccounts().put(account, message.optString("domainId", "0"));
                    }
                } else {
                    // A rejected bind is not replayed after a reconnect.
                    registrations.remove(domain);
                }
            }
            // Called even without a domain; the handler is then looked up under "null_bindack".
            ServiceManager.getInstance2().onAck(domain, type, success);
            break;
        case cancel_bindack:
            if (domain != null && success && account != null) {
                clientInfo(domain).getAccounts().remove(account);
            }
            ServiceManager.getInstance2().onAck(domain, type, success);
            break;
        case specify:
        case broadcast:
            // specify and broadcast share delivery; only specify pushes are checked for repeats.
            deliver(domain, type, message.optJSONArray("messages"));
            break;
        default:
            Logger.info(TAG, "ignore " + type + " message.");
            break;
        }
    }

    /**
     * Creates an empty ClientInfo the first time a domain is seen.
     */
    private ClientInfo clientInfo(String domain) {
        ClientInfo info = clientInfos.get(domain);
        if (info == null) {
            info = new ClientInfo();
            clientInfos.put(domain, info);
        }
        return info;
    }

    /**
     * Broadcasts pushes to the app of the domain; a specify message seen before is only acked again
     */
    private void deliver(String domain, MessageType type, JSONArray messages) {
        if (domain == null || messages == null) {
            Logger.error(TAG, type + " message without domain or messages.");
            return;
        }
        JSONArray fresh = new JSONArray();
        JSONArray repeated = new JSONArray();
        // Items that are not JSON objects are skipped and neither delivered nor acked.
        for (int i = 0; i < messages.length(); i++) {
            JSONObject item = messages.optJSONObject(i);
            if (item == null) {
                continue;
            }
            if (type == MessageType.specify) {
                // Repeats are found through PushMessage's equals, with the device id given to each
                // message.
                PushMessage pushMessage = new PushMessage(deviceId, item);
                synchronized (received) {
                    if (received.contains(pushMessage)) {
                        repeated.put(item);
                        continue;
                    }
                    received.add(pushMessage);
                    // The 101st remembered message drops the oldest, so a repeat older than the
                    // last 100 specify pushes is delivered again.
                    if (received.size() > MAX_RECEIVED) {
                        received.remove(0);
                    }
                }
            }
            fresh.put(item);
        }
        if (repeated.length() > 0) {
            // Repeats are acked so the server stops resending them, but they are not broadcast
            // again.
            new AckThread(this, domain, repeated, deviceId).start();
        }
        if (fresh.length() == 0) {
            return;
        }
        String target = packages.get(domain);
        Intent intent = new Intent(ACTION_MESSAGE);
        // With no package recorded for the domain, the broadcast goes to this service's own app.
        intent.setPackage(target != null ? target : getPackageName());
        // For example, domain "news" with a specify message gives the topic "news_specify".
        intent.putExtra("topic", domain + "_" + type.name());
        intent.putExtra("message", fresh.toString());
        sendBroadcast(intent);
        Logger.info(TAG, "delivered " + fresh.length() + " " + type + " messages of " + domain);
    }

    /**
     * Called by ReceiveThread when its connection ends
     */
    void connectionLost(Socket socket) {
        // Only the current socket is torn down; the end of an older ReceiveThread must not drop a
        // newer connection.
        if (connection == socket) {
            disconnect();
        }
        // A connect that succeeded meanwhile, or a stopped service, schedules no reconnect.
        if (!stopped && connection == null) {
            sendServiceMessage(MessageType.service_disconnect, 0);
        }
    }

    /**
     * Sends the registrations again after a reconnect
     */
    void recoverService() {
        // sendMessage puts each replayed line back into registrations during this loop; a
        // ConcurrentHashMap allows changes while it is being iterated.
        for (Map.Entry<String, String> entry : registrations.entrySet()) {
            try {
                // The type is read back from the stored line, so a bind is replayed as a bind and
                // a register as a register.
                MessageType type = MessageType.valueOf(new JSONObject(entry.getValue()).getString("type"));
                Logger.info(TAG, "recover " + type + " of " + entry.getKey());
                sendMessage(type, entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                Logger.logException(TAG, "recover " + entry.getKey() + " failed --> JSON exception ", e);
            }
        }
    }

    void sendServiceMessage(MessageType type, long delay) {
        // what carries the ordinal, which handleMessage turns back into a MessageType.
        handler.sendEmptyMessageDelayed(type.ordinal(), delay);
    }

    /**
     * The service messages, on the service's Handler
     */
    @Override
    public boolean handleMessage(Message msg) {
        MessageType type = MessageType.values()[msg.what];
        switch (type) {
        case ping:
            heartbeat();
            return true;
        case reconnect:
            if (!stopped) {
                // Reconnecting blocks, so ConnectTask runs on the executor.
                execute(new ConnectTask(this));
            }
            return true;
        case service_connect:
            connecting = false;
            // Resetting retries makes the next failure wait 5000 ms again.
            retries = 0;
            // Old reconnects and pings are cleared so that only one ping chain runs.
            handler.removeMessages(MessageType.reconnect.ordinal());
            handler.removeMessages(MessageType.ping.ordinal());
            sendServiceMessage(MessageType.ping, heartbeatInterval);
            // Posted, so the replay runs after this message has been handled.
            handler.post(new ServiceRecoverTask(this));
            return true;
        case service_connect_failed:
            connecting = false;
            scheduleReconnect();
            return true;
        case service_disconnect:
            // The ping chain and the pong check stop while there is no connection.
            handler.removeMessages(MessageType.ping.ordinal());
            handler.removeCallbacks(connectionCheck);
            scheduleReconnect();
            return true;
        case service_send_failed:
        case service_heartbeat_failed:
            // Closing makes ReceiveThread report the loss, which leads to service_disconnect and a
            // reconnect.
            disconnect();
            return true;
        default:
            return false;
        }
    }

    private void heartbeat() {
        if (!isConnected()) {
            return;
        }
        // Each ping restarts the pong timer and schedules the next ping, so the chain continues
        // until service_disconnect or onDestroy removes it.
        sendMessage(MessageType.ping, null, ServiceUtils.buildMessage(MessageType.ping, null, null, deviceId));
        handler.removeCallbacks(connectionCheck);
        handler.postDelayed(connectionCheck, PONG_TIMEOUT);
        sendServiceMessage(MessageType.ping, heartbeatInterval);
    }

    private void scheduleReconnect() {
        if (stopped || isConnected() || !isNetworkAvailable()) {
            return;
        }
        // With 5000 ms shifted by retries, the waits are 5000, 10000 ... 160000 ms; at 6 or more
        // retries 320000 is capped to 300000.
        long delay = Math.min(RECONNECT_DELAY << Math.min(retries, 6), MAX_RECONNECT_DELAY);
        retries++;
        Logger.info(TAG, "reconnect in " + delay + "ms");
        // Only one reconnect stays pending at a time.
        handler.removeMessages(MessageType.reconnect.ordinal());
        sendServiceMessage(MessageType.reconnect, delay);
    }

    private void execute(Runnable task) {
        try {
            // After onDestroy shuts the executor down, tasks are rejected and only logged.
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            Logger.info(TAG, "service is stopped.");
        }
    }
}
