/*
 * Stream and JSON helpers. readStream drains an InputStream into memory in 4 KB chunks, decodes
 * the bytes with the given charset and closes the input stream. toStringList converts each
 * JSONArray element to its string form.
 */
package com.netease.lemon.util;

import android.util.Log;

import com.netease.lemon.storage.parser.impl.EventVOParser;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class IOUtils {

    private final static EventVOParser eventVOParser = new EventVOParser();

    public static String readStream(InputStream inputStream, String charset) throws IOException {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] data = new byte[1024 * 4];
        int count = -1;
        // read returns -1 only at end of stream. Only count bytes are written each time, since a
        // read may fill less than the buffer.
        while ((count = inputStream.read(data, 0, 1024 * 4)) != -1) {
            bos.write(data, 0, count);
        }

        // The streams are closed only after a successful read and decode. If reading throws, or
        // the charset name is unsupported, the exception propagates and the caller still owns the
        // input stream.
        String resp = new String(bos.toByteArray(), charset);
        bos.close();
        inputStream.close();

        return resp;
    }

    /**
     * A null json gives an empty list. Elements whose lookup throws JSONException are logged and left out, so
     * the result can be shorter than the input.
     */
    public static ArrayList<String> toStringList(JSONArray json) {
        int length = json != null ? json.length() : 0;
        ArrayList<String> list = new ArrayList<String>(length);
        if (json != null) {
            for (int i = 0; i < json.length(); i++) {
                try {
                    // Non-string elements keep their toString form; for example, the number 5
                    // becomes "5" and a nested object becomes its JSON text.
                    Object obj = json.get(i);
                    list.add(obj.toString());
                } catch (JSONException e) {
                    Log.e("IOUtils", "fail to convert json to string", e);
                }
            }
        }
        return list;
    }
}
