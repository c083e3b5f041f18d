/*
 * Share page that offers an event to several targets through seven buttons, each bound to its own
 * click listener. The title, picture URL, id and ownership flag come from the intent. The Weibo
 * path starts in shareToWeibo, which first checks getWeiboApi().a(false) and otherwise builds a
 * handler kept in the static ssoHandler. shareMode picks where results are routed: mode 0 hands
 * incoming intents to getWeiboApi().a, and mode 1 hands activity results to ssoHandler. Responses
 * arrive in a(e), which shows a toast and finishes the page.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.netease.lemon.R;
import com.netease.lemon.util.ToastUtil;
import com.netease.lemon.util.WeiboShareHelper;

/**
 * 分享活动
 *
 */
public class ShareActivity extends BaseActivity implements com.sina.weibo.sdk.api.a.h {

    private ImageView shareWeiboButton;
    private ImageView shareWeixinButton;
    private ImageView shareWeixinFriendButton;
    private ImageView shareYixinFriendButton;
    private ImageView shareYixinButton;
    private ImageView shareQqzoneButton;
    private ImageView shareRenrenButton;

    /**
     * The field is static; it is cleared when the instance that set it is destroyed.
     * onActivityResult uses whichever handler the latest shareToWeibo call set.
     */
    private static com.sina.weibo.sdk.auth.a.a_2 ssoHandler;
    /**
     * Records the handler this instance created, so onDestroy can tell whether the static field
     * still points at it.
     */
    private com.sina.weibo.sdk.auth.a.a_2 ownSsoHandler;
    Activity activity;
    String eventTitle;
    String eventPicUrl;
    Long eventId;
    /**
     * 是否是我的活动
     */
    boolean isMyEvent;
    int shareMode;

    /**
     * onCreate事件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_share);
        Intent intent = getIntent();
        activity = this;
        eventTitle = intent.getStringExtra("event_title");
        eventPicUrl = intent.getStringExtra("event_pic_url");
        eventId = intent.getLongExtra("event_id", 0L);
        isMyEvent = intent.getBooleanExtra("event_is_my_event", false);

        bindViews();
        setClickListeners();

        // Only a recreated activity passes its launch intent back to the Weibo api here, and only
        // in mode 0.
        if (savedInstanceState != null) {
            switch (shareMode) {
                case 0:
                    WeiboShareHelper.getWeiboApi().a(intent, this);
                    break;
            }
        }
    }

    /**
     * 处理页面返回事件
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 发布微博
        switch (shareMode) {
            case 1:
                // Results without data are not forwarded to ssoHandler.
                if (data != null)
                    ssoHandler.a(requestCode, resultCode, data);
                break;
        }

    }

    /**
     * onNew事件
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        switch (shareMode) {
            case 0:
                WeiboShareHelper.getWeiboApi().a(intent, this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The static is cleared only when it still holds this instance's handler, so a handler set
        // by a newer instance survives.
        if (ssoHandler != null && ssoHandler == ownSsoHandler) {
            ssoHandler = null;
        }
        ownSsoHandler = null;
        super.onDestroy();
    }

    /**
     * 分享结果回调
     *
     * @param baseResponse
     */
    @Override
    public void a(com.sina.weibo.sdk.api.a.e baseResponse) {
        // Values 0, 1 and 2 of baseResponse.b choose the success, cancel and failure toasts; the
        // failure toast appends baseResponse.c after a full-width colon. Each of these finishes
        // the page. Any other value shows nothing and leaves the page open.
        switch (baseResponse.b) {
            case 0:
                ToastUtil.showToastResource(R.string.share_suc);
                finish();
                break;
            case 1:
                ToastUtil.showToastResource(R.string.share_cancel);
                finish();
                break;
            case 2:
                ToastUtil.showToast(getString(R.string.share_fail) + "：" + baseResponse.c);
                finish();
                break;
        }
    }

    /**
     * 页面绑定内部view
     */
    private void bindViews() {
        shareWeiboButton = (ImageView) findViewById(R.id.btn_share_to_weibo);
        shareWeixinFriendButton = (ImageView) findViewById(R.id.btn_share_to_weixin_friend);
        shareWeixinButton = (ImageView) findViewById(R.id.btn_share_to_weixin);
        shareYixinFriendButton = (ImageView) findViewById(R.id.btn_share_to_yixin_friend);
        shareYixinButton = (ImageView) findViewById(R.id.btn_share_to_yixin);
        shareQqzoneButton = (ImageView) findViewById(R.id.btn_share_to_qqzone);
        shareRenrenButton = (ImageView) findViewById(R.id.btn_share_to_renren);
    }

    /**
     * 设置监听事件
     */
    private void setClickListeners() {
        shareWeiboButton.setOnClickListener(new ShareWeiboClickListener(this));
        shareWeixinButton.setOnClickListener(new WeChatSessionShareClickListener(this));
        shareWeixinFriendButton.setOnClickListener(new WeChatTimelineShareClickListener(this));
        shareYixinButton.setOnClickListener(new YiXinSessionShareClickListener(this));
        shareYixinFriendButton.setOnClickListener(new YiXinTimelineShareClickListener(this));
        shareQqzoneButton.setOnClickListener(new ShareFinishClickListener(this));
        shareRenrenButton.setOnClickListener(new RenrenShareClickListener(this));
    }

    /**
     * 分享到微博
     *
     * @param context
     * @param eventTitle
     * @param eventShareImageUrl
     * @param eventId
     * @param isMyEvent
     * @param listener
     */
    public void shareToWeibo(Activity context, String eventTitle, String eventShareImageUrl, Long eventId, Boolean isMyEvent, com.sina.weibo.sdk.auth.d listener) {
        try {
            // A false result or a thrown d both show the not-installed toast and finish the page
            // before any handler is built.
            if (!WeiboShareHelper.getWeiboApi().a(false)) {
                ToastUtil.showToastResource(R.string.share_weibo_not_installed);
                this.finish();
                return;
            }
        } catch (com.sina.weibo.sdk.a.d ex) {
            ex.printStackTrace();
            ToastUtil.showToastResource(R.string.share_weibo_not_installed);
            this.finish();
            return;
        }

        String appKey = "YOUR_WEIBO_APP_KEY"; //appKey
        String redirectUrl = "https://api.weibo.com/oauth2/default.html"; //重定向url
        // Scopes are joined into one comma-separated string with no spaces.
        String scope =
                // 多个scope信息用逗号隔开
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog,"
                        + "invitation_write";

        com.sina.weibo.sdk.auth.c authInfo = new com.sina.weibo.sdk.auth.c(context, appKey, redirectUrl, scope);
        com.sina.weibo.sdk.auth.b mWeiboAuth = new com.sina.weibo.sdk.auth.b(context, authInfo);

        // Each call replaces the static handler, so onActivityResult always forwards to the one
        // built by the latest call.
        ssoHandler = new com.sina.weibo.sdk.auth.a.a_2(context, mWeiboAuth);
        ownSsoHandler = ssoHandler;
        ssoHandler.a(listener);
    }

}
