/*
 * Pages the user's direct-message conversations, one row per participant, keyed by latest message
 * time. DirectMsgViewProvider builds the rows. Rows are deleted on the server through
 * DeleteMessageCallback or dropped locally. openChat starts ConversationActivity through the
 * fragment. When the host is a MessageActivity, each deletion asks it to refresh its news status.
 */
package com.netease.lemon.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.netease.lemon.activity.BaseActivity;
import com.netease.lemon.activity.ConversationActivity;
import com.netease.lemon.activity.MessageActivity;
import com.netease.lemon.meta.vo.DirectMsgConversationMetaVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.directmsg.DelConversationRequestor;
import com.netease.lemon.storage.directmsg.GetConversationMetasRequestor;
import com.netease.lemon.widget.PullRefreshListView;
import com.netease.lemon.widget.BackgroundHelper;

import java.util.LinkedList;
import java.util.List;

public class DirectMsgAdapter extends PagedListAdapter<DirectMsgConversationMetaVO> {

    private Fragment fragment;

    public DirectMsgAdapter(PullRefreshListView listView, Fragment fragment, BaseActivity activity, View emptyView) {
        super(listView, activity, emptyView);
        this.fragment = fragment;
        // Replaces the list set by the superclass constructor with a LinkedList.
        this.items = new LinkedList<DirectMsgConversationMetaVO>();
    }

    @Override
    protected void loadItems(Long nextCursor, int page, int pageSize, BaseCallback<SearchResult<DirectMsgConversationMetaVO>> callback) {
        GetConversationMetasRequestor.getConversationMetas(nextCursor, page, pageSize, callback);
    }

    @Override
    protected long getItemKey(DirectMsgConversationMetaVO meta) {
        return meta.getLatestTime();
    }

    @Override
    protected void onNewerPage(SearchResult<DirectMsgConversationMetaVO> result) {
        // Before the base class merges a newer page, the stored row of each participant in that
        // page is dropped if it is older. Example: a stored row for participant 7 at time 100 is
        // removed by an incoming one at 150. An incoming one at 90 leaves it in place.
        List<DirectMsgConversationMetaVO> metas = result.getResult();
        for (DirectMsgConversationMetaVO meta : metas) {
            // Scans from the end and removes at most one stored row per incoming item.
            for (int i = items.size() - 1; i >= 0; i--) {
                DirectMsgConversationMetaVO item = items.get(i);
                if (meta.getLatestTime() > item.getLatestTime() && meta.getParticipant().getId().equals(item.getParticipant().getId())) {
                    items.remove(i);
                    break;
                }
            }
        }
        super.onNewerPage(result);
    }

    @Override
    protected ViewProvider createItemFactory() {
        return new DirectMsgViewProvider(this);
    }


    public void openConversation(int position) {
        // Sends a delete request for that row's participant. DeleteMessageCallback captures the
        // row now and removes it once the server confirms.
        DelConversationRequestor.deleteConversation(items.get(position).getParticipant().getId(),
                new DeleteMessageCallback(this, position));
    }

    public void removeConversation(long participantId) {
        // Removes only the first row for the participant. The break avoids using the stale count
        // after the removal.
        int count = items.size();
        for (int i = 0; i < count; i++) {
            DirectMsgConversationMetaVO vo = items.get(i);
            if (vo.getParticipant().getId().longValue() == participantId) {
                // The title refresh runs before the row is removed.
                updateActivityTitle();

                items.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void updateLatestContent(long userId, String content) {
        // Only the first matching row is updated.
        for (DirectMsgConversationMetaVO vo : this.items) {
            if (vo.getParticipant().getId().longValue() == userId) {
                vo.setLatestContent(content);
                this.notifyDataSetChanged();
                break;
            }
        }
    }

    final void updateActivityTitle() {
        if (activity instanceof MessageActivity) {
            ((MessageActivity) activity).refreshNewsStatus();
        }
    }

    void setItemBackground(View convertView, Drawable drawable) {
        BackgroundHelper.setBackground(convertView, drawable);
    }

    void openChat(long participantId, String nickName) {
        Intent intent = new Intent(activity, ConversationActivity.class);
        intent.putExtra("com.netease.lemon.USERID", participantId);
        intent.putExtra("profile_nickname", nickName);
        // Request code 3 routes the result to this fragment's onActivityResult.
        fragment.startActivityForResult(intent, 3);
    }


}
