/*
 * Deletes one direct message by its client id. deleteMsg wraps the id, the callback and the
 * singleton in a FetchThread that is handed to TaskExecutor. execute reads the id from position 0,
 * looks up the signed-in account's email and returns the Boolean reported by the DelMsgCommand
 * adapter.
 */
package com.netease.lemon.storage.directmsg;

import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.directmsg.DelMsgCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class DelMsgRequestor extends BaseRequestor implements Requestor {
    @Override
    public Object run(Object[] args) {
        return execute(args);
    }

    private static DelMsgRequestor instance = new DelMsgRequestor();

    private DelMsgRequestor() {
    }

    /**
     * 删除消息
     */
    public static void deleteMsg(long clientId, Callback<Boolean> callback){
        // clientId is the only positional argument that execute reads back.
        FetchThread<Boolean> ft = new FetchThread<Boolean>(
                arrayOf(clientId),
                callback,
                instance);
        TaskExecutor.execute(ft);
    }

    public Boolean execute(Object... args) {
        initDefaults();

        Long clientId = (Long) getArg(args, 0, Long.class);
        // The email is read at execution time, so it names the account current when the task runs.
        String operatorEmail = UserSession.getAccount().getUserEmail();
        DelMsgCommand command = CommandAdapterManager.getAdapter(DelMsgCommand.class);
        Boolean result = command.excute(clientId, operatorEmail);
        return result;
    }
}
