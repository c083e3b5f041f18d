/*
 * Sends the user's feedback text and contact to the server on a background task; run returns the
 * command's Boolean result.
 */
package com.netease.lemon.storage.request.basic;

import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.rpc.command.basic.FeedBackCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;

public class FeedbackRequestor extends BaseRequestor<Boolean> {
    private static FeedbackRequestor INSTANCE = new FeedbackRequestor();

    private FeedbackRequestor() {

    }

    public static void submitFeedback(String detail, String contact, Callback<Boolean> callback) {
        TaskExecutor.execute(new FetchThread(arrayOf(detail, contact), callback,
                INSTANCE));
    }

    @Override
    public Boolean run(Object[] args) {
        // No initDefaults here, so feedback goes out without first ensuring a logged-in session; a
        // null detail or contact reaches the command as null.
        String detail = (String) getArg(args, 0, String.class);
        String contact = (String) getArg(args, 1, String.class);
        return CommandAdapterManager.getAdapter(FeedBackCommand.class).excute(detail, contact);
    }
}
