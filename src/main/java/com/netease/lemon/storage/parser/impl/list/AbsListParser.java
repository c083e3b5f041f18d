package com.netease.lemon.storage.parser.impl.list;

import a.b.a_2;
import a.b.b;
import a.b.c;

import android.util.Log;

import com.netease.lemon.storage.parser.AbsJSONArrayParser;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for parsers that turn an a_2 into a List of T. Each entry is handed to itemParser, which
 * subclasses fix in their constructor.
 */
public abstract class AbsListParser<T> extends AbsJSONArrayParser implements JSONArrayParser {

    protected JSONObjectParser<T> itemParser = null;

    public AbsListParser(JSONObjectParser<T> itemParser) {
        this.itemParser = itemParser;
    }

    /**
     * A null input gives null, not an empty list. Entries that are neither c nor String, or that
     * throw b, are logged and skipped, so the result can be shorter than the input.
     */
    public List<T> parseList(a_2 json) {
        List<T> list = null;
        if (json != null) {
            list = new ArrayList<T>();
            for (int i = 0; i < json.a(); i++) {
                try {
                    Object object = json.d(i);
                    // entries are either JSON objects or strings holding a JSON object
                    c obj;
                    if (object instanceof c) {
                        obj = (c) object;
                    } else if (object instanceof String) {
                        obj = new c(object.toString());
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
                } catch (b e) {
                    Log.w("AbsListParser", "fail to parser json array:" + json + " in index:" + i, e);
                }
            }
        }
        return list;
    }

    public a_2 toJsonArray(List<T> list) {
        return null;
    }

    @Override
    public Object parse(a_2 json) {
        return this.parseList(json);
    }
}
