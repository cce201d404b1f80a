package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.ChatMessageAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 单聊页面：extras userId（环信id，"xiucai"+uuid）、userName；群聊时为groupId、chatType 2
 */
public class ChatActivity extends Activity implements View.OnClickListener {
	private static final long SYNC_INTERVAL = 3000;
	private String toChatUsername;
	EMConversation conversation;
	ChatMessageAdapter adapter;
	ListView listView;
	private EditText inputText;
	private boolean resumed;
	final Handler handler = new Handler();

	// 定时拉取新消息
	private final Runnable syncTask = new Runnable() {
		@Override
		public void run() {
			if (EMChatManager.getInstance().syncMessages() > 0 || adapter.getCount() != listView.getCount()) {
				refreshList();
			}
			if (resumed) {
				handler.postDelayed(this, SYNC_INTERVAL);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		int chatType = getIntent().getIntExtra("chatType", 1);
		toChatUsername = chatType == 2 ? getIntent().getStringExtra("groupId") : getIntent().getStringExtra("userId");
		String userName = getIntent().getStringExtra("userName");
		if (CommonUtils.isEmpty(userName)) {
			userName = ("xiucai" + RrpApplication.getInstance().getSysServerNo()).equals(toChatUsername) ? "秀才客服" : toChatUsername;
		}
		((TextView) findViewById(R.id.head)).setText(userName);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		inputText = (EditText) findViewById(R.id.et_sendmessage);
		listView = (ListView) findViewById(R.id.chat_list);

		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		conversation.resetUnsetMsgCount();
		adapter = new ChatMessageAdapter(this, toChatUsername);
		listView.setAdapter(adapter);
		listView.setSelection(adapter.getCount() - 1);
	}

	final void refreshList() {
		adapter.notifyDataSetChanged();
		listView.setSelection(adapter.getCount() - 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_send:
			String content = inputText.getText().toString().trim();
			if (content.length() > 0) {
				sendText(content);
			}
			break;
		}
	}

	private void sendText(String content) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		message.setReceipt(toChatUsername);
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
		inputText.setText("");
		refreshList();
	}

	/**
	 * ContextMenu（请求码3）：结果4为打开，播放视频消息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != 3 || resultCode != 4 || data == null) {
			return;
		}
		int position = data.getIntExtra("position", -1);
		if (position >= 0 && position < adapter.getCount()) {
			EMMessage message = adapter.getItem(position);
			if (message.getBody() instanceof FileMessageBody) {
				startActivity(new Intent(this, FeedVideoPlayerActivity.class)
						.putExtra("remotepath", ((FileMessageBody) message.getBody()).getRemoteUrl()));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		handler.postDelayed(syncTask, SYNC_INTERVAL);
		refreshList();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		handler.removeCallbacks(syncTask);
		conversation.resetUnsetMsgCount();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
}
