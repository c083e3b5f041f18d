/*
 * Loads a page of conversation summaries, from the server when a network is available and from a
 * local paged cache otherwise. getConversationMetas queues a FetchThread on TaskExecutor, and
 * execute decodes direction, start and count. Online, it calls the GetConversationMetasCommand
 * adapter and stores the JSON in PagedMapDao under CONVERSATION_METAS, indexed by start and count.
 * Offline, it reads the same slot back and parses it with the shared resultParser. The caller
 * receives null when the server returns nothing or the cache holds nothing usable.
 */
package com.netease.lemon.storage.directmsg;

import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.PagedMapDao;
import com.netease.lemon.meta.vo.DirectMsgConversationMetaVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.parser.impl.searchresult.DirectMsgConversationMetaVOResultParser;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.directmsg.GetConversationMetasCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.NetworkUtil2;

public class GetConversationMetasRequestor extends BaseRequestor implements Requestor {

    @Override
    public Object run(Object[] args) {
        return execute(args);
    }

    private static GetConversationMetasRequestor instance = new GetConversationMetasRequestor();
    /**
     * Shared parser, used only on the offline path to turn cached JSON back into a SearchResult.
     */
    private static DirectMsgConversationMetaVOResultParser resultParser=new DirectMsgConversationMetaVOResultParser();

    private GetConversationMetasRequestor() {
    }

    public static void getConversationMetas(Long direction, Integer start, Integer count, Callback<SearchResult<DirectMsgConversationMetaVO>> callback){
        FetchThread<SearchResult<DirectMsgConversationMetaVO>> ft = new FetchThread<SearchResult<DirectMsgConversationMetaVO>>(
                arrayOf(direction, start, count),
                callback,
                instance);
        TaskExecutor.execute(ft);
    }

    public SearchResult<DirectMsgConversationMetaVO> execute(Object... args) {

        SearchResult<DirectMsgConversationMetaVO> result=null;
        Long direction = (Long) getArg(args, 0, Long.class);
        Integer start = (Integer) getArg(args, 1, Integer.class);
        Integer count = (Integer) getArg(args, 2, Integer.class);
        // The choice between server and cache is made once per call, from the application's
        // connectivity.
        boolean networkAvailable = NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp());
        if(networkAvailable){
            GetConversationMetasCommand command = CommandAdapterManager.getAdapter(GetConversationMetasCommand.class);
            result = command.excute(direction,start, count);
            // A first-page request (start 0 or below) removes the CONVERSATION_METAS entry before
            // saving. For example, start 0 with count 20 clears the entry and then saves slot
            // 0/20, while start 20 keeps earlier data and adds slot 20/20. start is unboxed here,
            // so a null throws NullPointerException.
            if(start<=0){
                PagedMapDao.getInstance().remove("CONVERSATION_METAS");
            }
            // Nothing is saved when the server returns null, so after a first-page removal the
            // cache stays empty for this key.
            if(result!=null){
                PagedMapDao.getInstance().save(result.getJson(), "CONVERSATION_METAS", start, count);
            }
        }else{//无网络获取缓存
            // Reads with the same key, start and count used when saving, so only a page fetched
            // online with identical paging can be served offline.
            String str = PagedMapDao.getInstance().get("CONVERSATION_METAS",start,count);
            if(str!=null){
                try {
                    result = resultParser.parseResult(new org.json.JSONObject(str));
                } catch (org.json.JSONException e) {
                    // A malformed cached string is logged and leaves result null instead of
                    // throwing.
                    Log.w("GetConversationMetasRequestor","get conversation, fail, parse fail",e);
                }
            }
        }
        return result;
    }
}
