package com.netease.lemon.network.parser.impl.searchresult;

import b.b.a_2;
import b.b.c;

import com.netease.lemon.meta.vo.common.Pagination;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.JSONObjectParser;

import java.util.List;

/**
 * 搜索结果对象
 * <p/>
 * 解析结果格式
 * SearchResult 格式：json方式
 */
public abstract class AbsSearchResultParser<T> extends AbsJSONObjectParser implements JSONObjectParser<SearchResult<T>> {
    /**
     * Set only by the constructor; parseList hands the "result" array to it with no null check, so
     * every subclass must pass a non-null parser.
     */
    private JSONArrayParser<List<T>> listParser = null;

    /**
     * 对象序列化为json对象
     *
     * @param t 需要序列化的对象
     * @return 序列化后的对象
     */
    @Override
    public c toJson(Object t) {
        // The cast is unchecked. toJsonObject in this class always returns null, so toJson yields
        // null unless a subclass overrides toJsonObject.
        return toJsonObject((SearchResult<T>) t);
    }

    /**
     * 从json对象转化为对象
     *
     * @param object json对象
     */
    @Override
    public Object parseObject(c object) {
        return parseSearchResult(object);
    }

    /**
     * 构造方法
     *
     * @param listParser 搜索结果的子项解析器
     */
    public AbsSearchResultParser(JSONArrayParser<List<T>> listParser) {
        this.listParser = listParser;
    }

    /**
     * 将json对象转换为SearchResult对象
     *
     * @param json json对象
     * @return SearchResult对象
     */
    public SearchResult<T> parseSearchResult(c json) {
        // The pagination, result list and raw JSON text are filled independently. A missing
        // pagination object leaves the rest intact.
        SearchResult<T> searchResult = new SearchResult<T>();
        searchResult.setPagination(parsePagination(json.f("pagination")));
        searchResult.setResult(parseList(json.m("result")));
        // The full source text is kept alongside the parsed fields.
        searchResult.setJson(json.toString());
        return searchResult;
    }

    /**
     * 解析json以得到pagination
     *
     * @param json Json对象
     * @return pagination对象
     */
    protected Pagination parsePagination(c json) {
        // A null pagination object yields a null Pagination, so callers of getPagination must
        // expect null.
        if (json == null) {
            return null;
        }
        int total = json.l("total");
        int page = json.l("page");
        int size = json.l("size");
        // Fields are read as total, page, size, but the constructor takes page, size, total; keep
        // this argument order.
        return new Pagination(page, size, total);
    }

    /**
     * 解析json以得到模板列表
     *
     * @param array json对象
     * @return 列表对象
     */
    public List<T> parseList(a_2 array) {
        // Null or empty handling of the array is whatever listParser.parseArray does.
        return listParser.parseArray(array);
    }

    /**
     * 对象序列化为json对象
     *
     * @param t 需要序列化的对象
     * @return 序列化后的对象
     */
    @Deprecated
    public c toJsonObject(SearchResult<T> t) {
        //不实现不需要的方法
        return null;
    }
}
