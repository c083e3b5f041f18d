/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), which has no package in any
 * registry this build can use. This class is not part of the SDK: it holds the stand-in's settings
 * and keeps the last message the app handed over, so that a test or a run can read it. Nothing is
 * ever sent to WeChat or anywhere else.
 */
package com.tencent.mm.sdk.openapi;

public final class StandIn {

    /**
     * Whether the WeChat app counts as installed (system property lemon.sdk.wechat.installed,
     * default true). When false, the API reports version 0 and sends nothing, as the SDK does.
     */
    public static volatile boolean installed = !"false".equals(System.getProperty("lemon.sdk.wechat.installed"));

    /**
     * The API level the installed WeChat reports (system property lemon.sdk.wechat.api, default
     * 0x21020001, the first level with timeline sharing).
     */
    public static volatile int supportApi = Integer.getInteger("lemon.sdk.wechat.api", 0x21020001);

    /** The app id of the last registerApp call. */
    public static volatile String registeredAppId;

    /** The last message handed to sendReq: transaction, scene (0 chat, 1 timeline), title, text, URL. */
    public static volatile String lastTransaction;
    public static volatile int lastScene = -1;
    public static volatile String lastTitle;
    public static volatile String lastText;
    public static volatile String lastUrl;
    /** Bytes of the thumbnail image of the last message, -1 when it had none. */
    public static volatile int lastImageSize = -1;
    /** How many messages were handed over since the process started. */
    public static volatile int requestCount;

    private StandIn() {
    }

    static synchronized void record(j req) {
        WXMediaMessage msg = req.b;
        lastTransaction = req.a;
        lastScene = req.c;
        lastTitle = msg == null ? null : msg.title;
        lastText = msg == null ? null : msg.description;
        lastUrl = msg == null || msg.mediaObject == null ? null : msg.mediaObject.webpageUrl;
        lastImageSize = msg == null || msg.thumbData == null ? -1 : msg.thumbData.length;
        requestCount++;
    }
}
