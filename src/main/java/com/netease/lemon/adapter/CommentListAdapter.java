/*
 * Pages the comments of one target, either from the first page or starting from a given comment.
 * The constructor picks the path: -1 refreshes the first page, and any other id requests the
 * comment list for this.commentId from GetCommentsListRequestor. getResultCount hands the returned
 * comment offset to CommentPageCallback. Rows are drawn by CommentSubItemFactory.
 */
package com.netease.lemon.adapter;

import android.view.View;

import com.netease.lemon.activity.BaseActivity;
import com.netease.lemon.meta.vo.CommentSearchResult;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.comment.GetCommentsListRequestor;
import com.netease.lemon.storage.comment.GetCommentsRequestor;
import com.netease.lemon.widget.PullRefreshListView;

public class CommentListAdapter extends BaseCommentAdapter {

    private long commentId;


    /**
     * Constructor
     *
     * @param listView 列表
     * @param activity Activity context
     * @param emptyView 列表空时显示的View
     * @param ownerId 评论归属的Event ownerId
     * @param rootId  创意rootId
     * @param targetId  评论所属的targetId
     * @param listener  选择评论监听器
     * @param commentId  主评论id
     */
    public CommentListAdapter(PullRefreshListView listView,  BaseActivity activity, View emptyView,
                              long ownerId, long rootId, long targetId, SelectionListener listener,long commentId){
        super(listView,activity,emptyView, ownerId, rootId,targetId, listener);

        // Must be assigned before loadComments runs, because loadComments reads this field rather
        // than its argument.
        this.commentId=commentId;
        if(commentId==-1){
          this.refresh();
        }else{
         this.loadComments(commentId);
        }
    }


    /**
     * 评论是否为当前用户的评论
     */
    public boolean isOwnComment(int position){
        // position is used as a direct index into items, with no reversal mapping.
        return items.get(position).getUserId()==UserSession.getUser().getId();
    }

    @Override
    protected void loadItems(Long lastId, int start, int limit, BaseCallback<SearchResult<CommentVO>> callback) {
        GetCommentsRequestor.getComments(targetId, rootId, lastId, ownerId, start, limit, callback);
    }

    /**
     * Left empty, so calls to setRefreshEnabled change neither the refresh state nor the
     * pull-to-refresh setting of this list.
     */
    @Override
    protected void setRefreshEnabled(boolean enabled) {

    }

    @Override
    protected void loadComments(long commentId) {
        // The commentId argument is ignored in favor of this.commentId, and the reply goes to
        // commentListener.
        GetCommentsListRequestor.getCommentsList(targetId,this.commentId,1,true,commentListener) ;
    }

    @Override
    protected ViewProvider createItemFactory() {
        return new CommentSubItemFactory(this);
    }

    @Override
    protected int getResultCount(CommentSearchResult result) {
        // CommentPageCallback turns this offset into the page size and scroll position to load.
        return result.getCommentOffset();
    }
}
