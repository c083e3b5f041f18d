/*
 * Table from EventTypeVO ordinal to a case number: dinner gives 1, movie gives 2, and every other
 * constant gives 0. The static block fills it once when the class loads.
 */
package com.netease.lemon.activity;

import com.netease.lemon.meta.vo.calendar.EventTypeVO;

class EventTypeSwitchMap2 {

    static final int[] $SwitchMap$com$netease$lemon$meta$vo$calendar$EventTypeVO = new int[EventTypeVO
            .values().length];

    static {
        // Catching NoSuchFieldError leaves the slot at 0 if the constant is absent at run time,
        // instead of failing class loading.
        try {
            $SwitchMap$com$netease$lemon$meta$vo$calendar$EventTypeVO[EventTypeVO.dinner
                    .ordinal()] = 1;
        } catch( NoSuchFieldError e ) {

        }
        try {
            $SwitchMap$com$netease$lemon$meta$vo$calendar$EventTypeVO[EventTypeVO.movie
                    .ordinal()] = 2;
        } catch( NoSuchFieldError e ) {

        }

    }
}
