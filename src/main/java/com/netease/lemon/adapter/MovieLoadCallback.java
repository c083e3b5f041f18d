/*
 * Replaces the adapter's movies with at most the first 20 results of a movie search and redraws
 * the list.
 */
package com.netease.lemon.adapter;

import com.netease.lemon.meta.vo.MovieVO;
import com.netease.lemon.storage.callback.BaseCallback;

import java.util.Arrays;
import java.util.List;

class MovieLoadCallback extends BaseCallback<MovieVO[]>{

    final MovieListAdapter adapter;

    MovieLoadCallback(MovieListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(MovieVO[] result) {
        super.onSuccess(result);
        // A null result keeps the previous list; an empty array clears it.
        if(result != null){
            adapter.movies.clear();
            // 最多20条
            if(result.length > 20){
                // For example, 25 results keep indices 0 to 19, and addAll copies the subList view
                // into the adapter list.
                List<MovieVO> subArr = Arrays.asList(result).subList(0, 20);
                adapter.movies.addAll(subArr);
            }else{
                adapter.movies.addAll(Arrays.asList(result));
            }
            adapter.notifyDataSetChanged();
        }
    }
}
