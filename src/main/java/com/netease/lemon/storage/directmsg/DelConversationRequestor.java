/*
 * Deletes a direct-message conversation. deleteConversation puts the user id, the callback and the
 * singleton into a FetchThread for TaskExecutor, and run forwards the array to execute. execute
 * reads the id, adds the current account's email and returns the Boolean from the
 * DelConversationCommand adapter.
 */
package com.netease.lemon.storage.directmsg;

import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.directmsg.DelConversationCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class DelConversationRequestor  extends BaseRequestor implements Requestor {
    @Override
    public Object run(Object[] args) {
        return execute(args);
    }

    private static DelConversationRequestor instance = new DelConversationRequestor();

    private DelConversationRequestor() {
    }

    /**
     * 删除会话
     */
    public static void deleteConversation(long userId, Callback<Boolean> callback){
        // The conversation is identified by the user id alone, which is the only element of the
        // argument array.
        FetchThread<Boolean> ft = new FetchThread<Boolean>(
                arrayOf(userId),
                callback,
                instance);
        TaskExecutor.execute(ft);
    }

    public Boolean execute(Object... args) {
        initDefaults();

        // The id stays boxed as Long and is passed to the command without unboxing.
        Long userId = (Long) getArg(args, 0, Long.class);
        // The operator email is read from UserSession when execute runs.
        String operatorEmail = UserSession.getAccount().getUserEmail();

        DelConversationCommand command = CommandAdapterManager.getAdapter(DelConversationCommand.class);
        Boolean result = command.excute(userId, operatorEmail);
        return result;
    }
}
