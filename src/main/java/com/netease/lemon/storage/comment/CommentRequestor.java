/*
 * Posts a comment in the background. addComment packs its arguments, the callback and the shared
 * singleton into a FetchThread and hands it to TaskExecutor, and run forwards the argument array
 * to execute. execute unpacks the five values by position, adds the signed-in account's email, and
 * returns the CommentVO that the CommentCommand adapter produces.
 */
package com.netease.lemon.storage.comment;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.comment.CommentCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class CommentRequestor extends BaseRequestor implements Requestor {

    /**
     * Reached through the Requestor interface and only delegates to execute, so the array given
     * here must keep addComment's order: event, calendar, user, comment, content.
     */
    @Override
    public Object run(Object[] args) {
        return execute(args);
    }

    /**
     * This single shared instance is handed to every FetchThread, and the private constructor
     * keeps any other instance from being created.
     */
    private static CommentRequestor instance = new CommentRequestor();

    private CommentRequestor() {
    }

    public static void addComment(Long eventId, long calendarId, long userId, Long commentId, String content,
                                  Callback<CommentVO> callback) {
        FetchThread<CommentVO> ft = new FetchThread<CommentVO>(
                arrayOf(eventId, calendarId, userId, commentId, content),
                callback,
                instance);
        TaskExecutor.execute(ft);
    }

    public CommentVO execute(Object... args) {
        initDefaults();

        Long eventId = (Long) getArg(args, 0, Long.class);
        // calendarId and userId are unboxed into primitives, so a null at position 1 or 2 throws
        // NullPointerException. eventId and parentCommentId stay boxed and are passed on even when
        // null.
        long calendarId = (Long) getArg(args, 1, Long.class);
        long userId = (Long) getArg(args, 2, Long.class);
        Long parentCommentId = (Long) getArg(args, 3, Long.class);
        String content = (String) getArg(args, 4, String.class);
        // The email is read when execute runs, so it names the account in session at that moment
        // rather than when addComment was called.
        String operatorEmail = UserSession.getAccount().getUserEmail();

        CommentCommand command = CommandAdapterManager.getAdapter(CommentCommand.class);
        CommentVO result = command.excute(eventId, calendarId, userId, parentCommentId, content, operatorEmail);
        return result;
    }
}
