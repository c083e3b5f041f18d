/*
 * Stand-in for the YiXin open SDK (im.yixin.sdk), which has no package in any registry this build
 * can use. Only the members the program calls are here, under the SDK's own (partly obfuscated)
 * names. Nothing is sent to YiXin: see im.yixin.sdk.StandIn.
 */
package im.yixin.sdk.api;

/**
 * SendMessageToYX.Resp: the answer to a share.
 */
public class l extends b_2 {

    @Override
    public int a() {
        return 1;
    }
}
