/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which has no package in any registry this
 * build can use. This class is not part of the SDK: it holds the stand-in's settings and keeps the
 * last message the app handed over, so that a test or a run can read it. Nothing is ever sent to
 * Weibo or anywhere else, and no Weibo account is involved.
 */
package com.sina.weibo.sdk;

public final class StandIn {

    /**
     * Whether the Weibo app counts as installed (system property lemon.sdk.weibo.installed,
     * default true). When false, checkEnvironment throws as the SDK does.
     */
    public static volatile boolean installed = !"false".equals(System.getProperty("lemon.sdk.weibo.installed"));

    /**
     * The API level the installed Weibo reports (system property lemon.sdk.weibo.api, default
     * 10351, the first level that takes text with an image).
     */
    public static volatile int supportApi = Integer.getInteger("lemon.sdk.weibo.api", 10351);

    /**
     * Whether the user grants the app's authorization request (system property
     * lemon.sdk.weibo.authorize, default true); when false the request is cancelled.
     */
    public static volatile boolean authorize = !"false".equals(System.getProperty("lemon.sdk.weibo.authorize"));

    /** The account id a granted authorization names (system property lemon.sdk.weibo.uid). */
    public static volatile String uid = System.getProperty("lemon.sdk.weibo.uid", "stand-in");

    /** The last message handed to sendRequest: transaction, text, image bytes (-1: none). */
    public static volatile String lastTransaction;
    public static volatile String lastText;
    public static volatile int lastImageSize = -1;
    /** How many messages were handed over since the process started. */
    public static volatile int requestCount;

    private StandIn() {
    }

    public static synchronized void record(String transaction, String text, byte[] image) {
        lastTransaction = transaction;
        lastText = text;
        lastImageSize = image == null ? -1 : image.length;
        requestCount++;
    }
}
