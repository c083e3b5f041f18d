/*
 * Acts as the InvocationHandler behind each command interface proxy and turns a call on that
 * interface into an HTTP request whose parsed response is returned. On the first invoke it records
 * the called Method. It then reads the method's RpcParser and per-parameter RpcParam annotations
 * and the interface's RpcService, and later calls reuse that state. Arguments become form pairs,
 * multipart file parts or a char[] body, RpcService supplies the path, the HTTP method and the
 * headers, and HttpClientUtil sends the request before the parser converts the response.
 */
package com.netease.lemon.storage.rpc.proxy;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

import android.util.Log;

import com.netease.lemon.storage.http.HttpClientUtil;
import com.netease.lemon.storage.http.HttpResponseData;
import com.netease.lemon.storage.parser.ResponseParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.util.ManifestMetadataUtil;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

/**
 * 每个命令类都会与一个CommandProxy关联 CommandProxy负责接收方法调用 然后拼装起对应的HttpRequest，并返回结果
 */
public class CommandProxy implements InvocationHandler {

    private static final String LOG_TAG = "CommandProxy";

    /**
     * Prefix for relative RpcService paths. The constructor replaces it with the
     * RPC_SERVER_URL_BASE manifest metadata value once one is found. It is static, so every proxy
     * shares it.
     */
    protected static String RPC_SERVER_URL_BASE = "http://rpc-test.example";

    // 标识是否读取过server根路径
    private static boolean rpcServerUrlBaseLoaded = false;

    // 该代理负责的接口的class
    private Class<?> clazz;

    // 类方法
    protected Method method;

    // 接口类的Annotation
    protected RpcService requestConfig;

    /**
     * Holds one entry per parameter position of the cached method, null where the parameter has no
     * RpcParam. invoke reads it by argument index.
     */
    @SuppressWarnings("rawtypes")
    protected List<RpcParam> paramConfigs;

    /**
     * Created from the method's RpcParser annotation. invoke calls it without a null check, so
     * each command method needs that annotation.
     */
    protected ResponseParser parser;

    /**
     * The flag is set only when the manifest has the key. Without the key, every new proxy reads
     * the metadata again and keeps the current base.
     */
    @SuppressWarnings("rawtypes")
    public CommandProxy(Class<?> clazz) {
        this.clazz = clazz;
        // Once a value has been loaded, later proxies skip the metadata read entirely.
        if (!rpcServerUrlBaseLoaded) {
            String serverUrl = ManifestMetadataUtil.getMetaData().getString("RPC_SERVER_URL_BASE", null);
            if (serverUrl != null) {
                RPC_SERVER_URL_BASE = serverUrl;
                rpcServerUrlBaseLoaded = true;
                Log.i(LOG_TAG, "load RPC_SERVER_URL_BASE: " + RPC_SERVER_URL_BASE);
            }
        }
    }

    /**
     * Needs this.method set first, as invoke does. When parser creation fails, method is cleared
     * before throwing, so the next invoke parses again instead of running with no parser.
     */
    public void parseMethodAnnotation() {

        // 返回值类型的解析器
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof RpcParser) {
                RpcParser parserType = (RpcParser) annotation;
                try {
                    parser = (ResponseParser) parserType.parser().newInstance();
                } catch (Exception e) {
                    String message = "fail to newInstance ParserType for " + method;
                    Log.e(LOG_TAG, message, e);
                    method = null;
                    throw new IllegalStateException(message, e);
                }
            }
        }
        // 方法的参数是否注解过
        Annotation[][] annotations2 = method.getParameterAnnotations();
        // Builds one slot per parameter: a parameter with an RpcParam fills slot row, and one
        // without gets a null pad. For example, (a @RpcParam x, b, c @RpcParam y) gives [x, null,
        // y].
        paramConfigs = new ArrayList<RpcParam>();
        for (int row = 0; row < annotations2.length; row++) {
            Annotation[] cs = annotations2[row];
            if (cs != null && cs.length > 0) {
                for (int index = 0; index < cs.length; index++) {
                    if (annotations2[row][index] instanceof RpcParam) {
                        RpcParam config = (RpcParam) annotations2[row][index];
                        // add(row, ...) appends here, because the list size equals row at this
                        // point. The break keeps only the first RpcParam of a parameter.
                        paramConfigs.add(row, config);
                        break;
                    }
                }
            }
            // A size still equal to row means nothing was added for this parameter, so the null
            // keeps later indexes aligned with argument positions.
            if (paramConfigs.size() == row) {
                paramConfigs.add(null);
            }
        }
    }

    /**
     * Null when the interface lacks RpcService. invoke reads it unguarded, so every command
     * interface must carry the annotation.
     */
    public void parseClassAnnotation() {
        requestConfig = (RpcService) clazz.getAnnotation(RpcService.class);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {

        Log.d(LOG_TAG, "method: " + method + " , invoke start!");
        // Annotations are parsed only on the first call. The parser and parameter configs from
        // that first method are reused for every later call on this proxy. Calls from other
        // threads wait until that first parse is done.
        synchronized (this) {
        if (this.method == null) {
            this.method = method;
            parseMethodAnnotation();
            parseClassAnnotation();
        }
        }
        // Only "GET", in any letter case, selects GET; every other value passes false.
        boolean get = "GET".equalsIgnoreCase(requestConfig.method());
        String urlString = requestConfig.path();
        // Absolute http or https paths are used unchanged. For example, "/user" becomes
        // RPC_SERVER_URL_BASE followed by "/user".
        if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
            // relative path, add base
            urlString = RPC_SERVER_URL_BASE + urlString;
        }
        MultipartEntity muti = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        char[] requestBody = null;
        // args is null for a method with no parameters, so such calls send no parameters at all.
        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                // Relies on paramConfigs matching the parameter layout of the method parsed on the
                // first call.
                if (paramConfigs.get(i) == null) {
                    Log.w(LOG_TAG, "index " + i + " has no RpcParam , this arg will be ignored!");
                    continue;
                }
                String name = paramConfigs.get(i).name();
                Object obj = args[i];
                if (obj == null) {
                    Log.w(LOG_TAG, "index " + i + " is null , this arg will be ignored!");
                } else if (obj instanceof File) {
                    FileBody body = paramConfigs.get(i).mimeType().equals("") ? new FileBody((File) obj) : new FileBody(
                            (File) obj, paramConfigs.get(i).mimeType());
                    if (muti == null) {
                        muti = new MultipartEntity();
                    }
                    muti.addPart(name, body);
                } else if (paramConfigs.get(i).body()) {
                    if (obj instanceof char[]) {
                        requestBody = (char[]) args[i];
                    } else {
                        Log.w(LOG_TAG, "requestBody type is wrong: " + obj.getClass());
                    }
                } else if (obj instanceof Object[]) {
                    for (Object item : (Object[]) obj) {
                        params.add(new BasicNameValuePair(name, item.toString()));
                    }
                } else if (obj instanceof List) {
                    for (Object item : (List) obj) {
                        params.add(new BasicNameValuePair(name, item.toString()));
                    }
                } else {
                    params.add(new BasicNameValuePair(name, obj.toString()));
                }
            }
        }
        // Headers are added only for non-empty annotation values.
        List<Header> headerList = new ArrayList<Header>();
        String contentType = requestConfig.contentType();
        if (contentType != null && !contentType.equals("")) {
            headerList.add(new BasicHeader("Content-Type", contentType));
        }
        String xnets = requestConfig.xNtes();
        if (xnets != null && !xnets.equals("")) {
            headerList.add(new BasicHeader("X-NTES", xnets));
        }
        HttpResponseData responseData = HttpClientUtil.sendRequest(get, urlString, params, muti, requestBody,
                headerList);
        Object result = parser.parse(responseData);
        Log.d(LOG_TAG, "method: " + method + " , invoke end! result: " + result);
        return result;
    }
}
