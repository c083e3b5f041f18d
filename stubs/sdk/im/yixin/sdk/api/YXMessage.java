/*
 * Stand-in for the YiXin open SDK (im.yixin.sdk), which has no package in any registry this build
 * can use. Only the members the program calls are here, under the SDK's own (partly obfuscated)
 * names. Nothing is sent to YiXin: see im.yixin.sdk.StandIn.
 */
package im.yixin.sdk.api;

public class YXMessage {

    public YXWebPageMessageData messageData;

    public String title;

    public String description;

    public byte[] thumbData;

    public YXMessage(YXWebPageMessageData messageData) {
        this.messageData = messageData;
    }
}
