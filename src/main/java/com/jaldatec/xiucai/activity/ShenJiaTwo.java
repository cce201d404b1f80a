/*
 * Collects tags for three body parts, each chosen in SellPersonAddSkillActivity with a request
 * code equal to the part number. Each result is stored as a JSON array string in partTags and
 * summarized in partTexts. Once at least one part has tags, ShenJiaFour supplies the extra items,
 * and its result triggers submit, which sends all lists together with sex. A good reply opens
 * ShenJiaFive with money, level and the merged tags, then closes this screen.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.TagBean;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 身价测试第二步：分头、手、脚三部分选标签（SellPersonAddSkillActivity，part 1/2/3），
 * 再选附加项（ShenJiaFour），提交后进入结果页ShenJiaFive
 */
public class ShenJiaTwo extends Activity implements View.OnClickListener {
	/**
	 * Comes from the launching intent and is passed to the tag picker, the submit request and the
	 * result screen.
	 */
	private String sex;
	// 下标为part，依次是头、手、脚
	String[] partTags = new String[] { "", "[]", "[]", "[]" };
	/**
	 * Index 0 is unused so that indexes match part numbers and request codes.
	 */
	private TextView[] partTexts = new TextView[4];

	private Handler submitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The waiting dialog opened by submit is closed on every reply.
			ExitDialog.getInstance(ShenJiaTwo.this).cancel();
			if (msg.what != 0) {
				CommonUtils.showToast(ShenJiaTwo.this, "网络未连接，请检查您的网络");
				return;
			}
			try {
				JSONObject json = new JSONObject((String) msg.obj);
				// A non-zero result keeps the user on this screen and shows the server's message.
				if (!"0".equals(json.getString("result"))) {
					CommonUtils.showToast(ShenJiaTwo.this, json.optString("message"));
					return;
				}
				JSONObject data = json.getJSONObject("data");
				Intent intent = new Intent(ShenJiaTwo.this, ShenJiaFive.class);
				// money and level are required: a missing one throws and shows the data-error
				// toast. desc and sharedesc fall back to an empty string through optString.
				intent.putExtra("money", data.getString("money"));
				intent.putExtra("level", data.getString("level"));
				intent.putExtra("desc", data.optString("desc"));
				intent.putExtra("sharedesc", data.optString("sharedesc"));
				intent.putExtra("sex", sex);
				intent.putExtra("taglist", allTags());
				startActivity(intent);
				// Finishing right after the start means back from the result screen skips this
				// one.
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
				CommonUtils.showToast(ShenJiaTwo.this, "数据异常，请稍后重试");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shenjia_two);
		sex = getIntent().getStringExtra("sex");
		((TextView) findViewById(R.id.head)).setText("秀才身价");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.ll_part_head).setOnClickListener(this);
		findViewById(R.id.ll_part_hand).setOnClickListener(this);
		findViewById(R.id.ll_part_foot).setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);
		partTexts[1] = (TextView) findViewById(R.id.tv_part_head);
		partTexts[2] = (TextView) findViewById(R.id.tv_part_hand);
		partTexts[3] = (TextView) findViewById(R.id.tv_part_foot);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ll_part_head:
			choosePart(1);
			break;
		case R.id.ll_part_hand:
			choosePart(2);
			break;
		case R.id.ll_part_foot:
			choosePart(3);
			break;
		case R.id.btn_next:
			// All three parts still at "[]" means nothing was picked. A part confirmed with an
			// empty selection also stays "[]".
			if ("[]".equals(partTags[1]) && "[]".equals(partTags[2]) && "[]".equals(partTags[3])) {
				ToastUtil.showShortToast(this, "请至少选择一项标签");
			} else {
				// 附加项页以结果码4返回
				startActivityForResult(new Intent(this, ShenJiaFour.class), 4);
			}
			break;
		}
	}

	private void choosePart(int part) {
		Intent intent = new Intent(this, SellPersonAddSkillActivity.class);
		intent.putExtra("sex", sex);
		intent.putExtra("part", String.valueOf(part));
		// The request code is the part number, and onActivityResult only accepts a result code
		// equal to it, so the picker has to answer with the part number as its result code.
		startActivityForResult(intent, part);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data changes nothing.
		if (data == null) {
			return;
		}
		// Requests 1 to 3 count only when the picker answers with that same code; anything else,
		// such as RESULT_OK (-1), is ignored.
		if (requestCode >= 1 && requestCode <= 3 && resultCode == requestCode) {
			List<TagBean.TAGS> list = (List<TagBean.TAGS>) data.getSerializableExtra("list");
			JSONArray array = new JSONArray();
			StringBuilder names = new StringBuilder();
			if (list != null) {
				for (TagBean.TAGS tag : list) {
					try {
						// Each tag becomes an object with tagname and tagtype. A JSON failure
						// skips that tag's entry, but its name is still shown.
						array.put(new JSONObject().put("tagname", tag.tagname).put("tagtype", tag.tagtype));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Names are joined by single spaces; for example, tags A and B give "A B".
					names.append(names.length() > 0 ? " " : "").append(tag.tagname);
				}
			}
			// The new selection replaces the part's previous one rather than adding to it, and an
			// empty list shows the not-selected text.
			partTags[requestCode] = array.toString();
			partTexts[requestCode].setText(names.length() > 0 ? names.toString() : "未选择");
		} else if (requestCode == 4 && resultCode == 4) {
			submit(data.getStringExtra("fjtags"), data.getStringExtra("fjurl"), data.getStringExtra("weight"));
		}
	}

	/**
	 * 提交全部标签，服务器算出身价
	 */
	private void submit(String fjtags, String fjurl, String weight) {
		ExitDialog.getInstance(this).show();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sex", sex);
		params.put("headlist", partTags[1]);
		params.put("handlist", partTags[2]);
		params.put("footlist", partTags[3]);
		// Null extras get defaults: empty text for the tags and the weight, and "[]" for the URL
		// list.
		params.put("fjtags", fjtags == null ? "" : fjtags.trim());
		params.put("fjurl", fjurl == null ? "[]" : fjurl);
		params.put("weight", weight == null ? "" : weight);
		new ApiRequest(this, "https://app.service.example/index.php/Xiucai/Profile/addSellTags", params, submitHandler, 0);
	}

	/**
	 * Merges the three part arrays into one JSON array in head, hand, foot order, skipping any
	 * part that fails to parse. For example, [a], [] and [b,c] give [a,b,c].
	 */
	final String allTags() {
		JSONArray all = new JSONArray();
		for (int part = 1; part <= 3; part++) {
			try {
				JSONArray array = new JSONArray(partTags[part]);
				for (int i = 0; i < array.length(); i++) {
					all.put(array.get(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return all.toString();
	}
}
