/*
 * Shows a centered popup and sends the sign-in request in the same call. signInHandler takes the
 * reply and copies the data fields into this object's fields. It then puts the reply's message, or
 * a fallback text, into the popup's text view.
 */
package com.jaldatec.xiucai.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 每日签到：显示签到中提示并提交签到，返回的红包信息写入字段，由ShareImagePopup读取后关闭本窗口
 */
public class SignInPopup extends PopupWindow {
	String userName, fee, imageUrl, description, isBig, message;
	private Activity activity;
	private TextView stateText;

	/**
	 * A Handler made with no arguments uses the Looper of the thread that builds this popup, so it
	 * must be built on a thread with a Looper, normally the main thread.
	 */
	private Handler signInHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A failed request only changes the text and leaves every field null.
			if (msg.what != 0) {
				stateText.setText("签到失败，请检查您的网络");
				return;
			}
			try {
				JSONObject json = new JSONObject((String) msg.obj);
				JSONObject data = json.optJSONObject("data");
				if (data != null) {
					userName = data.optString("username");
					imageUrl = data.optString("imgurl");
					description = data.optString("desc");
					isBig = data.optString("isbig");
					// When data has no fee key, fee becomes "0" rather than empty.
					fee = data.optString("fee", "0");
				}
				// getString throws when message is missing. The catch below then leaves message
				// null and the text unchanged, while the data fields are already filled.
				message = json.getString("message");
				// 没有红包金额时也要有提示文字，ShareImagePopup据此停止轮询
				if (CommonUtils.isEmpty(message)) {
					// For example, an empty message with result "0" gives "签到成功", and any other
					// result gives "今天已经签到过了". A missing result key throws here as well.
					message = "0".equals(json.getString("result")) ? "签到成功" : "今天已经签到过了";
				}
				stateText.setText(message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	public SignInPopup(Activity activity) {
		super(activity.getLayoutInflater().inflate(R.layout.popup_sign_in, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.activity = activity;
		stateText = (TextView) getContentView().findViewById(R.id.sign_in_text);
		// A ColorDrawable with no colour set is transparent, so only the inflated layout is
		// visible.
		setBackgroundDrawable(new ColorDrawable());
	}

	public void show(View parent) {
		showAtLocation(parent, Gravity.CENTER, 0, 0);
		// The request carries an empty parameter map. The popup is already on screen, so the
		// reply's text replaces whatever the layout shows first.
		new ApiRequest(activity, "https://app.example/index.php/Xiucai/User/signIn",
				new HashMap<String, String>(), signInHandler, 0);
	}
}
