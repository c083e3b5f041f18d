/*
 * Deletes a comment. deleteComment wraps the event and comment ids, the callback and the singleton
 * in a FetchThread for TaskExecutor, and run hands the array to execute. execute reads both ids
 * back by position, adds the current account's email as operator, and returns the Boolean reported
 * by the DeleteCommentCommand adapter.
 */
package com.netease.lemon.storage.comment;

import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.comment.DeleteCommentCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class DeleteCommentRequestor extends BaseRequestor implements Requestor{

    @Override
    public Object run(Object[] args) {
        return execute(args);
    }

    private static DeleteCommentRequestor instance = new DeleteCommentRequestor();

    private DeleteCommentRequestor() {
    }
    /**
     * Position 0 holds the event id and position 1 the comment id, and execute reads them in that
     * order.
     */
    public static void deleteComment(long eventId, long commentId, Callback<Boolean> callback){
        FetchThread<Boolean> ft = new FetchThread<Boolean>(
                arrayOf(eventId, commentId),
                callback,
                instance);
        TaskExecutor.execute(ft);
    }
    public Boolean execute(Object... args) {
        initDefaults();

        // Both ids are unboxed to long, so a null at either position throws NullPointerException
        // before the command is called.
        long eventId = (Long) getArg(args, 0, Long.class);
        long commentId = (Long) getArg(args,1,Long.class);
        // The email is taken from UserSession when execute runs, so it belongs to whichever
        // account is current then.
        String operatorEmail = UserSession.getAccount().getUserEmail();

        DeleteCommentCommand command = CommandAdapterManager.getAdapter(DeleteCommentCommand.class);
        Boolean result = command.excute(eventId, commentId,operatorEmail);
        return result;
    }
}
