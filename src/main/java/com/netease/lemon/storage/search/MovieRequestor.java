/*
 * Searches movies by name asynchronously in the same way: load wraps the name in a one-element
 * array and submits a FetchThread with the callback and the shared instance to TaskExecutor, and
 * run passes the array to fetch, which reads index 0 and returns FindMovieCommand's result.
 */
package com.netease.lemon.storage.search;

import com.netease.lemon.meta.vo.MovieVO;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.rpc.command.business.FindMovieCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class MovieRequestor extends BaseRequestor<MovieVO[]> {
    private static MovieRequestor instance = new MovieRequestor();

    @Override
    public Object run(Object[] params) {
        return fetch(params);
    }

    public static void load(String movieName, Callback<MovieVO[]> callback) {
        FetchThread task = new FetchThread(arrayOf(movieName), callback, instance);
        TaskExecutor.execute(task);
    }

    public MovieVO[] fetch(Object... params) {
        String movieName = getArg(params, 0, String.class);

        return CommandAdapterManager.getAdapter(FindMovieCommand.class).excute(movieName);

    }
}
