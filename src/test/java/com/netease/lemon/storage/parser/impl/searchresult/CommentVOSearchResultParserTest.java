/*
 * Checks CommentVOSearchResultParser on a paged comment answer: the pagination numbers, the
 * derived page count, and each comment's fields, including commentEnabled both when it is present
 * and when it is absent.
 */
package com.netease.lemon.storage.parser.impl.searchresult;

import static com.netease.lemon.storage.parser.Answers.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.common.Pagination;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.http.HttpResponseData;

@RunWith(RobolectricTestRunner.class)
public class CommentVOSearchResultParserTest {

	@Test
	public void readsPaginationAndResult() throws Exception {
		// items are objects or strings holding an object; anything else is dropped
		HttpResponseData data = answer("{'code':'S_OK','data':{'pagination':{'total':42,'page':2,'size':10},"
				+ "'result':[{'id':1,'userId':11,'nickName':'Bo','content':'See you there','createTime':1400000000000},"
				+ "'{\\'id\\':2,\\'content\\':\\'Me too\\',\\'commentEnabled\\':false}',7]}}");

		SearchResult<CommentVO> result = new CommentVOSearchResultParser().parse(data);

		Pagination pagination = result.getPagination();
		assertEquals(2, pagination.getPage());
		assertEquals(10, pagination.getSize());
		assertEquals(42, pagination.getTotal());
		// The page count is derived: 42 items at 10 per page need 5 pages, the last holding 2, so
		// the division rounds up.
		assertEquals(5, pagination.getTotalPage());
		List<CommentVO> comments = result.getResult();
		assertEquals(2, comments.size());
		assertEquals(1L, comments.get(0).getId());
		assertEquals(11L, comments.get(0).getUserId());
		assertEquals("Bo", comments.get(0).getNickName());
		assertEquals("See you there", comments.get(0).getContent());
		assertEquals(1400000000000L, comments.get(0).getCreateTime());
		// The first comment has no commentEnabled field and reads as true, while the second sets
		// it to false explicitly.
		assertTrue(comments.get(0).isCommentEnabled());
		assertEquals(2L, comments.get(1).getId());
		assertEquals("Me too", comments.get(1).getContent());
		assertFalse(comments.get(1).isCommentEnabled());
	}
}
