package com.netease.lemon.util;

import android.util.Log;

import com.netease.lemon.storage.parser.impl.EventVOParser;

import a.b.a_2;
import a.b.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class IOUtils {

    private final static EventVOParser eventVOParser = new EventVOParser();

    /**
     * Reads until end of stream in 4 KB chunks, then decodes with charset. The stream is closed
     * only after a successful read and decode.
     */
    public static String readStream(InputStream inputStream, String charset) throws IOException {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] data = new byte[1024 * 4];
        int count = -1;
        while ((count = inputStream.read(data, 0, 1024 * 4)) != -1) {
            bos.write(data, 0, count);
        }

        String resp = new String(bos.toByteArray(), charset);
        bos.close();
        inputStream.close();

        return resp;
    }

    /**
     * A null json gives an empty list. Elements whose lookup throws b are logged and left out, so
     * the result can be shorter than the input.
     */
    public static ArrayList<String> toStringList(a_2 json) {
        int length = json != null ? json.a() : 0;
        ArrayList<String> list = new ArrayList<String>(length);
        if (json != null) {
            for (int i = 0; i < json.a(); i++) {
                try {
                    Object obj = json.a(i);
                    list.add(obj.toString());
                } catch (b e) {
                    Log.e("IOUtils", "fail to convert json to string", e);
                }
            }
        }
        return list;
    }
}
