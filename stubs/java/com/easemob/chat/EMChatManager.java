// Stand-in for Easemob chat 2.x: chat login, conversations and messages, kept on the app's server stand-in so what one user sends another receives.
/*
 * Protocol with the server stand-in. Base = System property standin.server (default http://127.0.0.1:8089).
 * Bodies and replies are UTF-8 JSON; replies use the app's envelope {"result":"0","message":"...","data":...};
 * a result other than "0" is an error (result as number and message go to EMCallBack.onError).
 * After login every request carries the header "Authorization: Bearer <token>".
 *   POST /chat/login  {"username":U,"password":P} -> data {"token":T}  (U, P: the hxname/hxpwd the app's login handed out)
 *   POST /chat/send   message without msgid/seq   -> data {"msgid":M,"seq":S}
 *   GET  /chat/messages?user=U&since=S            -> data [message, ...]: every message from or to U whose seq > S, seq ascending
 *   GET  /chat/contacts?user=U                    -> data ["hxname", ...]: U's chat contacts
 *   GET  any file url (path kept)                 -> the file's bytes (HttpFileManager.downloadFile)
 * message = {"msgid":M (unique), "seq":S (server-assigned, increasing over all messages), "from":hxname, "to":hxname or group id,
 *            "chattype":"chat"|"groupchat", "type":"txt"|"image"|"voice"|"video"|"location"|"file", "msgtime":millis,
 *            "body": {"msg":text} for txt, {"addr":A,"lat":D,"lng":D} for location,
 *                    {"filename":F,"url":remote url,"secret":S} for the others (voice adds "length":seconds), "ext":{attribute:value}}
 * Messages are fetched by loadAllConversations, getConversation and syncMessages. Received ones with a seq above the
 * last one this device saw for U (kept in SharedPreferences) count as unread: each raises EventNewMessage to the listeners
 * registered for it (on the thread that fetched it), or when none is registered, they raise one notification.
 * While any listener is registered, new messages are fetched every second on a worker thread.
 */
package com.easemob.chat;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.util.EMLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EMChatManager {
	private static final String TAG = "EMChatManager";
	private static final int NOTIFY_ID = 341;
	private static final long POLL_INTERVAL = 1000;
	private static final EMChatManager instance = new EMChatManager();
	private final EMChatOptions options = new EMChatOptions();
	private final Map<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
	private final Set<String> msgIds = new HashSet<String>();
	private final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners = new ConcurrentHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
	private int pollRound;
	String currentUser;
	private String accessToken;
	private String serverBase;
	private long lastSeq;

	public static EMChatManager getInstance() {
		return instance;
	}

	static String server() {
		return System.getProperty("standin.server", "http://127.0.0.1:8089").replaceAll("/+$", "");
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/** Checks the chat account on the server stand-in on a worker thread; onError runs there, onSuccess on the main thread. */
	public void login(final String username, final String password, final EMCallBack callback) {
		new Thread(new Runnable() {
			public void run() {
				try {
					JSONObject reply = call("POST", "/chat/login", new JSONObject().put("username", username).put("password", password));
					if (!"0".equals(reply.optString("result"))) {
						callback.onError(code(reply), reply.optString("message"));
						return;
					}
					synchronized (EMChatManager.this) {
						// another user, or another server (a fresh stand-in), starts from an empty store
						if (!username.equals(currentUser) || !server().equals(serverBase)) {
							clear();
						}
						serverBase = server();
						currentUser = username;
						accessToken = reply.getJSONObject("data").optString("token");
					}
					// the app's answer to a login (saving contacts, loading conversations) runs on the main thread
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							callback.onSuccess();
						}
					});
				} catch (Exception e) {
					callback.onError(-1, String.valueOf(e));
				}
			}
		}).start();
	}

	public synchronized void logout() {
		clear();
		currentUser = null;
		accessToken = null;
	}

	private void clear() {
		listeners.clear();
		conversations.clear();
		msgIds.clear();
		lastSeq = 0;
	}

	public void loadAllConversations() {
		syncMessages();
	}

	public EMConversation getConversation(String username) {
		syncMessages();
		return conversation(username);
	}

	private synchronized EMConversation conversation(String username) {
		EMConversation c = conversations.get(username);
		if (c == null) {
			c = new EMConversation(username);
			conversations.put(username, c);
		}
		return c;
	}

	public List<String> getContactUserNames() throws Exception {
		JSONObject reply = call("GET", "/chat/contacts?user=" + URLEncoder.encode(currentUser, "UTF-8"), null);
		if (!"0".equals(reply.optString("result"))) {
			throw new IOException(reply.optString("message"));
		}
		JSONArray data = reply.getJSONArray("data");
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < data.length(); i++) {
			names.add(data.getString(i));
		}
		return names;
	}

	/** Adds the message to its conversation and sends it to the server stand-in on a worker thread. */
	public void sendMessage(final EMMessage msg, final EMCallBack callback) {
		msg.status = EMMessage.Status.INPROGRESS;
		conversation(msg.to).addMessage(msg);
		new Thread(new Runnable() {
			public void run() {
				JSONObject reply = null;
				try {
					synchronized (EMChatManager.this) {
						reply = call("POST", "/chat/send", msg.toJson());
						if ("0".equals(reply.optString("result"))) {
							msg.msgId = reply.getJSONObject("data").optString("msgid");
							msgIds.add(msg.msgId);
						}
					}
				} catch (Exception e) {
					EMLog.d(TAG, "send failed: " + e);
				}
				if (reply != null && msg.msgId != null) {
					msg.status = EMMessage.Status.SUCCESS;
					callback.onSuccess();
				} else {
					msg.status = EMMessage.Status.FAIL;
					callback.onError(reply == null ? -1 : code(reply), reply == null ? "network error" : reply.optString("message"));
				}
			}
		}).start();
	}

	public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		listeners.put(listener, Arrays.asList(events));
		poll(++pollRound);
	}

	public void unregisterEventListener(EMEventListener listener) {
		listeners.remove(listener);
	}

	/** Fetches new messages on a worker thread, then again a second later, while anyone listens; a newer round ends this one. */
	private void poll(final int round) {
		if (round != pollRound || listeners.isEmpty() || !server().equals(serverBase)) {
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				syncMessages();
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					public void run() {
						poll(round);
					}
				}, POLL_INTERVAL);
			}
		}).start();
	}

	/** Raises the event for each message to the listeners registered for it; false when there are none. */
	private boolean raise(EMNotifierEvent.Event event, List<EMMessage> messages) {
		boolean heard = false;
		for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> l : listeners.entrySet()) {
			if (l.getValue().contains(event)) {
				heard = true;
				for (EMMessage m : messages) {
					l.getKey().onEvent(new EMNotifierEvent(event, m));
				}
			}
		}
		return heard;
	}

	/** Fetches the logged-in user's new messages into the conversations; returns how many unread ones arrived. */
	public synchronized int syncMessages() {
		if (currentUser == null) {
			return 0;
		}
		Context ctx = EMChat.getInstance().getAppContext();
		SharedPreferences prefs = ctx == null ? null : ctx.getSharedPreferences("easemob_standin", Context.MODE_PRIVATE);
		long seen = prefs == null ? 0 : prefs.getLong("seq_" + currentUser, 0);
		Set<String> deleted = prefs == null ? new HashSet<String>() : prefs.getStringSet("deleted_" + currentUser, new HashSet<String>());
		List<EMMessage> fresh = new ArrayList<EMMessage>();
		try {
			JSONObject reply = call("GET", "/chat/messages?user=" + URLEncoder.encode(currentUser, "UTF-8") + "&since=" + lastSeq, null);
			JSONArray list = reply.optJSONArray("data");
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);
				long seq = o.optLong("seq");
				lastSeq = Math.max(lastSeq, seq);
				EMMessage msg = EMMessage.fromJson(o, currentUser);
				if (msg == null || deleted.contains(msg.msgId) || !msgIds.add(msg.msgId)) {
					continue;
				}
				msg.unread = msg.direct == EMMessage.Direct.RECEIVE && seq > seen;
				boolean byTo = msg.direct == EMMessage.Direct.SEND || msg.chatType == EMMessage.ChatType.GroupChat;
				conversation(byTo ? msg.to : msg.from).addMessage(msg);
				if (msg.unread) {
					fresh.add(msg);
				}
			}
			if (prefs != null && lastSeq > seen) {
				prefs.edit().putLong("seq_" + currentUser, lastSeq).apply();
			}
		} catch (Exception e) {
			EMLog.d(TAG, "sync failed: " + e);
		}
		if (!fresh.isEmpty() && !raise(EMNotifierEvent.Event.EventNewMessage, fresh)) {
			notifyNewMessages(ctx, fresh);
		}
		return fresh.size();
	}

	/** Keeps a deleted message's id so that later syncs of this user leave it out. */
	synchronized void forget(String msgId) {
		Context ctx = EMChat.getInstance().getAppContext();
		if (ctx != null && currentUser != null) {
			SharedPreferences prefs = ctx.getSharedPreferences("easemob_standin", Context.MODE_PRIVATE);
			Set<String> deleted = new HashSet<String>(prefs.getStringSet("deleted_" + currentUser, new HashSet<String>()));
			deleted.add(msgId);
			prefs.edit().putStringSet("deleted_" + currentUser, deleted).apply();
		}
	}

	private void notifyNewMessages(Context ctx, List<EMMessage> fresh) {
		if (ctx == null || !options.notifyBySoundAndVibrate) {
			return;
		}
		EMMessage last = fresh.get(fresh.size() - 1);
		Set<String> senders = new HashSet<String>();
		for (EMMessage m : fresh) {
			senders.add(m.from);
		}
		OnMessageNotifyListener l = options.notifyListener;
		String ticker = l != null ? l.onNewMessageNotify(last) : last.from + "发来了一条消息";
		String text = l != null ? l.onLatestMessageNotify(last, senders.size(), fresh.size()) : senders.size() + "个联系人发来了" + fresh.size() + "条消息";
		String title = l != null ? l.onSetNotificationTitle(last) : null;
		int icon = l != null ? l.onSetSmallIcon(last) : 0;
		if (title == null) {
			title = ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
		}
		if (icon == 0) {
			icon = ctx.getApplicationInfo().icon != 0 ? ctx.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
		}
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder b;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel("easemob", "消息", NotificationManager.IMPORTANCE_DEFAULT));
			b = new Notification.Builder(ctx, "easemob");
		} else {
			b = new Notification.Builder(ctx);
		}
		b.setSmallIcon(icon).setContentTitle(title).setContentText(text).setTicker(ticker).setAutoCancel(true)
				.setDefaults((options.noticeBySound ? Notification.DEFAULT_SOUND : 0) | (options.noticedByVibrate ? Notification.DEFAULT_VIBRATE : 0));
		Intent open = options.notificationClickListener != null ? options.notificationClickListener.onNotificationClick(last) : null;
		if (open != null) {
			b.setContentIntent(PendingIntent.getActivity(ctx, 0, open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		nm.notify(NOTIFY_ID, b.build());
	}

	private static int code(JSONObject reply) {
		try {
			return Integer.parseInt(reply.optString("result"));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	static JSONObject call(String method, String path, JSONObject body) throws IOException, JSONException {
		HttpURLConnection conn = (HttpURLConnection) new URL(server() + path).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setRequestMethod(method);
		if (instance.accessToken != null) {
			conn.setRequestProperty("Authorization", "Bearer " + instance.accessToken);
		}
		if (body != null) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
		}
		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		if (in == null) {
			throw new IOException("HTTP " + conn.getResponseCode());
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return new JSONObject(bytes.toString("UTF-8"));
	}
}
