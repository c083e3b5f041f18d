/*
 * Builds Apache HttpClient instances and sends one GET or POST per call, returning status, body
 * and Set-Cookie headers in an HttpResponseData. sendRequest creates a fresh client each time and
 * builds the URI with appendParams, which adds a uid for the current user. It then picks a body
 * source for POSTs, attaches the session cookie when logged in, and maps network failures to
 * ErrorCodeException codes. The body is read into memory for 200 responses only, before the
 * request is aborted in finally.
 */
package com.netease.lemon.storage.http;

import org.apache.http.entity.mime.MultipartEntity;

import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.exception.ErrorCodeException;
import com.netease.lemon.meta.Session;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.util.NetworkUtil2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ContentProducer;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpClientUtil {

    /**
     * HTTPS first goes through LenientSSLSocketFactory over an empty key store. If building that
     * throws anything, the default SSLSocketFactory is registered instead, with the same
     * parameters.
     */
    public static HttpClient createHttpClient() {
        HttpParams params = new BasicHttpParams();

        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

        // Allows up to 64 pooled connections. The 30000 ms timeout bounds waiting for a pooled
        // connection, and a ConnectionPoolTimeoutException from it becomes code 2 in sendRequest.
        ConnManagerParams.setMaxTotalConnections(params, 64);
        ConnManagerParams.setTimeout(params, 30000);

        // Connect and read timeouts of 30000 ms; exceeding them gives ConnectTimeoutException or
        // SocketTimeoutException, both mapped to code 2.
        HttpConnectionParams.setConnectionTimeout(params, 30000);
        HttpConnectionParams.setSoTimeout(params, 30000);
        HttpConnectionParams.setSocketBufferSize(params, 128 * 1024);

        // Built once and cached by UserAgent, so every client sends the same string.
        HttpProtocolParams.setUserAgent(params, UserAgent.getUserAgent());


        ClientConnectionManager manager;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream yields an empty key store, which is what the lenient
            // factory is given.
            trustStore.load(null, null);

            SSLSocketFactory sf = new LenientSSLSocketFactory(trustStore);
            // Used by LenientSSLSocketFactory.createSocket to check the host after the TLS socket
            // is created.
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sf, 443));

            manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        } catch (Exception e) {
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http",
                    PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https",
                    SSLSocketFactory.getSocketFactory(), 443));
            manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        }
        // Each call to sendRequest builds its own client and connection manager, so connections
        // are not shared between requests.
        return new DefaultHttpClient(manager, params);
    }


    /**
     * For a POST, the multipart reqEntity wins over byteBody, which wins over form parameters,
     * because each later setEntity replaces the previous one. Form parameters are used only for
     * mail urls; otherwise they go in the query string, as for GET.
     */
    public static HttpResponseData sendRequest(boolean get, String url, List<NameValuePair> parameters,
                                               MultipartEntity reqEntity,
                                               char[] byteBody, List<Header> headers) {

        long startTs = System.currentTimeMillis();
        // Checked before any client is created, so a null url surfaces as IllegalStateException
        // rather than as an ErrorCodeException.
        if (url == null) {
            throw new IllegalStateException("request url is not set.");
        }
        HttpClient httpClient = createHttpClient();
        HttpUriRequest request = null;

        HttpResponseData response = null;
        Header[] rspHeaders = null;
        HttpEntity resEntity = null;

        URI uri = null;
        // Read once at call time; a login completing mid-request does not change the cookie sent.
        Session account = UserSession.getAccount();
        try {
            if (get) {
                uri = URI.create(appendParams(url, parameters));
                request = new HttpGet(uri);
            } else {
                // Example: for a mail url with parameters a=1, only uid is added to the url and
                // a=1 is sent as a UTF-8 form body. For any other url, a=1 goes in the query, and
                // the body stays empty unless byteBody or reqEntity is given.
                boolean isMailUrl = isMailUrl(url);
                url = isMailUrl ? appendParams(url, null) : appendParams(url, parameters);
                uri = URI.create(url);
                HttpPost post = new HttpPost(uri);
                if (parameters != null && isMailUrl) {
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, HTTP.UTF_8);
                    post.setEntity(entity);
                }
                if (byteBody != null) {
                    ContentProducer cp = new RequestBodyWriter(byteBody);
                    EntityTemplate entity = new EntityTemplate(cp);
                    post.setEntity(entity);
                }
                if(reqEntity != null) {
                    post.setEntity(reqEntity);
                }
                request = post;
            }
            // Caller headers are added first, so the setHeader below replaces any Cookie header
            // the caller supplied.
            if (headers != null && headers.size() > 0) {
                for (Header h : headers) {
                    request.addHeader(h);
                }
            }

            // 设置cookie
            if (account != null && account.isLoggedIn()) {
                // The cookie is sent only when a session exists and reports itself logged in.
                String cookies = account.toCookieString();
                request.setHeader("Cookie", cookies);
                Log.d("HttpClientUtil", "request, set cookie");
            }

            // 开启httpClient
            Log.d("HttpClientUtil", "request, uri: " + uri.toString());
            // firstTime and sencTime bracket execute, so the second log line splits the cost into
            // setup, network wait and response handling.
            long firstTime = System.currentTimeMillis();
            HttpResponse rsp = httpClient.execute(request);
            long sencTime = System.currentTimeMillis();
            if (rsp == null)
                Log.e("HttpClientUtil", "request, response is null");

            response = new HttpResponseData();

            // 获取body
            int statusCode = rsp.getStatusLine().getStatusCode();
            // Only a 200 status reads the body. Any other code aborts the request and leaves the
            // body null, so callers must check the status before reading the body.
            if (HttpStatus.SC_OK == statusCode) {
                resEntity = rsp.getEntity();
                response.setBody(EntityUtils.toByteArray(resEntity));
            } else {
                request.abort();
            }
            response.setStatusCode(statusCode);

            // 处理头信息
            rspHeaders = rsp.getHeaders("Set-Cookie");
            // The headers field stays null when the response carries no Set-Cookie header.
            if (rspHeaders != null && rspHeaders.length > 0) {
                Log.d("HttpClientUtil", "request, setHeaders size:" + rspHeaders.length);
                response.setHeaders(rspHeaders);
            }
            long endTs = System.currentTimeMillis();
            Log.d("HttpClientUtil", "request, uri: " + uri.toString() + ", cost:" + (endTs - startTs) + "ms");
            Log.d("HttpClientUtil", "request, uri: " + uri.toString() + ", "
                    + (firstTime - startTs) + ", " + (sencTime - firstTime) + ", " + (endTs - sencTime));
        } catch (ConnectionPoolTimeoutException e) {
            // The three timeout kinds all become code 2 and a refused host connection becomes 0.
            // Any other exception becomes 3 or 0, depending on network availability.
            Log.w("HttpClientUtil", "fail to request: " + String.valueOf(uri) + "\n" + e);
            throw new ErrorCodeException(2);
        } catch (ConnectTimeoutException e) {
            Log.w("HttpClientUtil", "fail to request: " + String.valueOf(uri) + "\n" + e);
            throw new ErrorCodeException(2);
        } catch (SocketTimeoutException e) {
            Log.w("HttpClientUtil", "fail to request: " + String.valueOf(uri) + "\n" + e);
            throw new ErrorCodeException(2);
        } catch (HttpHostConnectException e) {
            Log.w("HttpClientUtil", "fail to request: " + String.valueOf(uri) + "\n" + e);
            throw new ErrorCodeException(0);
        } catch (Exception e) {
            Log.w("HttpClientUtil", "fail to request: " + String.valueOf(uri) + "\n" + e.toString());
            // Distinguishes a failure while the network is up (3) from an offline device (0, the
            // same code as a refused connection).
            if (NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
                throw new ErrorCodeException(3);
            } else {
                throw new ErrorCodeException(0);
            }
        } finally {
            // Runs after success as well; by then the body has been copied into a byte array, so
            // the returned data no longer depends on the connection.
            if (request != null) {
                request.abort();
            }
            // resEntity is set only for 200 responses. consumeContent releases it, and an
            // IOException here is only logged, leaving the result unchanged.
            if (resEntity != null) {
                try {
                    resEntity.consumeContent();
                } catch (IOException e) {
                    Log.e("HttpClientUtil", "fail to consumeContent", e);
                }
            }
        }
        return response;
    }

    /**
     * Matches a fixed set of url prefixes. The calendar event save endpoint is excluded even under
     * those prefixes, so its POST parameters go in the query string.
     */
    private static boolean isMailUrl(String url) {
        boolean isMailUrl = url.startsWith("http://test.host.example/") ||
                url.startsWith("http://www.host.example/") ||
                url.startsWith("https://auth.host.example/signin.jsp") ||
                url.startsWith("https://files.host.example");
        if(url.endsWith("/xhr/calendar/event/save.do")) isMailUrl = false;
        return isMailUrl;
    }
    private static String appendParams(String url, List<NameValuePair> parameters) {
        if(!url.contains("?")) {
            url += "?";
        }
        if (UserSession.getUser() != null) {
            try {
                if(!url.endsWith("?"))
                    url += "&";
                String email = UserSession.getUser().getEmail();
                url += "uid=" + URLEncoder.encode(email, "utf-8");
            } catch (UnsupportedEncodingException e) {
                Log.w("HttpClientUtil", "fail to encode", e);
            }
        }
        if(parameters != null) {
            if (!url.endsWith("?"))
                url += "&";
            url += URLEncodedUtils.format(parameters, "utf-8");
        }
        return url;
    }
}
