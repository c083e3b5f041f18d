/*
 * Declares the command that pages through the followers of one activity, returned as a
 * SearchResult of FollowerVO.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.FollowerVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.impl.searchresult.FollowerVOSearchResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable.
 */
@CommandConfig(url = "/xhr/activity/follower.do", cacheable=false)
public interface GetHuodongFollowersCommand extends BaseCommand {

	/**
	 * FollowerVOSearchResultParser builds the result. activityId, page and size are all primitive,
	 * so unlike the cursor-based list commands there is no nullable cursor and every argument must
	 * be given.
	 */
	@ResultParser(parser = FollowerVOSearchResultParser.class)
	public SearchResult<FollowerVO> execute(@RequestParam(name = "activityId")
									        long activityId,
							                @RequestParam(name="page")
									        int page,
									        @RequestParam(name="size")
									        int size);

}
