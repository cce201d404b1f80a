/*
 * Runs a one-to-one or group chat on the Easemob SDK. onCreate resolves the conversation id from
 * the extras (groupId when chatType is 2, otherwise userId), works out and stores a display name,
 * and lists the conversation through ChatMessageAdapter. Sending builds a text message tagged with
 * both sides' names and the sender's avatar, then refreshes the list from SDK callbacks posted
 * back to the main thread. New messages arrive through onEvent while the listener is registered
 * between onResume and onStop. A context-menu result with request code 3 drives copy, delete,
 * forward, open, download or cloud save of one message.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.account.store.ContactDao;
import com.jaldatec.xiucai.adapter.ChatMessageAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.User;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 单聊页面：extras userId（环信id，"xiucai"+uuid）、userName；群聊时为groupId、chatType 2
 */
public class ChatActivity extends Activity implements View.OnClickListener, EMEventListener {
	private String toChatUsername;
	/** The partner's name when known (extra userName or a saved contact), sent along so that they show by name. */
	private String toName;
	EMConversation conversation;
	ChatMessageAdapter adapter;
	ListView listView;
	private EditText inputText;
	/**
	 * Created on the main thread, so SDK and download callbacks post through it and their UI work
	 * runs there instead of on their own threads.
	 */
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		int chatType = getIntent().getIntExtra("chatType", 1);
		// chatType defaults to 1, so any value other than 2 is treated as a single chat using the
		// userId extra.
		toChatUsername = chatType == 2 ? getIntent().getStringExtra("groupId") : getIntent().getStringExtra("userId");
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		// The last message's name attributes are stored first, so a peer known only from chat
		// history still gets a saved name.
		if (conversation.getLastMessage() != null) {
			rememberPeer(this, conversation.getLastMessage());
		}
		toName = getIntent().getStringExtra("userName");
		// Name sources in order: the userName extra, the saved contact, then a fixed
		// customer-service label when the id is "xiucai" plus the system server number.
		if (CommonUtils.isEmpty(toName)) {
			toName = new ContactDao(this).getContactByHxname(toChatUsername).get("username");
		}
		if (CommonUtils.isEmpty(toName) && ("xiucai" + RrpApplication.getInstance().getSysServerNo()).equals(toChatUsername)) {
			toName = "秀才客服";
		}
		// rememberPeer ignores an empty name or one equal to the id, so this stores nothing when
		// no name was found.
		rememberPeer(this, toChatUsername, toName, null);
		((TextView) findViewById(R.id.head)).setText(CommonUtils.isEmpty(toName) ? toChatUsername : toName);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		inputText = (EditText) findViewById(R.id.et_sendmessage);
		listView = (ListView) findViewById(R.id.chat_list);

		// The unread count is reset on open and again in onPause, so messages seen while the
		// screen was showing don't stay counted as unread.
		conversation.resetUnsetMsgCount();
		adapter = new ChatMessageAdapter(this, toChatUsername);
		listView.setAdapter(adapter);
		// Selecting the last index scrolls to the newest message; refreshList does the same after
		// every change.
		listView.setSelection(adapter.getCount() - 1);
	}

	final void refreshList() {
		adapter.notifyDataSetChanged();
		listView.setSelection(adapter.getCount() - 1);
	}

	/**
	 * 新消息（环信在自己的线程上通知）：是本会话的就回到主线程刷新列表
	 */
	@Override
	public void onEvent(EMNotifierEvent event) {
		EMMessage message = (EMMessage) event.getData();
		// Group messages are addressed to the group id and single ones come from the peer id, so
		// this gives the conversation id for both kinds.
		String username = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
		if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage && toChatUsername.equals(username)) {
			runOnUiThread(new Runnable() {
				public void run() {
					refreshList();
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_send:
			String content = inputText.getText().toString().trim();
			// Whitespace-only input trims to nothing and is not sent.
			if (content.length() > 0) {
				sendText(content);
			}
			break;
		}
	}

	private void sendText(String content) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		// The intent is read again so that group sends get the GroupChat type; otherwise the
		// message keeps its default chat type.
		if (getIntent().getIntExtra("chatType", 1) == 2) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		send(message, toChatUsername, toName);
		inputText.setText("");
		// Refreshing right away shows the message before any callback; the callbacks refresh again
		// once the outcome is known.
		refreshList();
	}

	/**
	 * 发送消息，附带双方的名字和头像
	 */
	private void send(EMMessage message, String to, String name) {
		RrpApplication app = RrpApplication.getInstance();
		// The recipient is passed in, and forward passes a different id from toChatUsername.
		message.setReceipt(to);
		// The receiving side's rememberPeer reads username and imgurl as the sender's name and
		// avatar, while tousername carries the recipient's name and may be null for a forward;
		// touuid is the sender's own uuid.
		message.setAttribute("username", app.getUsername());
		message.setAttribute("imgurl", app.getImgUrl());
		message.setAttribute("touuid", app.getUuid());
		message.setAttribute("tousername", name);
		// 发送时消息即加入会话，回调在子线程，回到主线程刷新状态
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				handler.post(new Runnable() {
					public void run() {
						refreshList();
					}
				});
			}

			@Override
			public void onError(int code, final String error) {
				// On error the list is still refreshed so the failed message shows its state, and
				// a toast reports it.
				handler.post(new Runnable() {
					public void run() {
						refreshList();
						CommonUtils.showToast(ChatActivity.this, "发送失败");
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/**
	 * 记住聊天对象的名字和头像（ContactDao），会话列表、标题和通知按名字显示
	 */
	public static void rememberPeer(Context context, String hxname, String name, String imgurl) {
		// Nothing is saved when the name is empty or is just the id itself, so a stored real name
		// is never replaced by the raw id.
		if (CommonUtils.isEmpty(name) || name.equals(hxname)) {
			return;
		}
		ContactDao dao = new ContactDao(context);
		User user = new User();
		user.setUsername(name);
		user.setNick(hxname);
		// The uuid is the id minus the "xiucai" prefix: "xiucaiabc" gives "abc", and an id without
		// the prefix is stored whole.
		user.setTouuid(hxname.startsWith("xiucai") ? hxname.substring(6) : hxname);
		// Without a new avatar URL, the one already saved for this contact is kept.
		user.setImgurl(CommonUtils.isEmpty(imgurl) ? dao.getContactByHxname(hxname).get("imgurl") : imgurl);
		dao.saveContact(user);
	}

	/**
	 * 消息带的对方名字：收到的是发送者的，发出的是接收者的
	 */
	public static void rememberPeer(Context context, EMMessage message) {
		// A received message supplies the sender's id, username and imgurl; a sent one supplies
		// the recipient's id and tousername, with no avatar, so the saved avatar stays.
		boolean received = message.direct == EMMessage.Direct.RECEIVE;
		rememberPeer(context, received ? message.getFrom() : message.getTo(),
				message.getStringAttribute(received ? "username" : "tousername", ""), received ? message.getStringAttribute("imgurl", "") : null);
	}

	/**
	 * ContextMenu（请求码3）：结果1复制、2删除、3转发、4打开、5下载、6保存到云端
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing result intent gives position -1, which, like any out-of-range index or another
		// request code, makes the method return without acting.
		int position = data == null ? -1 : data.getIntExtra("position", -1);
		if (requestCode != 3 || position < 0 || position >= adapter.getCount()) {
			return;
		}
		EMMessage message = adapter.getItem(position);
		switch (resultCode) {
		case 1:
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText("message", ((TextMessageBody) message.getBody()).getMessage()));
			CommonUtils.showToast(this, "已复制");
			break;
		case 2:
			// The message is removed from the SDK conversation by its id, then refreshList redraws
			// the list.
			conversation.removeMessage(message.getMsgId());
			refreshList();
			break;
		case 3:
			forward(message);
			break;
		case 4:
			// Videos open in the player by remote URL, other file bodies open in the file viewer
			// with the whole body, and any other type does nothing.
			if (message.getType() == EMMessage.Type.VIDEO) {
				startActivity(new Intent(this, FeedVideoPlayerActivity.class)
						.putExtra("remotepath", ((FileMessageBody) message.getBody()).getRemoteUrl()));
			} else if (message.getBody() instanceof FileMessageBody) {
				startActivity(new Intent(this, ShowNormalFileActivity.class).putExtra("msgbody", (FileMessageBody) message.getBody()));
			}
			break;
		case 5:
		case 6:
			if (message.getBody() instanceof FileMessageBody) {
				// Result 6 downloads and then uploads to the cloud, result 5 only downloads, and
				// messages without a file body are ignored.
				download((FileMessageBody) message.getBody(), resultCode == 6);
			}
			break;
		}
	}

	/**
	 * 转发：从聊天联系人（服务号除外）中选一个，发给他同样的内容
	 */
	private void forward(final EMMessage message) {
		final List<String> hxnames = new ArrayList<String>();
		List<String> names = new ArrayList<String>();
		RrpApplication app = RrpApplication.getInstance();
		// Service account numbers, compared against each contact id after its first six characters
		// (the "xiucai" prefix) are cut off.
		List<String> services = java.util.Arrays.asList(app.getTipServiceNo(), app.getFeedCommentNo(), app.getAtServiceNo(),
				app.getOrderRemind(), app.getTaskServiceNo(), app.getPushMessageNo());
		try {
			for (String hxname : EMChatManager.getInstance().getContactUserNames()) {
				// Math.min guards ids shorter than six characters: for "ab", substring(2) gives ""
				// for the comparison. The current chat partner is excluded as well.
				if (!hxname.equals(toChatUsername) && !services.contains(hxname.substring(Math.min(6, hxname.length())))) {
					hxnames.add(hxname);
					// Each contact shows its saved name, or its id when none is saved; names and
					// hxnames are filled in the same order, so a list position maps to both.
					String name = new ContactDao(this).getContactByHxname(hxname).get("username");
					names.add(CommonUtils.isEmpty(name) ? hxname : name);
				}
			}
		} catch (Exception e) {
			// A failure while listing contacts keeps whatever was collected before it.
			e.printStackTrace();
		}
		if (hxnames.isEmpty()) {
			CommonUtils.showToast(this, "没有可以转发的联系人");
			return;
		}
		final ListView list = new ListView(this);
		list.setId(R.id.forward_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("转发给").setView(list).show();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				// A new outgoing message of the same type reuses the original body object.
				EMMessage copy = EMMessage.createSendMessage(message.getType());
				copy.addBody(message.getBody());
				String name = (String) parent.getItemAtPosition(position);
				// When the shown name is just the id, null goes as tousername so that no name is
				// attached.
				send(copy, hxnames.get(position), name.equals(hxnames.get(position)) ? null : name);
				CommonUtils.showToast(ChatActivity.this, "已转发给" + name);
			}
		});
	}

	/**
	 * 下载消息的文件到本地；保存到云端时再上传到自己的云空间
	 */
	private void download(final FileMessageBody body, final boolean toCloud) {
		// The download runs on a new thread, and its results come back through handler on the main
		// thread.
		new Thread(new Runnable() {
			public void run() {
				// The request authenticates with the SDK app key and a Bearer header holding the
				// current access token; the file is saved to the body's local path.
				new HttpFileManager(ChatActivity.this, EMChatConfig.getInstance().getStorageUrl()).downloadFile(body.getRemoteUrl(), body.getLocalUrl(),
						EMChatConfig.getInstance().APPKEY, Collections.singletonMap("Authorization", "Bearer " + EMChatManager.getInstance().getAccessToken()),
						new CloudOperationCallback() {
							public void onSuccess(String result) {
								handler.post(new Runnable() {
									public void run() {
										// A cloud save starts only after the download succeeded,
										// and it uploads that local file.
										if (toCloud) {
											saveToCloud(body.getLocalUrl());
										} else {
											CommonUtils.showToast(ChatActivity.this, "已保存到" + body.getLocalUrl());
										}
									}
								});
							}

							public void onProgress(int progress) {
							}

							public void onError(final String msg) {
								handler.post(new Runnable() {
									public void run() {
										CommonUtils.showToast(ChatActivity.this, "下载文件失败: " + msg);
									}
								});
							}
						});
			}
		}).start();
	}

	private void saveToCloud(final String path) {
		// First an upload token is fetched: a reply whose result is "0" supplies data.key and
		// data.token for the Qiniu upload.
		new ApiRequest(this, "https://api.service.example/index.php/Xiucai/Qiniu/getuploadtoken", new HashMap<String, String>(), new Handler() {
			@Override
			public void handleMessage(Message msg) {
				JSONObject data = null;
				try {
					JSONObject reply = new JSONObject((String) msg.obj);
					data = "0".equals(reply.optString("result")) ? reply.optJSONObject("data") : null;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A network error, a result other than "0" or an unparsable reply all end here
				// with a failure toast.
				if (msg.what != 0 || data == null) {
					CommonUtils.showToast(ChatActivity.this, "保存到云端失败");
					return;
				}
				new UploadManager().put(path, data.optString("key"), data.optString("token"), new UpCompletionHandler() {
					public void complete(String key, ResponseInfo info, JSONObject response) {
						// Success needs a JSON response whose result is "0"; a null response
						// counts as failure.
						boolean ok = response != null && "0".equals(response.optString("result"));
						CommonUtils.showToast(ChatActivity.this, ok ? "已保存到云端" : "保存到云端失败");
					}
				}, null);
			}
		}, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// New-message events are received only from resume until stop, so onEvent refreshes only
		// while the activity is visible.
		EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
		// Refreshing on resume picks up messages that arrived while the listener was unregistered.
		refreshList();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		conversation.resetUnsetMsgCount();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Paired with the registration in onResume.
		EMChatManager.getInstance().unregisterEventListener(this);
	}
}
