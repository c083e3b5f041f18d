/*
 * Builds a SearchResult of UserOutline from a JSON object; the base class reads the pagination and
 * UserOutlineListParser turns the "result" array into the list.
 */
package com.netease.lemon.storage.parser.impl.searchresult;

import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.storage.parser.impl.list.UserOutlineListParser;

public class UserOutlineSearchResultParser extends AbsSearchResultParser<UserOutline> implements JSONObjectParser<SearchResult<UserOutline>> {
    public UserOutlineSearchResultParser() {
        super(new UserOutlineListParser());
    }
}
