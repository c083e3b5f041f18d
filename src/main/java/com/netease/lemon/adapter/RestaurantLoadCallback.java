/*
 * Replaces the adapter's restaurants with at most the first 10 search results, half the cap used
 * for movies and cinemas, then redraws the list.
 */
package com.netease.lemon.adapter;

import com.netease.lemon.meta.vo.RestaurantVO;
import com.netease.lemon.storage.callback.BaseCallback;

import java.util.Arrays;
import java.util.List;

class RestaurantLoadCallback extends BaseCallback<RestaurantVO[]> {

    final RestaurantListAdapter adapter;

    RestaurantLoadCallback(RestaurantListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(RestaurantVO[] result) {
        super.onSuccess(result);
        // A null result keeps the old list; an empty array clears it.
        if(result != null){
            adapter.restaurants.clear();
            // 最多10条
            if(result.length > 10){
                // For example, 14 results keep indices 0 to 9, copied from the subList view.
                List<RestaurantVO> subArr = Arrays.asList(result).subList(0, 10);
                adapter.restaurants.addAll(subArr);
            }else{
                adapter.restaurants.addAll(Arrays.asList(result));
            }
            adapter.notifyDataSetChanged();
        }
    }
}
