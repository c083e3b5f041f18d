/*
 * Resolves a single channel by reusing the suggested-channel load and filtering its result with
 * ChannelLookupCallback; lookup does not use fetch, which returns null.
 */
package com.netease.lemon.storage.subscription;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;

public class ChannelLookupRequestor  extends BaseRequestor{

    @Override
    public Object run(Object[] params) {
        return fetch(params);
    }

    public static void lookup(long calendarId, long channelId, Callback<ChannelVO> callback) {
        // The callback's constructor takes channelId before calendarId, the reverse of lookup's
        // parameter order.
        GetSuggestChannelRequestor.load(new ChannelLookupCallback(channelId, calendarId, callback));
    }

    @Deprecated
    public ChannelVO fetch(Object... params) {
        return null;
    }
}
