package com.netease.pushservice.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.netease.pushservice.core.MessageType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Helpers of the push client: the messages sent to the push server, HTTP GET, and the version check
 * between push services of different apps
 */
public class ServiceUtils {

    /** Version of this push client; a push service of another app with a higher one takes over */
    public static final int SDK_VERSION = 1;
    /** Action every push service is declared with in its app's manifest */
    public static final String ACTION_SERVICE = "com.netease.pushservice.action.SERVICE";
    /** Meta-data (integer) of the service element that gives the push client version of that app */
    public static final String META_SDK_VERSION = "com.netease.pushservice.SDK_VERSION";

    private static final String TAG = Logger.getTag(ServiceUtils.class);
    private static final Random RANDOM = new Random();

    /**
     * Names of the fields of each message, in the order buildMessage's values come
     * (the order the callers in pushservice/core pass them). bind and reg_bind name what
     * ServiceManager.bindAccount3 puts in each of IMessageService.bindAccount's arguments.
     */
    private static final Map<MessageType, String[]> FIELDS = new EnumMap<MessageType, String[]>(MessageType.class);

    static {
        FIELDS.put(MessageType.register, new String[] {"deviceId", "model", "osVersion", "sdkVersion", "alias",
                "signature", "appKey"});
        FIELDS.put(MessageType.bind, new String[] {"deviceId", "model", "osVersion", "sdkVersion", "expireTime",
                "nonce", "appKey", "account", "domainId", "packageName", "signature", "productVersion"});
        FIELDS.put(MessageType.reg_bind, new String[] {"tagSupport", "account", "deviceId", "domainId", "appKey",
                "packageName", "nonce", "signature", "productVersion"});
        FIELDS.put(MessageType.cancel_bind, new String[] {"account", "appKey", "deviceId"});
        FIELDS.put(MessageType.ordinary, new String[] {"content", "domain", "deviceId"});
        FIELDS.put(MessageType.reportInfo, new String[] {"content", "domain", "deviceId"});
        FIELDS.put(MessageType.ack, new String[] {"user", "deviceType", "deviceId"});
        FIELDS.put(MessageType.ping, new String[] {"deviceId"});
    }

    /**
     * Builds a message for the push server: a JSON object with "type", the extras, "msgIds" when given,
     * and the values under the names FIELDS gives for the type (a null value leaves its field out)
     * @return the JSON text
     */
    public static String buildMessage(MessageType type, Map extras, Collection<String> msgIds, String... values) {
        JSONObject message = new JSONObject();
        try {
            if (extras != null) {
                for (Object key : extras.keySet()) {
                    message.put(String.valueOf(key), JSONObject.wrap(extras.get(key)));
                }
            }
            message.put("type", type.name());
            if (msgIds != null) {
                message.put("msgIds", new JSONArray(msgIds));
            }
            String[] names = FIELDS.get(type);
            int count = names == null ? 0 : Math.min(names.length, values.length);
            if (count < values.length) {
                Logger.error(TAG, type + " message has no field for " + (values.length - count) + " values.");
            }
            for (int i = 0; i < count; i++) {
                message.put(names[i], values[i]);
            }
        } catch (JSONException e) {
            Logger.logException(TAG, "build " + type + " message failed --> JSON exception ", e);
        }
        return message.toString();
    }

    /**
     * GET the url
     * @return the body of a 200 answer, or "" when the request fails
     */
    public static String httpGet(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.error(TAG, "GET " + url + " answered " + connection.getResponseCode());
                return "";
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Logger.logException(TAG, "GET " + url + " failed --> IO exception ", e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * @return a random index in [0, size)
     */
    public static int randomIndex(int size) {
        return RANDOM.nextInt(size);
    }

    /**
     * Whether another app on the device has a push service of a higher version than this client
     */
    public static boolean hasNewerService(Context context) {
        List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(new Intent(ACTION_SERVICE), PackageManager.GET_META_DATA);
        if (services == null) {
            return false;
        }
        for (ResolveInfo info : services) {
            ServiceInfo service = info.serviceInfo;
            if (service == null || context.getPackageName().equals(service.packageName)) {
                continue;
            }
            int version = service.metaData == null ? 0 : service.metaData.getInt(META_SDK_VERSION, 0);
            if (version > SDK_VERSION) {
                Logger.info(TAG, service.packageName + " has push service version " + version);
                return true;
            }
        }
        return false;
    }
}
