/*
 * Fetches a single comment. getComment queues a FetchThread on TaskExecutor carrying the event and
 * comment ids, the callback and the singleton, and run forwards the array to execute. execute
 * reads the two ids by position and returns the CommentVO from the GetCommentCommand adapter.
 * Unlike CommentRequestor and DeleteCommentRequestor, it sends no operator email.
 */
package com.netease.lemon.storage.comment;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.comment.GetCommentCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class GetCommentRequestor extends BaseRequestor implements Requestor {

    @Override
    public Object run(Object[] args) {
        return execute(args);
    }

    private static GetCommentRequestor instance = new GetCommentRequestor();

    private GetCommentRequestor() {
    }

    public static void getComment(long eventId, long commentId, Callback<CommentVO> callback){
        FetchThread<CommentVO> ft = new FetchThread<CommentVO>(
                arrayOf(eventId, commentId),
                callback,
                instance);
        TaskExecutor.execute(ft);
    }

    public CommentVO execute(Object... args) {
        initDefaults();

        // Both values are unboxed to long, so a null at position 0 or 1 throws
        // NullPointerException.
        long eventId = (Long) getArg(args, 0, Long.class);
        long commentId = (Long) getArg(args, 1, Long.class);

        GetCommentCommand command = CommandAdapterManager.getAdapter(GetCommentCommand.class);
        CommentVO result = command.excute(eventId, commentId);
        return result;
    }
}
