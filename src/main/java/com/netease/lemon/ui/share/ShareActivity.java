/*
 * Shows the event share screen: start checks the network and packs the event title, picture URL,
 * id and two flags into an intent, and onCreate reads them back, builds the link and text to share
 * and wires seven buttons to click listeners. The shareMode field selects how returning data is
 * routed. In mode 0, incoming intents go to the object from WeiboApiFactory.getApi(). In mode 1,
 * activity results go to the static ssoHandler that authorizeWeibo creates. The a(e) callback
 * turns the response code into a toast and closes the screen.
 */
package com.netease.lemon.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.netease.lemon.R;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.util.NetworkUtils2;
import com.netease.lemon.util.ToastUtils;

public class ShareActivity extends BaseActivity implements com.sina.weibo.sdk.api.a.h {
    String eventTitle, picUrl, shareUrl;
    Long eventId;
    String shareText;
    Activity activity;
    boolean isMyEvent;
    /**
     * shareMode is read by onCreate, onNewIntent and onActivityResult; it starts at 0, so unless
     * it is set elsewhere the intent-forwarding branch is the one taken.
     */
    int shareMode;

    private ImageView btnWeibo, btnWeixinFriend, btnWeixin, btnYixinFriend, btnYixin, btnQqZone, btnRenren;

    public static void start(Context context, final String eventTitle, final String eventPicUrl,
                             final long eventId, final boolean isMyEvent, final boolean isHuodong) {
        // When checkNetwork reports false the method returns without starting the activity, and
        // the caller gets no error back.
        if (!NetworkUtils2.checkNetwork()) {
            return ;
        }
        Intent intent = new Intent(context, ShareActivity.class);
        // These extra keys must match the ones read in onCreate, or the values arrive as null or
        // as their defaults.
        intent.putExtra("event_title", eventTitle);
        intent.putExtra("event_pic_url", eventPicUrl);
        intent.putExtra("event_id", eventId);
        intent.putExtra("event_is_my_event", isMyEvent);
        intent.putExtra("com.netease.lemon.is_huodong", isHuodong);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.event_share);

        final Intent intent = getIntent();
        activity = this;
        eventTitle = intent.getStringExtra("event_title");
        // The title is the one required extra: without it the screen closes and returns before any
        // view or listener is set up.
        if (eventTitle == null) {
            finish();
            return;
        } else {
            picUrl = intent.getStringExtra("event_pic_url");
            // eventId falls back to 0 when the extra is absent, and that value is then formatted
            // into the web path below.
            eventId = intent.getLongExtra("event_id", 0);
            isMyEvent = intent.getBooleanExtra("event_is_my_event", false);
            final boolean isHuodong = intent.getBooleanExtra("com.netease.lemon.is_huodong", false);
            // Activity shares use their own path and fixed text. Event shares quote the title
            // between a prefix and a suffix, with a different pair for the user's own events; for
            // a title X the text is prefix + "X" + suffix.
            if (isHuodong) {
                shareUrl = getString(R.string.serverUri) + getString(R.string.label_huodong_webViewPath, eventId);
                shareText = getString(R.string.label_huodong_shareText);
            } else {
                shareUrl = getString(R.string.serverUri) + getString(R.string.label_eventDetail_webPath, eventId);
                if (isMyEvent) {
                    shareText = getString(R.string.share_description_prefix_my_event) + "\""
                            + eventTitle + "\"" + getString(R.string.share_description_suffix_my_event);
                } else {
                    shareText = getString(R.string.share_description_preix) + "\""
                            + eventTitle + "\"" + getString(R.string.share_description_suffix);
                }
            }
        }
        // Init views
        initViews();

        // bind listeners
        bindListeners();

        // Handle Weibo response when recreated
        if (savedInstanceState != null) {
            // On recreation in mode 0, the launching intent is passed to the object from
            // WeiboApiFactory.getApi(), with this activity as the handler.
            switch (shareMode) {
                case 0:
                    WeiboApiFactory.getApi().a(intent, this);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // In mode 1 the result is forwarded to the static ssoHandler, but only when data is not
        // null; other modes ignore results.
        switch (shareMode) {
            case 1:
                if (data != null) {
                    ssoHandler.a(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        switch (shareMode) {
            case 0:
                // The API object is checked for null before the new intent is passed to it, with
                // this activity as the handler.
                final com.sina.weibo.sdk.api.a.i handler = WeiboApiFactory.getApi();
                if (handler != null) {
                    handler.a(intent, this);
                }
                break;
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.api.a.e response) {
        // Codes 0, 1 and 2 each show a toast (success, cancel, or failure with response.c appended
        // after a full-width colon) and then close the screen; any other code leaves the screen
        // open with no message.
        switch (response.b) {
            case 0:
                ToastUtils.show(R.string.share_suc);
                finish();
                break;
            case 1:
                ToastUtils.show(R.string.share_cancel);
                finish();
                break;
            case 2:
                ToastUtils.show(getString(R.string.share_fail) + "：" + response.c);
                finish();
                break;
        }
    }

    private void initViews() {
        // All seven ids must exist in the event_share layout, because bindListeners runs next and
        // calling setOnClickListener on a null button would throw.
        btnWeibo = (ImageView) findViewById(R.id.btn_share_to_weibo);
        btnWeixinFriend = (ImageView) findViewById(R.id.btn_share_to_weixin_friend);
        btnWeixin = (ImageView) findViewById(R.id.btn_share_to_weixin);
        btnYixinFriend = (ImageView) findViewById(R.id.btn_share_to_yixin_friend);
        btnYixin = (ImageView) findViewById(R.id.btn_share_to_yixin);
        btnQqZone = (ImageView) findViewById(R.id.btn_share_to_qqzone);
        btnRenren = (ImageView) findViewById(R.id.btn_share_to_renren);
    }

    private void bindListeners() {
        // Each listener gets this activity as its only constructor argument.
        btnWeibo.setOnClickListener(new WeiboShareClickListener(this));
        btnWeixin.setOnClickListener(new WeixinShareClickListener(this));
        btnWeixinFriend.setOnClickListener(new WeixinFriendShareClickListener(this));
        btnYixin.setOnClickListener(new YixinShareClickListener(this));
        btnYixinFriend.setOnClickListener(new YixinFriendShareClickListener(this));
        btnQqZone.setOnClickListener(new QzoneShareClickListener(this));
        btnRenren.setOnClickListener(new RenrenShareClickListener(this));
    }

    /**
     * 微博 SSO 授权类
     */
    private static com.sina.weibo.sdk.auth.a.a_2 ssoHandler;
    /**
     * ssoHandler is static and so shared by all instances; ownSsoHandler records the handler this
     * instance created, so onDestroy can tell the two apart.
     */
    private com.sina.weibo.sdk.auth.a.a_2 ownSsoHandler;

    @Override
    protected void onDestroy() {
        // The static handler is cleared only if this instance created it, so destroying an older
        // instance does not drop a handler that a newer instance still relies on.
        if (ssoHandler != null && ssoHandler == ownSsoHandler) {
            ssoHandler = null;
        }
        ownSsoHandler = null;
        super.onDestroy();
    }

    /**
     * 发起微博授权。
     */
    public void authorizeWeibo(final Activity activity, final String title,
                               final String picUrl, final Long eventId,
                               final Boolean fromGroup,
                               final com.sina.weibo.sdk.auth.d listener) {
        // 检查微博客户端是否可用
        try {
            // If the check returns false or throws the library's exception, the user sees the
            // not-installed toast and the screen closes without starting authorization.
            if(!WeiboApiFactory.getApi().a(false)) {
                ToastUtils.show(R.string.share_weibo_not_installed);
                finish();
                return ;
            }
        } catch (com.sina.weibo.sdk.a.d e) {
            e.printStackTrace();
            ToastUtils.show(R.string.share_weibo_not_installed);
            finish();
            return ;
        }

        // Builds the auth object from the activity, a key string, a URL and a comma-separated
        // permission list, then wraps it in the request object that the handler is built from.
        final com.sina.weibo.sdk.auth.c authInfo = new com.sina.weibo.sdk.auth.c(activity, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        final com.sina.weibo.sdk.auth.b_2 authRequest = new com.sina.weibo.sdk.auth.b_2(activity, authInfo);
        ssoHandler = new com.sina.weibo.sdk.auth.a.a_2(activity, authRequest);
        // The new handler is stored both statically, for onActivityResult, and per instance, for
        // onDestroy, before a(listener) is called on it.
        ownSsoHandler = ssoHandler;

        ssoHandler.a(listener);
    }
}
