/*
 * Asks the server for the latest client version on a background task, passing the fixed platform
 * string "android"; run does not call initDefaults, so no login is forced first.
 */
package com.netease.lemon.storage.request.basic;

import com.netease.lemon.meta.vo.ClientVersion;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.rpc.command.basic.GetLastestClientVersionCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class LatestClientVersionRequestor extends BaseRequestor<ClientVersion> {
    private static LatestClientVersionRequestor INSTANCE = new LatestClientVersionRequestor();

    private LatestClientVersionRequestor() {
    }

    public static void getLatestVersion(Callback<ClientVersion> callback) {
        // An empty argument array is queued, since run reads nothing from it.
        TaskExecutor.execute(new FetchThread(arrayOf(), callback,
                INSTANCE));
    }

    @Override
    public ClientVersion run(Object[] objects) {
        return CommandAdapterManager.getAdapter(GetLastestClientVersionCommand.class).excute("android");
    }
}
