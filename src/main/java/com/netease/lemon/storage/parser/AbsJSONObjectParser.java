/*
 * Base for parsers whose payload is the object under the response's data key. AbsParser.parse
 * validates the envelope, then parseJson here pulls out data and passes it to the subclass's
 * fromJson. Static helpers read fields with a fallback the caller chooses and write optional
 * fields, for use inside fromJson and toJson.
 */
package com.netease.lemon.storage.parser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONException;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析返回JSON中名称为data，格式为JSONObject的Parser
 */
public abstract class AbsJSONObjectParser<T> extends AbsParser<T> implements JSONObjectParser<T> {
    /**
     * 将返回JSON中名称为data，格式为JSONObject的内容解析成实体对象
     */
    @Override
    protected T parseJson(JSONObject jobject) {
        // Only JSONException is caught here, so runtime exceptions thrown by fromJson reach the
        // caller.
        try {
            T t = null;
            JSONObject data = jobject.optJSONObject("data");
            // A missing data key, or one holding a non-object, yields null without calling
            // fromJson.
            if (data != null) {
                t = fromJson(data);
            }
            return t;
        }
        catch (JSONException e) {
            Log.e("AbsJSONObjectParser", "fail to parse JSONObject", e);
        }
        return null;
    }

    /**
     * 读取key对应的long值，失败时返回def
     */
    protected static long optLong(JSONObject json, String key, long def){
        // Unlike JSONObject.optLong, every exception falls back to def, including one from a null
        // json or an unconvertible value, so the caller picks the default.
        try {
            return json.getLong(key);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 读取key对应的boolean值，失败时返回def
     */
    protected static boolean optBoolean(JSONObject json, String key, boolean def){
        try {
            return json.getBoolean(key);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 读取key对应的String值，失败时返回def
     */
    protected static String optString(JSONObject json, String key, String def){
        try {
            return json.getString(key);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 读取key对应的字符串列表，值可以是JSONArray或其字符串形式，失败时返回def
     */
    protected static List<String> optStringList(JSONObject json, String key, List<String> def) {
        try {
            List<String> result = new ArrayList<String>();
            JSONArray array = json.optJSONArray(key);
            // When the value is not a JSONArray, it is read as text and parsed, so an array value
            // and a string holding the same array text both give the same list. A missing key
            // gives an empty string, whose parse throws, so def is returned.
            if (array == null) {
                String arrayString = json.optString(key);
                array = new JSONArray(arrayString);
            }
            for (int i = 0; i < array.length(); i++) {
                String item = array.getString(i);
                result.add(item);
            }
            return result;
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * value不为null时写入
     */
    protected static void putIfNotNull(JSONObject rst, String key, Object value) throws JSONException {
        // Skipping null matters because JSONObject.put with a null value removes the key instead
        // of storing it.
        if (value != null) {
            rst.put(key, value);
        }
    }
}
