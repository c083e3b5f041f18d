/*
 * Turns raw push messages into system notifications, one per kind: direct messages, event news and
 * broadcasts. handleMessage parses the payload and routes on its type. The direct-message and
 * event-news paths bump a per-kind counter in notificationCounts and show a text with that count,
 * while broadcasts show the push alert. showNotification posts under the kind's id with a delete
 * intent to ClearNotiReceiver, which calls clearNewMessage or clearEventNews, so the counter
 * restarts once the user dismisses the notification. A single lazily created instance holds the
 * counters, so they persist from one push to the next.
 */
package com.netease.lemon.ui.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.netease.lemon.R;
import com.netease.lemon.application.ObjectCache;
import com.netease.lemon.util.JsonUtils;
import com.netease.lemon.meta.vo.PushMsg;
import com.netease.lemon.meta.vo.PushRawMessage;
import com.netease.lemon.ui.home.HomeActivity;

import java.util.HashMap;

public class NotificationHelper {

	private final static String TAG = NotificationHelper.class.getSimpleName();

	// 内部消息编号
	public final static int NOTIFY_DIRECT_MESSAGE = 101;
	public final static int NOTIFY_EVENT_NEWS = 102;
	public final static int NOTIFY_BROADCAST = 103;

	public static final String NOTIFICATION_TYPE = "notification_type";
	/**
	 * Number of pushes folded into the current notification, keyed by notification id; a missing
	 * key means none since the last clear.
	 */
	private HashMap<Integer, Integer> notificationCounts;

	private static NotificationHelper instance = null;

	private NotificationManager notificationManager;

	private Context context;

	public static NotificationHelper getInstance(Context context) {
		// The first caller's context is kept; later calls reuse the instance and ignore their
		// argument.
		if (instance == null) {
			instance = new NotificationHelper(context);
		}
		return instance;
	}

	private NotificationHelper(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationCounts = new HashMap<>();
	}

	/**
	 * 处理推送原始消息
	 */
	public void handleMessage(PushRawMessage rawMsg) {

		PushMsg pushMsg =
				JsonUtils.fromJson(rawMsg.getMessage().getContent(), PushMsg.class);
		switch (pushMsg.getType()) {
			case EVENTNEWS:
				showEventNews(pushMsg);
				break;
			case DIRECTMSG:
				showDirectMessage(pushMsg);
				break;
			case BROADCAST:
				showBroadcast(rawMsg);
				break;
			default:
				break;
		}
	}

	/**
	 * 显示普通通知
	 */
	public void showBroadcast(PushRawMessage rawMsg) {

		if (rawMsg == null) {
			return;
		}

		// The content is parsed again here because showBroadcast is public and takes the raw
		// message; its data, as a string, becomes the payload of the tap intent.
		PushMsg pushMsg =
				JsonUtils.fromJson(rawMsg.getMessage().getContent(), PushMsg.class);

		String message = rawMsg.getMessage().getAlert();

		PendingIntent intent = buildContentIntent(NOTIFY_BROADCAST, pushMsg.getData().toString());

		showNotification(NOTIFY_BROADCAST, message, intent);
	}

	/**
	 * 显示私信通知
	 */
	private void showDirectMessage(PushMsg pushMsg) {

		if (pushMsg == null) {
			return;
		}

		PushMsg.DirectMsgData directMsgData =
				JsonUtils.fromJson(pushMsg.getData().toString(), PushMsg.DirectMsgData.class);

		long senderId = directMsgData.getUserId();

		// 如果不是当前聊天对象的消息，显示通知
		if (ObjectCache.getInstance().get("current_chat_userid") == null ||
				(long) ObjectCache.getInstance().get("current_chat_userid") != senderId) {
			// 更新消息计数
			if (notificationCounts.get(NOTIFY_DIRECT_MESSAGE) == null) {
				notificationCounts.put(NOTIFY_DIRECT_MESSAGE, 1);
			} else {
				notificationCounts.put(NOTIFY_DIRECT_MESSAGE,
						notificationCounts.get(NOTIFY_DIRECT_MESSAGE) + 1);
			}

			// Example: two direct messages since the last clear give count 2, which is formatted
			// into new_msg_tip.
			int count = notificationCounts.get(NOTIFY_DIRECT_MESSAGE);

			// 构建Intent
			PendingIntent intent = buildContentIntent(NOTIFY_DIRECT_MESSAGE, null);

			showNotification(NOTIFY_DIRECT_MESSAGE,
					context.getString(R.string.new_msg_tip, count),
					intent);
		}

	}

	/**
	 * 显示活动动态通知
	 */
	private void showEventNews(PushMsg pushMsg) {

		if (pushMsg == null) {
			return;
		}

		PushMsg.EventNewsData eventNewsData =
				JsonUtils.fromJson(pushMsg.getData().toString(), PushMsg.EventNewsData.class);

		if (eventNewsData != null) {
			int eventNewsType = eventNewsData.getEventNewsType();
			boolean isMyEvent = eventNewsData.isMine();
			// 自己的活动且动态类型为0时不通知
			if (eventNewsType == 0 && isMyEvent) {
				return;
			}
		}

		// 更新消息计数
		if (notificationCounts.get(NOTIFY_EVENT_NEWS) == null) {
			notificationCounts.put(NOTIFY_EVENT_NEWS, 1);
		} else {
			notificationCounts.put(NOTIFY_EVENT_NEWS,
					notificationCounts.get(NOTIFY_EVENT_NEWS) + 1);
		}

		int count = notificationCounts.get(NOTIFY_EVENT_NEWS);

		// 构建Intent
		PendingIntent intent = buildContentIntent(NOTIFY_EVENT_NEWS, null);

		showNotification(NOTIFY_EVENT_NEWS,
				context.getString(R.string.event_msg_tip, count),
				intent);
	}

	/**
	 * 构造通知tray处Intent
	 */
	private PendingIntent buildContentIntent(int notifyId, String pushContent) {
		Intent intent = new Intent(context, HomeActivity.class);
		// Action and request code both come from notifyId, so each kind keeps its own
		// PendingIntent, and FLAG_UPDATE_CURRENT swaps in the newest push content for that kind.
		intent.setAction(String.valueOf(notifyId));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		HomeActivity.setPushContent(intent, pushContent);
		return PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * 显示通知
	 */
	private void showNotification(int notifyId, String text, PendingIntent intent) {

		// Cancelling first and reusing notifyId keeps at most one notification per kind on screen.
		notificationManager.cancel(notifyId);

		String title = context.getResources().getString(R.string.appName);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(title).setContentText(text).setAutoCancel(true).setContentIntent(intent).setSmallIcon(R.drawable.ic_notification)
				.setTicker(text).setWhen(System.currentTimeMillis())
				.setSound(Uri.parse("android.resource://com.example.sound/raw/dida"))
				.setNumber(1);

		Intent clearNotiIntent = ClearNotiReceiver.createIntent(context, notifyId);
		// Request code notifyId keeps the delete broadcasts of different kinds from replacing one
		// another.
		builder.setDeleteIntent(PendingIntent.getBroadcast(context, notifyId, clearNotiIntent, 0));
		notificationManager.notify(notifyId, builder.build());

	}

	public void clearAll() {
		notificationManager.cancelAll();
		// Clears every counter along with the notifications, so the next push of any kind counts
		// from 1.
		notificationCounts.clear();
	}

	public void clearNewMessage() {
		notificationManager.cancel(NOTIFY_DIRECT_MESSAGE);
		notificationCounts.remove(NOTIFY_DIRECT_MESSAGE);
	}

	public void clearEventNews() {
		notificationManager.cancel(NOTIFY_EVENT_NEWS);
		notificationCounts.remove(NOTIFY_EVENT_NEWS);
	}

}
