/*
 * Holds what sendRequest extracts from one HTTP response: status code, Set-Cookie headers and the
 * raw body bytes.
 */
package com.netease.lemon.storage.http;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public class HttpResponseData {
    private int statusCode;
    private Header[] headers;
    private byte[] body;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Header[] getHeaders() {
        return headers;
    }

    public void setHeaders(Header[] headers) {
        this.headers = headers;
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * The body is set only for status 200, so for other codes it is null and this constructor
     * throws NullPointerException. The headers are null when no Set-Cookie came back.
     */
    public String getBodyAsString(String charSet) throws UnsupportedEncodingException {
        return new String(body, charSet);
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
