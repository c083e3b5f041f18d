/*
 * Sends a direct message to a friend. sendMsg packs the friend id and the text with the callback
 * and the singleton into a FetchThread for TaskExecutor. execute reads the values back by
 * position, attaches the signed-in account's email and calls the SendMsgCommand adapter. The
 * returned DirectMsgVO is logged as a success when present and as a warning when null, then
 * returned unchanged.
 */
package com.netease.lemon.storage.directmsg;

import android.util.Log;

import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.directmsg.SendMsgCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class SendMsgRequestor extends BaseRequestor implements Requestor {
    @Override
    public Object run(Object[] args) {
        return execute(args);
    }

    private static SendMsgRequestor instance = new SendMsgRequestor();

    private SendMsgRequestor() {
    }

    public static void sendMsg(long friendId, String content, Callback<DirectMsgVO> callback){
        // Order matters: friendId must be first and content second, matching the positions execute
        // reads.
        FetchThread<DirectMsgVO> ft = new FetchThread<DirectMsgVO>(
                arrayOf(friendId, content),
                callback,
                instance);
        TaskExecutor.execute(ft);
    }

    public DirectMsgVO execute(Object... args) {
        initDefaults();

        Long friendId = (Long) getArg(args, 0, Long.class);
        String content = (String) getArg(args, 1, String.class);
        // Taken from UserSession at execution time, not when sendMsg was called.
        String operatorEmail = UserSession.getAccount().getUserEmail();
        SendMsgCommand command = CommandAdapterManager.getAdapter(SendMsgCommand.class);
        DirectMsgVO result = command.excute(friendId, content, operatorEmail);
        // A null from the adapter is not turned into an error; it is only logged and passed on as
        // the result.
        if(result!=null){
            Log.i("SendMsgRequestor","send msg, success, userId:"+friendId);
        }else{
            Log.w("SendMsgRequestor","get conversation, fail, userId:"+friendId);
        }
        return result;
    }


}
