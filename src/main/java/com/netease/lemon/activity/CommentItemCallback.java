/*
 * Fills the header view of a single comment once its CommentVO arrives, and handles a failure to
 * load it. onSuccess builds a CommentViewHolder over owner.commentView and binds the author, time,
 * text and sequence. It then sets the activity's reply state, and only at the end creates the
 * CommentListController and the InputPanelPresenter for the reply list. onError shows a toast
 * chosen by the ApiException error code, and closes the activity when the comment is blocked or
 * gone.
 */
package com.netease.lemon.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.exception.ApiException;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.ErrorCode;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.DateUtil;
import com.netease.lemon.util.EmojiUtil;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.ToastUtil;
import com.netease.lemon.util.UserPortraitUtil;
import com.netease.lemon.widget.InputPanelPresenter;

import java.util.Date;

class CommentItemCallback extends BaseCallback<CommentVO> {
    final CommentLikeController owner;

    CommentItemCallback(CommentLikeController owner){
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(CommentVO response) {
        // A new holder is made on each success and stored on the owner, so readers of
        // owner.viewHolder see this binding.
        owner.viewHolder = createHolder();

        // True only when the logged-in user wrote the comment; the check below uses it to decide
        // whether to register the context menu.
        boolean showDeleteOptionEnabled = UserSession.getUser().getId() == response.getUserId();
        ImageRequestor.load(UserPortraitUtil.buildPortraitUrl(ImageSize.L, response.getUserName()), owner.viewHolder.headIcon);
        // CommentHeadClickListener reads this user id tag to open the author's home.
        owner.viewHolder.headIcon.setTag(response.getUserId());
        owner.viewHolder.nickname.setText(response.getNickName());
        owner.viewHolder.nickname.setTag(response.getUserId());
        owner.viewHolder.createTime.setText(DateUtil.formatSmartDateTime(new Date(response.getCreateTime())));
        EmojiUtil.showEmojiText(owner.activity,owner.viewHolder.content, response.getContent());
        owner.setLikeCount(response.getCommentCount());
        // The sequence is shown with a leading hash, so seq 7 appears as #7.
        owner.viewHolder.sequence.setText("#"+response.getSeq());

        //Only the current user's own comment gets a context menu
        if(showDeleteOptionEnabled){
            owner.activity.registerForContextMenu(owner.commentView);
        }
        // CommentReplyClickListener and CommentItemClickListener both read this flag before they
        // show the input bar.
        owner.activity.isReplyAllowed = response.isCommentEnabled();
        if (owner.activity.isReplyAllowed) {
            owner.activity.inputBar.setHint(R.string.comment);
        } else {
            owner.activity.disableReply();
        }
        owner.commentView.setOnClickListener(new CommentReplyClickListener(this));
        owner.liked = true;
        
        // The list controller and the input presenter are created only after the comment has
        // loaded, so no reply list is built on error.
        owner.activity.commentHandler = new CommentListController(owner.activity);
        owner.activity.commentList = new InputPanelPresenter<CommentVO>(owner.activity.commentHandler, owner.activity.emojiBar,
                owner.activity.inputBar);
    }

    @Override
    public void onError(Exception exception){
        super.onError(exception);
        // Only an ApiException gets a specific toast; any other exception gets just the base
        // handling.
        if (exception instanceof ApiException) {
            //show according toast msg when error occured
            ApiException apiException = (ApiException)exception;
            String code = apiException.getErrorCode();
            String message = apiException.getTarget();
            // For a blocked error, the target string picks the toast. A target other than comment
            // or event shows no toast, but the page still finishes.
            if(code.equals(ErrorCode.BLOCKED.toString())) {
                //show error message and then exit the page
                if(message.equals("comment")) {
                    ToastUtil.showToastResource(R.string.msg_prohibited_get_response_fail);
                } else if(message.equals("event")) {
                    ToastUtil.showToastResource(R.string.msg_prohibited_get_responses_fail);
                }
                owner.activity.finish();
            } else if(code.equals(ErrorCode.COMMENT_NOT_EXIST.toString())) {
                //comment does not exist, exit the page
                ToastUtil.showToastResource(R.string.msg_get_reponse_fail_comment_not_exist);
                owner.activity.finish();
            } else {
                // Any other error code shows a generic toast and leaves the page open.
                ToastUtil.showToastResource(R.string.msg_get_reponse_fail);
            }
        }
    }

    /**
     * Looks up each child view of owner.commentView and wires the head icon click. It also stores
     * the holder as the view's tag.
     */
    private CommentViewHolder createHolder(){
        final CommentViewHolder holder = new CommentViewHolder(owner);
        holder.headIcon = (ImageView) owner.commentView.findViewById(R.id.event_item_head_icon);
        holder.headIcon.setOnClickListener(new CommentHeadClickListener(this));
        holder.nickname = (TextView) owner.commentView.findViewById(R.id.nickname);
        holder.createTime = (TextView) owner.commentView.findViewById(R.id.createTime);
        holder.content = (TextView) owner.commentView.findViewById(R.id.content);
        holder.sequence = (TextView) owner.commentView.findViewById(R.id.sequence);
        holder.commentCount = (TextView) owner.commentView.findViewById(R.id.commentCount);
        holder.bottomLine = owner.commentView.findViewById(R.id.bottom_line);
        owner.commentView.setTag(holder);
        return holder;
    }
}
