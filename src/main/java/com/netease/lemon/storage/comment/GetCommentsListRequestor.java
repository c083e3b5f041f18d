/*
 * Loads a page of comments for a user. getCommentsList packs userId, beforeTime, count and include
 * with the callback and the singleton into a FetchThread for TaskExecutor, and run forwards the
 * array to execute. execute decodes the four values by position, and queryCommentsList then asks
 * the GetCommentsListCommand adapter for a CommentSearchResult, which it returns unchanged.
 */
package com.netease.lemon.storage.comment;

import com.netease.lemon.meta.vo.CommentSearchResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.comment.GetCommentsListCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class GetCommentsListRequestor  extends BaseRequestor implements Requestor {
    @Override
    public Object run(Object[] args) {
        return execute(args);
    }

    private static GetCommentsListRequestor instance = new GetCommentsListRequestor();

    private GetCommentsListRequestor() {
    }

    /**
     * beforeTime is boxed and may be null. count and include are primitives and are read back in
     * execute as Integer at position 2 and Boolean at position 3.
     */
    public static void getCommentsList(long userId, Long beforeTime, int count, boolean include, Callback<CommentSearchResult> callback) {
        FetchThread<CommentSearchResult> ft = new FetchThread<CommentSearchResult>(
                arrayOf(userId, beforeTime, count, include),
                callback,
                instance);
        TaskExecutor.execute(ft);
    }

    public CommentSearchResult execute(Object... args) {

        // userId, count and include are unboxed, so a null at position 0, 2 or 3 throws
        // NullPointerException. beforeTime is passed through as is, including null.
        long userId = (Long) getArg(args, 0, Long.class);
        Long beforeTime = (Long) getArg(args, 1, Long.class);
        int count = (Integer) getArg(args, 2, Integer.class);
        boolean include = (Boolean) getArg(args, 3, Boolean.class);

        return queryCommentsList(userId, beforeTime, count, include);
    }

    /**
     * The command adapter is looked up on every call, and its result is returned without being
     * stored.
     */
    private CommentSearchResult queryCommentsList(long userId, Long beforeTime, int count, boolean include) {
        GetCommentsListCommand command = CommandAdapterManager.getAdapter(GetCommentsListCommand.class);
        CommentSearchResult list = command.excute(userId, beforeTime, count, include);
        return list;
    }
}
