/*
 * Stand-in for the YiXin open SDK (im.yixin.sdk), which has no package in any registry this build
 * can use. This class is not part of the SDK: it holds the stand-in's setting and keeps the last
 * message the app handed over, so that a test or a run can read it. Nothing is ever sent to YiXin
 * or anywhere else.
 */
package im.yixin.sdk;

public final class StandIn {

    /**
     * Whether the YiXin app counts as installed (system property lemon.sdk.yixin.installed,
     * default true). When false, isYXAppInstalled is false and nothing is taken.
     */
    public static volatile boolean installed = !"false".equals(System.getProperty("lemon.sdk.yixin.installed"));

    /** The app id of the last registerApp call. */
    public static volatile String registeredAppId;

    /** The last message handed to sendRequest: transaction, scene (0 chat, 1 timeline), title, text, URL. */
    public static volatile String lastTransaction;
    public static volatile int lastScene = -1;
    public static volatile String lastTitle;
    public static volatile String lastText;
    public static volatile String lastUrl;
    /** Bytes of the thumbnail image of the last message, -1 when it had none. */
    public static volatile int lastImageSize = -1;
    /** How many messages were handed over since the process started. */
    public static volatile int requestCount;

    /**
     * The extras of the intent that starts yxapi.YXEntryActivity as the YiXin app would: an answer
     * (code, type 1 for a share or 2 for an authorisation with its code) or a message request (title).
     */
    public static final String EXTRA_CODE = "yixin.resp.code";
    public static final String EXTRA_TYPE = "yixin.resp.type";
    public static final String EXTRA_AUTH_CODE = "yixin.resp.authCode";
    public static final String EXTRA_TITLE = "yixin.req.title";

    private StandIn() {
    }

    public static synchronized void record(String transaction, int scene, String title, String text, String url,
            byte[] image) {
        lastTransaction = transaction;
        lastScene = scene;
        lastTitle = title;
        lastText = text;
        lastUrl = url;
        lastImageSize = image == null ? -1 : image.length;
        requestCount++;
    }
}
