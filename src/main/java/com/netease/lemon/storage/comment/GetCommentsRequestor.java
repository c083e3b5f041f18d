/*
 * Loads comments for an event within a calendar. getComments queues a FetchThread on TaskExecutor
 * holding six positional values, the callback and the singleton, and run passes the values to
 * execute. execute unpacks eventId, calendarId, commentId, beforeTime, dir and count.
 * queryComments then calls the CommentsListCommand adapter and logs the pagination total before
 * returning the SearchResult.
 */
package com.netease.lemon.storage.comment;

import android.util.Log;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.comment.CommentsListCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class GetCommentsRequestor extends BaseRequestor implements Requestor {

    @Override
    public Object run(Object[] args) {
        return execute(args);
    }

    private static GetCommentsRequestor instance = new GetCommentsRequestor();

    private GetCommentsRequestor() {
    }

    /**
     * commentId and beforeTime are boxed and may be null. dir and count must follow them, because
     * execute reads positions 4 and 5 as Integer.
     */
    public static void getComments(long eventId, long calendarId, Long commentId, Long beforeTime, int dir, int count, Callback<SearchResult<CommentVO>> callback) {
        FetchThread<SearchResult<CommentVO>> ft = new FetchThread<SearchResult<CommentVO>>(
                arrayOf(eventId, calendarId, commentId, beforeTime, dir,count),
                callback,
                instance);
        TaskExecutor.execute(ft);
    }

    public SearchResult<CommentVO> execute(Object... args) {

        // Primitive targets mean a null at position 0, 1, 4 or 5 throws NullPointerException when
        // unboxed.
        long eventId = (Long) getArg(args, 0, Long.class);
        long calendarId = (Long) getArg(args, 1, Long.class);
        Long commentId = (Long) getArg(args, 2, Long.class);
        Long beforeTime = (Long) getArg(args, 3, Long.class);
        int dir = (Integer) getArg(args, 4, Integer.class);
        int count = (Integer) getArg(args, 5, Integer.class);

        return queryComments(eventId, calendarId, commentId, beforeTime, dir, count);
    }

    private SearchResult<CommentVO> queryComments(long eventId, long calendarId, Long commentId, Long beforeTime, int dir, int count) {
        CommentsListCommand command = CommandAdapterManager.getAdapter(CommentsListCommand.class);
        SearchResult<CommentVO> list = command.excute(eventId, calendarId, commentId, beforeTime, dir, count);
        // This line dereferences list and its pagination, so a null result or a null pagination
        // from the adapter throws NullPointerException here, before anything is returned.
        Log.i("GetCommentsRequestor", "eventId:" + eventId + ",calendarId:" + calendarId + ",commentId:" + beforeTime + ",total:" + list.getPagination().getTotal());
        return list;
    }
}
