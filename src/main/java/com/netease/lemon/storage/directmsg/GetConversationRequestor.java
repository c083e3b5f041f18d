/*
 * Loads a page of direct messages, from the server when online and from a PagedMapDao cache when
 * not, and then logs the outcome. getConversation queues a FetchThread on TaskExecutor carrying
 * direction, friend, start and count, and execute picks its path from a network check. Online
 * results are saved as JSON under a key built from direction, indexed by start and count. Offline,
 * the same slot is read and parsed with resultParser. Either path may return null.
 */
package com.netease.lemon.storage.directmsg;

import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.PagedMapDao;
import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.parser.impl.searchresult.DirectMsgVOSearchResultParser;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.directmsg.GetConversationCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.NetworkUtil2;

public class GetConversationRequestor  extends BaseRequestor implements Requestor {
    @Override
    public Object run(Object[] args) {
        return execute(args);
    }

    private static GetConversationRequestor instance = new GetConversationRequestor();
    /**
     * Parses cached JSON on the offline path only; one shared instance serves every call.
     */
    private static DirectMsgVOSearchResultParser resultParser=new DirectMsgVOSearchResultParser();

    private GetConversationRequestor() {
    }

    /**
     * direction is a primitive; friend, start and count may be null in the array. start, however,
     * is unboxed on the online path, so a null there throws.
     */
    public static void getConversation(long direction, Long friend, Integer start, Integer count,Callback<SearchResult<DirectMsgVO>> callback){
        FetchThread<SearchResult<DirectMsgVO>> ft = new FetchThread<SearchResult<DirectMsgVO>>(
                arrayOf(direction,friend,start,count),
                callback,
                instance);
        TaskExecutor.execute(ft);
    }

    public SearchResult<DirectMsgVO> execute(Object... args) {

        SearchResult<DirectMsgVO> result=null;
        Long direction = (Long) getArg(args, 0, Long.class);
        Long friend = (Long) getArg(args, 1, Long.class);
        Integer start = (Integer) getArg(args, 2, Integer.class);
        Integer count = (Integer) getArg(args, 3, Integer.class);

        boolean networkAvailable = NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp());
        // The cache key is built from direction only. For example, direction 42 gives
        // CONVERSATION_42, and friend plays no part in it.
        String key="CONVERSATION_"+direction;
        if(networkAvailable){
            GetConversationCommand command = CommandAdapterManager.getAdapter(GetConversationCommand.class);
            result = command.excute(direction,friend, start, count);
            // Fetching from start 0 or below removes the key's cached entry before saving, so a
            // fresh first page replaces the old list. Later pages are saved alongside it.
            if(start<=0){
                PagedMapDao.getInstance().remove(key);
            }
            // A null server result is not saved.
            if(result!=null){
                PagedMapDao.getInstance().save(result.getJson(), key, start, count);
            }
        }else{//无网络获取缓存
            // Reads back the page stored under the same key, start and count.
            String str = PagedMapDao.getInstance().get(key,start,count);
            if(str!=null){
                try {
                    result = resultParser.parseResult(new org.json.JSONObject(str));
                } catch (org.json.JSONException e) {
                    // A parse failure is logged and leaves result null.
                    Log.w("GetConversationRequestor","get conversation, fail, parse fail",e);
                }
            }
        }
        // The success log calls result.getResult().size(), so this check must cover both a null
        // result and a null list inside it.
        if(result==null||result.getResult()==null){
            Log.w("GetConversationRequestor","get conversation, fail, result list is null");
        }else{
            Log.i("GetConversationRequestor","get conversation, success, result list size:"+result.getResult().size()+", userId:"+direction);
        }
        return result;
    }
}
