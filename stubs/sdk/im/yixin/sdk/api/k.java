/*
 * Stand-in for the YiXin open SDK (im.yixin.sdk), which has no package in any registry this build
 * can use. Only the members the program calls are here, under the SDK's own (partly obfuscated)
 * names. Nothing is sent to YiXin: see im.yixin.sdk.StandIn.
 */
package im.yixin.sdk.api;

/**
 * SendMessageToYX.Req: a is the transaction, b the message, c the scene (0 chat, 1 timeline).
 */
public class k extends a_2 {

    public String a;

    public YXMessage b;

    public int c;

    @Override
    public int a() {
        return 1;
    }
}
