/*
 * Takes cinema search results and replaces the adapter's cinemas list with at most the first 20 of
 * them, then redraws the list.
 */
package com.netease.lemon.adapter;

import com.netease.lemon.meta.vo.CinemaVO;
import com.netease.lemon.storage.callback.BaseCallback;

import java.util.Arrays;
import java.util.List;

class CinemaLoadCallback extends BaseCallback<CinemaVO[]>{

    final CinemaListAdapter adapter;

    CinemaLoadCallback(CinemaListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(CinemaVO[] result) {
        super.onSuccess(result);
        // A null result leaves the previous list on screen; an empty array clears it.
        if(result != null){
            adapter.cinemas.clear();
            // 最多20条
            if(result.length > 20){
                // For example, 35 results keep indices 0 to 19, and addAll copies the subList view
                // into the adapter list.
                List<CinemaVO> subArr = Arrays.asList(result).subList(0, 20);
                adapter.cinemas.addAll(subArr);
            }else{
                adapter.cinemas.addAll(Arrays.asList(result));
            }
            adapter.notifyDataSetChanged();
        }
    }
}
