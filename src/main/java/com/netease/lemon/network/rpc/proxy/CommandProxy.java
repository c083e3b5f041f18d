/*
 * Turns calls on annotated command interfaces into HTTP requests and parsed results. On its first
 * call it reads the method's ResultParser and RequestParam annotations and the interface's
 * CommandConfig into fields, and later calls reuse them. Each call resolves a relative URL against
 * serverUri and sorts the arguments into form pairs, multipart file parts or a char body. It then
 * adds optional headers and the version pair, runs the request through HttpExecutor and returns
 * the parser's output.
 */
package com.netease.lemon.network.rpc.proxy;

import android.util.Log;

import com.netease.lemon.R;
import com.netease.lemon.application.LemonApplication;
import com.netease.lemon.network.parser.ResponseParser;
import com.netease.lemon.network.http.HttpExecutor;
import com.netease.lemon.network.http.HttpResponse;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

/**
 * command proxy, provide a method that use command proxy.
 */
public class CommandProxy implements InvocationHandler {

    private static final String LOG_TAG = "CommandProxy";

    /**
     * Read once, when the class is loaded, from the application's string resources; relative
     * CommandConfig urls are appended to it.
     */
    protected static String serverUri = LemonApplication.getInstance().getString(R.string.serverUri);
    protected CommandConfig requestConfig;
    protected Method method;
    /**
     * Holds one RequestParam per parameter, at the same index as the argument it describes.
     */
    protected List<RequestParam> paramConfigs;
    /**
     * Built from the ResultParser annotation; it stays null if the method has none or if
     * instantiation fails.
     */
    protected ResponseParser parser;
    private Class<?> clazz;

    public CommandProxy(Class<?> clazz) {
        this.clazz = clazz;
    }

    /**
     * Fills parser and paramConfigs from the method field, so method must be assigned before this
     * runs.
     */
    public void parseMethodAnnotation() {

        Annotation[] annotations = method.getAnnotations();
        for (Annotation annotation : annotations) {
            if (annotation instanceof ResultParser) {
                ResultParser resultParser = (ResultParser) annotation;
                try {

                    // The parser class is created through its no-argument constructor; a failure
                    // is only logged.
                    Class<?> clazz = (Class<?>) resultParser.parser();
                    parser = (ResponseParser) clazz.newInstance();

                } catch (Exception e) {
                    Log.e(LOG_TAG, "fail to newInstance ParserType for " + method);
                }
            }
        }

        Annotation[][] annotationses = method.getParameterAnnotations();
        paramConfigs = new ArrayList<RequestParam>();
        // Unannotated parameters are skipped; for the others, the first RequestParam found is
        // stored at that parameter's index.
        for (int i = 0; i < annotationses.length; i++) {
            Annotation[] annotations1 = annotationses[i];
            if (annotations1 == null || annotations1.length <= 0) {
                continue;
            }
            for (int j = 0; j < annotations1.length; j++) {
                if (annotationses[i][j] instanceof RequestParam) {
                    RequestParam param = (RequestParam) annotationses[i][j];
                    paramConfigs.add(i, param);
                    break;
                }
            }

        }

    }

    public void parseClassAnnotation() {
        requestConfig = clazz.getAnnotation(CommandConfig.class);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // 这个方法是拿来具体实现命令执行的方法，主要作用是实现网络请求和解析数据过程。
        Log.d("CommandProxy", "method: " + method + " , invoke start!");
        // Annotations are parsed only while nothing is cached; after that, every call on this
        // proxy reuses the stored method, parser and paramConfigs.
        if (this.method == null || this.method.getAnnotations() == null || requestConfig == null) {
            this.method = method;
            parseMethodAnnotation();
            parseClassAnnotation();
        }

        boolean sync = requestConfig.sync();
        String reqUrl = requestConfig.url();
        // A relative path such as /xhr/user/getUser.do is appended to serverUri; an http or https
        // url is used as given.
        if (!reqUrl.startsWith("http://") && !reqUrl.startsWith("https://")) {
            reqUrl = serverUri + reqUrl;
        }
        MultipartEntity postEntity = null;
        List<NameValuePair> values = new ArrayList<NameValuePair>();

        char[] requestBody = null;
        // 这里用循环的方式对参数逐一解析
        if (args != null && args.length > 0) {
            // Argument i is described by paramConfigs.get(i); with no arguments, as in
            // GetUserCommand, only the v pair is sent.
            for (int i = 0; i < args.length; i++) {
                String paramName = paramConfigs.get(i).name();
                if (args[i] == null) {
                    Log.w(LOG_TAG, "index " + i + " is null , this arg will be ignored!");
                } else if (args[i] instanceof File) {

                    // Files are tested before isBody, so a File always becomes a multipart part
                    // named after its RequestParam.
                    FileBody body;
                    // An empty contentType leaves FileBody's default; UserPortraitUploadCommand
                    // supplies image/jpeg instead.
                    if (paramConfigs.get(i).contentType().equals("")) {
                        body = new FileBody((File) args[i]);
                    } else {
                        body = new FileBody((File) args[i], paramConfigs.get(i).contentType());
                    }

                    if (postEntity == null) {
                        postEntity = new MultipartEntity();
                    }
                    postEntity.addPart(paramName, body);
                } else if (paramConfigs.get(i).isBody()) {
                    // 如果是Body类型的单个参数，需要根据类型实现类型转换
                    if (args[i] instanceof char[]) {
                        // A body parameter must be a char array; any other type is logged and not
                        // sent.
                        requestBody = (char[]) args[i];
                    } else {
                        Log.w(LOG_TAG, "requestBody type is wrong: " + args[i].getClass());
                    }
                } else if (args[i] instanceof Object[]) {
                    // 如果是数组，则参数逐个添加
                    Object[] paramList = (Object[]) args[i];
                    // Each element becomes its own pair under the same name, so {1, 2} under ids
                    // gives ids=1 and ids=2; primitive arrays are not Object[] and fall through to
                    // toString.
                    for (Object param : paramList) {
                        values.add(new BasicNameValuePair(paramName, param.toString()));
                    }
                } else if (args[i] instanceof List) {
                    // 如果是列表，则参数逐项添加
                    List<Object> paramList = (List<Object>) args[i];
                    for (Object param : paramList) {
                        values.add(new BasicNameValuePair(paramName, param.toString()));
                    }
                } else {
                    // Every other value, boxed primitives included, is sent through toString, so
                    // 42L becomes 42.
                    values.add(new BasicNameValuePair(paramName, args[i].toString()));
                }
            }
        }

        List<Header> headerList = new ArrayList<Header>();
        String contentType = requestConfig.contentType();
        if (contentType != null && !contentType.equals("")) {
            headerList.add(new BasicHeader("Content-Type", contentType));
        }
        String xntes = requestConfig.xNtes();
        if (xntes != null && !xntes.equals("")) {
            headerList.add(new BasicHeader("X-NTES", xntes));
        }

        // The version pair is added last on every request, after all argument pairs.
        values.add(new BasicNameValuePair("v", LemonApplication.getApp().getString(R.string.serverVersion)));
        HttpResponse response = HttpExecutor.execute(sync, reqUrl, values, postEntity, requestBody, headerList);
        // The parser's result is returned unchanged; the proxy casts it to the method's return
        // type and unboxes it when that type is primitive.
        Object result = parser.parseResponse(response);
        Log.d("CommandProxy", "method: " + method + " , invoke end! result: " + result);
        return result;
    }

}
