package com.netease.lemon.storage.parser.impl.list;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.util.Log;

import com.netease.lemon.storage.parser.AbsJSONArrayParser;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for parsers that turn a JSONArray into a List of T. Each entry is handed to itemParser, which
 * subclasses fix in their constructor.
 */
public abstract class AbsListParser<T> extends AbsJSONArrayParser<List<T>> implements JSONArrayParser<List<T>> {

    protected JSONObjectParser<T> itemParser = null;

    public AbsListParser(JSONObjectParser<T> itemParser) {
        this.itemParser = itemParser;
    }

    /**
     * A null input gives null, not an empty list. Entries that are neither JSONObject nor String, or that
     * throw JSONException, are logged and skipped, so the result can be shorter than the input.
     */
    public List<T> parseList(JSONArray json) {
        List<T> list = null;
        if (json != null) {
            list = new ArrayList<T>();
            for (int i = 0; i < json.length(); i++) {
                try {
                    Object object = json.opt(i);
                    // entries are either JSON objects or strings holding a JSON object
                    JSONObject obj;
                    if (object instanceof JSONObject) {
                        obj = (JSONObject) object;
                    } else if (object instanceof String) {
                        obj = new JSONObject(object.toString());
                    } else {
                        Log.w("AbsListParser", "fail to parser json array:" + json + " in index:" + i + ", type:"
                                + object.getClass());
                        obj = null;
                    }
                    if (obj != null) {
                        // Whatever fromJson returns is added, including null.
                        T item = this.itemParser.fromJson(obj);
                        list.add(item);
                    }
                } catch (JSONException e) {
                    Log.w("AbsListParser", "fail to parser json array:" + json + " in index:" + i, e);
                }
            }
        }
        return list;
    }

    public JSONArray toJsonArray(List<T> list) {
        return null;
    }

    @Override
    public List<T> parseArray(JSONArray json) {
        return this.parseList(json);
    }
}
