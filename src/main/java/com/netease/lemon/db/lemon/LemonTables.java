/*
 * Lists the fourteen table names that LemonDBHelper drops on upgrade and LemonDBProvider is
 * constructed with; each matches a table that LemonDBHelper creates.
 */
package com.netease.lemon.db.lemon;

public class LemonTables {

    public static final String[] TABLE_NAMES = {
            "future_event",
            "future_event_temp",
            "nearby_event_temp",
            "user_detail_temp",
            "filtered_future_event",
            "filtered_future_event_temp",
            "created_and_interested_event_temp",
            "pagination_map",
            "map",
            "user",
            "liked_friends",
            "college",
            "university",
            "lemon_location",
    };

}
