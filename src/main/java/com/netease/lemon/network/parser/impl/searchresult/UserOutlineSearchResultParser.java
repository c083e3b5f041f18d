/*
 * Parses a paged JSON reply of user outlines into a SearchResult of UserOutline. Pagination is
 * null when the pagination object comes back null.
 */
package com.netease.lemon.network.parser.impl.searchresult;

import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.JSONObjectParser;
import com.netease.lemon.network.parser.impl.list.UserOutlineListParser;

/**
 * UserOutline搜索结果对象
 *
 * 解析结果格式
 * SearchResult 格式：json方式
 */
public class UserOutlineSearchResultParser extends AbsSearchResultParser<UserOutline> implements JSONObjectParser<SearchResult<UserOutline>> {
    /**
     * 构造方法
     */
    public UserOutlineSearchResultParser() {
        // The user outline list parser converts the result array into the item list of the result.
        super(new UserOutlineListParser());
    }
}
