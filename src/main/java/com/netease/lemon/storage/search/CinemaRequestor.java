/*
 * Searches cinemas by city id and cinema name off the calling thread. load packs the two arguments
 * into an array and submits a FetchThread carrying that array, the callback and the shared
 * instance to TaskExecutor. run forwards the array to fetch, which unpacks it by position and
 * returns FindCinemaCommand's result.
 */
package com.netease.lemon.storage.search;

import com.netease.lemon.meta.vo.CinemaVO;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.rpc.command.business.FindCinemaCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class CinemaRequestor extends BaseRequestor<CinemaVO[]> {
    private static CinemaRequestor instance = new CinemaRequestor();

    @Override
    public Object run(Object[] params) {
        return fetch(params);
    }

    public static void load(long cityId, String cinemaName, Callback<CinemaVO[]> callback) {
        FetchThread task = new FetchThread(arrayOf(cityId, cinemaName), callback, instance);
        TaskExecutor.execute(task);
    }

    public CinemaVO[] fetch(Object... params) {
        // Positions must match load's arrayOf order: index 0 is the city id and index 1 is the
        // cinema name.
        long cityId = getArg(params, 0, Long.class);
        String cinemaName = getArg(params, 1, String.class);

        return CommandAdapterManager.getAdapter(FindCinemaCommand.class).excute(cityId, cinemaName);

    }
}
