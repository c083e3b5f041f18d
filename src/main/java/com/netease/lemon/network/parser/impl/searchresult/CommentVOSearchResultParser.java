/*
 * Parses a paged JSON reply into a SearchResult of CommentVO items. The shared base class reads
 * the pagination object and keeps the raw JSON text.
 */
package com.netease.lemon.network.parser.impl.searchresult;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.JSONObjectParser;
import com.netease.lemon.network.parser.impl.list.CommentVOListParser;

public class CommentVOSearchResultParser extends AbsSearchResultParser<CommentVO> implements JSONObjectParser<SearchResult<CommentVO>> {
    /**
     * 构造方法
     */
    public CommentVOSearchResultParser() {
        // The comment list parser handles only the result array; page, size and total come from
        // the base class.
        super(new CommentVOListParser());
    }
}
