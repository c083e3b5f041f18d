/*
 * ContentProducer that sendRequest uses for char[] POST bodies; writeTo encodes the characters as
 * UTF-8 onto the entity's output stream.
 */
package com.netease.lemon.storage.http;

import android.util.Log;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.http.entity.ContentProducer;
import org.apache.http.protocol.HTTP;

final class RequestBodyWriter implements ContentProducer {
    final char[] chars;

    RequestBodyWriter(char[] chars) {
        this.chars = chars;
    }

    public void writeTo(OutputStream out) {
        Writer osw = null;
        try {
            osw = new OutputStreamWriter(out, HTTP.UTF_8);
            Log.d("HttpClientUtil", "write requestBody: " + chars.length);
            osw.write(chars);
            osw.flush();
            // Closing the writer also closes the stream passed in by the entity.
            osw.close();
        } catch (Throwable e) {
            // Lets checked exceptions such as IOException leave writeTo, which declares none,
            // without wrapping them.
            throw sneakyRethrow(e);
        }

    }

    /**
     * The cast is unchecked and erased, so the original throwable is thrown as is. The
     * RuntimeException return type only allows callers to write "throw sneakyRethrow(e)"; the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
