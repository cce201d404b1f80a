/*
 * Shows a circle's name and image from the intent extras and offers ways to invite others to it.
 * On creation it requests the circle's invite code, and handler stores it in code. Each share
 * button then passes code, together with the circle's name, id and image and the uuid extra, to
 * ShareHelper for its platform. The in-app button opens FridendInviteListActivity for the same
 * circleid instead. Until a successful reply arrives, code stays null, so a share tapped earlier
 * passes null.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ShareHelper;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * 圈子邀请二级页面
 */
public class FriendInviteActivity extends Activity implements OnClickListener {

	private ImageView iv_circle_head;
	private ImageView iv_xiucai;
	private ImageView iv_weixin;
	private ImageView iv_qq;
	private ImageView iv_xinlang;
	private ImageView iv_pengyou;
	private ImageView iv_kongjian;
	private TextView tv_circel_name;
	private TextView tv_center;
	private TextView tv_left;
	/**
	 * Invite code from the server, written only by handler when the reply's result is "0".
	 */
	String code;
	private String circleid;
	private String circleimgurl;
	private String circlename;
	private String uuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_invite);
		circleid = getIntent().getStringExtra("circleid");
		circleimgurl = getIntent().getStringExtra("circleimgurl");
		circlename = getIntent().getStringExtra("circlename");
		// All four extras are read before initView, which puts the name and image on screen.
		uuid = getIntent().getStringExtra("uuid");
		initView();
		initListenr();
		// The dialog shown here is cancelled by handler on any message, including the delayed
		// offline one.
		ExitDialog.getInstance(this).show();
		initData();
	}

	private void initView() {
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setText("好友邀请");
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_circel_name = (TextView) findViewById(R.id.tv_circle_name);
		tv_circel_name.setText(circlename);
		iv_circle_head = (ImageView) findViewById(R.id.iv_circle_head);
		ImageLoader.getInstance().loadCircleUrl(this, iv_circle_head, circleimgurl);
		iv_xiucai = (ImageView) findViewById(R.id.iv_xiucai);
		iv_weixin = (ImageView) findViewById(R.id.iv_weixin);
		iv_qq = (ImageView) findViewById(R.id.iv_qq);
		iv_xinlang = (ImageView) findViewById(R.id.iv_xinlang);
		iv_pengyou = (ImageView) findViewById(R.id.iv_pengyouquan);
		iv_kongjian = (ImageView) findViewById(R.id.iv_qzone);
	}

	private void initListenr() {
		tv_left.setOnClickListener(this);
		iv_xiucai.setOnClickListener(this);
		iv_weixin.setOnClickListener(this);
		iv_qq.setOnClickListener(this);
		iv_pengyou.setOnClickListener(this);
		iv_xinlang.setOnClickListener(this);
		iv_kongjian.setOnClickListener(this);
	}

	private void initData() {
		// When offline, no request is sent; a message with what 2 is posted after one second so
		// that handler cancels the dialog and shows the offline toast.
		if (CommonUtils.isNetworkUnavailable(FriendInviteActivity.this)) {
			Message message = new Message();
			message.what = 2;
			handler.sendMessageDelayed(message, 1000);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("circleid", circleid);
			new ApiRequest(FriendInviteActivity.this,
					"https://app.server.example/index.php/Xiucai/Circle/getInviteCode", map, handler, 0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			this.finish();
			break;
		// Picking friends inside the app continues on the list screen, which receives only the
		// circle id.
		case R.id.iv_xiucai:
			Intent intent = new Intent(FriendInviteActivity.this,
					FridendInviteListActivity.class);
			intent.putExtra("circleid", circleid);
			startActivity(intent);
			break;
		case R.id.iv_weixin:
			// The name is read back from the title view, which initView filled from the circlename
			// extra.
			ShareHelper.shareCircleInvite(this, Wechat.NAME, tv_circel_name.getText()
					.toString(), circleid, code,uuid,circleimgurl);
			break;
		case R.id.iv_pengyouquan:
			ShareHelper.shareCircleInvite(this, WechatMoments.NAME,
					tv_circel_name.getText().toString(), circleid, code,uuid,circleimgurl);
			break;
		case R.id.iv_qq:
			ShareHelper.shareCircleInvite(this, QQ.NAME, tv_circel_name.getText()
					.toString(), circleid, code,uuid,circleimgurl);
			break;
		case R.id.iv_qzone:
			ShareHelper.shareCircleInvite(this, QZone.NAME, tv_circel_name.getText()
					.toString(), circleid, code,uuid,circleimgurl);
			break;
		case R.id.iv_xinlang:
			ShareHelper.shareCircleInvite(this, SinaWeibo.NAME, tv_circel_name
					.getText().toString(), circleid, code,uuid,circleimgurl);
			break;
		default:
			break;
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Cancelled before the switch, so every message code closes the dialog.
			ExitDialog.getInstance(FriendInviteActivity.this).cancel();
			switch (msg.what) {
			case 0:
				String s = (String) msg.obj;
				JSONObject json;
				try {
					json = new JSONObject(s);
					String result = json.getString("result");
					// data is fetched as a string and parsed again; a missing key or bad JSON
					// throws, is caught, and leaves code unchanged.
					String data = json.getString("data");
					// Only result "0" sets code; other results leave it as it was.
					if (result.equals("0")) {
						code = new JSONObject(data).getString("code");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				CommonUtils.showToast(FriendInviteActivity.this,
						"网络未连接，请检查您的网络");
				break;
			default:

				break;
			}
		}
	};

	/**
	 * Decodes the image behind a content URI; returns null when the stream cannot be opened or
	 * decoding yields nothing.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng page tracking pairs onPageStart here with onPageEnd in onPause, keyed by the
		// class's simple name.
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

}
