package com.netease.lemon.app;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import org.json.JSONObject;

import com.netease.lemon.R;
import com.netease.lemon.activity.HomeTabActivity;
import com.netease.lemon.meta.vo.PushMsg;

import java.util.HashMap;

/**
 * Keeps one notification per kind, with id 101 for direct messages and 102 for event news.
 * unreadCounts maps each id to the count shown in its title.
 */
public class NotificationHelper {

    private static NotificationHelper instance;
    private static final String TAG = NotificationHelper.class.getSimpleName();
    private NotificationManager notificationManager;
    private Context context;
    private HashMap<Integer, Integer> unreadCounts;

    /**
     * The context from the first call is kept for the life of the process. Later contexts are
     * ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    private NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        unreadCounts = new HashMap<Integer, Integer>();
    }

    public void onPush(PushMsg pushMsg) {
        // Push types other than these two are ignored.
        switch (pushMsg.getType()) {
        case EVENTNEWS:
            notifyEventNews(pushMsg);
            break;
        case DIRECTMSG:
            notifyDirectMessage(pushMsg);
            break;
        }
    }

    private void notifyDirectMessage(PushMsg pushMsg) {
        int fromUserId = pushMsg.getData().optInt("userId");
        // Nothing is shown while the chat with the sender is open. The stored value must be a
        // Long, or the cast throws.
        if (SessionStore.getInstance().get("current_chat_userid") == null
                || (Long) SessionStore.getInstance().get("current_chat_userid") != fromUserId) {
            Log.i(TAG, "" + unreadCounts);
            // clearAllNotifications sets the map to null, so it is recreated here when needed.
            if (unreadCounts == null) {
                unreadCounts = new HashMap<Integer, Integer>();
            }
            // The first message counts 1 and each later one adds 1. For example, three pushes put
            // 3 into the title.
            if (unreadCounts.get(101) == null) {
                unreadCounts.put(101, 1);
            } else {
                unreadCounts.put(101, unreadCounts.get(101) + 1);
            }
            int directMsgCount = unreadCounts.get(101);
            PendingIntent contentIntent = createContentIntent(101);
            String title = context.getString(R.string.new_msg_tip, directMsgCount);
            showNotification(101, title, contentIntent);
        }
    }

    private void notifyEventNews(PushMsg pushMsg) {
        JSONObject jb = pushMsg.getData();
        Log.i(TAG,""+jb);
        if (jb != null) {
            int eventNewsType = jb.optInt("eventNewsType");
            boolean isMine = jb.optBoolean("mine");
            // Event news of type 0 flagged as the user's own is not counted. Null data is still
            // counted.
            if (eventNewsType == 0 && isMine == true) {
                return;
            }
        }
        Log.i(TAG,""+unreadCounts);
        if (unreadCounts == null) {
            unreadCounts = new HashMap<Integer, Integer>();
        }
        if (unreadCounts.get(102) == null) {
            unreadCounts.put(102, 1);
        } else {
            unreadCounts.put(102, unreadCounts.get(102) + 1);
        }

        int eventNewsCount = unreadCounts.get(102);
        PendingIntent contentIntent = createContentIntent(102);
        String title = context.getString(R.string.event_msg_tip, eventNewsCount);
        showNotification(102, title, contentIntent);
    }

    private PendingIntent createContentIntent(int id) {
        Intent notificationIntent = new Intent(context, HomeTabActivity.class);
        // The action and the request code are both the id. With FLAG_UPDATE_CURRENT, each kind
        // therefore reuses and updates its own PendingIntent.
        notificationIntent.setAction(String.valueOf(id));
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void showNotification(int id, String title, PendingIntent contentIntent) {
        // The previous notification of this kind is removed before the updated count is posted.
        notificationManager.cancel(id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(title)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/dida"))
                .setNumber(1);
        // Dismissing the notification broadcasts the same id to ClearNotiReceiver, which resets
        // that kind's count.
        PendingIntent deleteAction = PendingIntent.getBroadcast(context, id,
                ClearNotiReceiver.createIntent(context, id), 0);
        builder.setDeleteIntent(deleteAction);
        notificationManager.notify(id, builder.getNotification());
    }

    /**
     * Drops the map itself. The notify methods recreate it on the next push.
     */
    public void clearAllNotifications() {
        notificationManager.cancelAll();
        if (unreadCounts != null) {
            unreadCounts.clear();
            unreadCounts = null;
        }
    }

    /**
     * Resetting the count makes the next direct message start again at 1.
     */
    public void clearDirectMessageNotification() {
        notificationManager.cancel(101);
        unreadCounts.remove(Integer.valueOf(101));
    }

    public void clearEventNewsNotification() {
        notificationManager.cancel(102);
        unreadCounts.remove(Integer.valueOf(102));
    }
}
