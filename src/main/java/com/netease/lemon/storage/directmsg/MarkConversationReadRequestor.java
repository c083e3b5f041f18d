/*
 * Marks a direct-message conversation as read. markConversationRead puts the conversation id, the
 * callback and the singleton into a FetchThread for TaskExecutor. execute reads the id back, adds
 * the current account's email as operator and returns the Boolean from the
 * MarkConversationReadCommand adapter.
 */
package com.netease.lemon.storage.directmsg;

import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.directmsg.MarkConversationReadCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class MarkConversationReadRequestor  extends BaseRequestor implements Requestor {
    @Override
    public Object run(Object[] args) {
        return execute(args);
    }

    private static MarkConversationReadRequestor instance = new MarkConversationReadRequestor();

    private MarkConversationReadRequestor() {
    }

    /**
     * 设置会话为已读
     */
    public static void markConversationRead(long conversationId, Callback<Boolean> callback){

        // The conversation id is the array's only element, and execute reads it at position 0.
        FetchThread<Boolean> ft = new FetchThread<Boolean>(
                arrayOf(conversationId),
                callback,
                instance);
        TaskExecutor.execute(ft);
    }

    public Boolean execute(Object... args) {
        initDefaults();

        Long conversationId = (Long) getArg(args, 0, Long.class);
        // The email is read when execute runs, so it reflects the session at that moment.
        String operatorEmail = UserSession.getAccount().getUserEmail();
        MarkConversationReadCommand command = CommandAdapterManager.getAdapter(MarkConversationReadCommand.class);
        Boolean result = command.excute(conversationId, operatorEmail);
        return result;
    }
}
