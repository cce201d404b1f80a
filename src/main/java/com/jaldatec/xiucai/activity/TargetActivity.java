/*
 * Collects the details of a garment design (name, description, target price, target days and phone
 * number), checks them, and posts them with the design image and an optional source photo as a
 * multipart request. onCreate parses the cost-price list held by the application and picks the
 * cost price for the intent's type. initView then wires the fields, a live profit display and an
 * emoji panel whose six pages come from getGridChildView. An "@" mention picker returns through
 * onActivityResult, which rebuilds the description with tappable spans. release validates,
 * releaseTask sends, and the handler hides the progress dialog, re-enables publishing and opens a
 * share popup on success; every share callback sets result 1 and finishes.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.ExpressionAdapter;
import com.jaldatec.xiucai.adapter.ExpressionPagerAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.BianXian;
import com.jaldatec.xiucai.bean.ShareModel;
import com.jaldatec.xiucai.dialog.ImagePopup;
import com.jaldatec.xiucai.fragment.TeeFragment;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.ExpandGridView;
import com.jaldatec.xiucai.view.SharePop;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TargetActivity extends Activity implements OnClickListener,
		PlatformActionListener {

	private ImageView iv_tee;
	private EditText et_tname;
	EditText et_mubiaojiage;
	private TextView tv_chengbenjia;
	TextView tv_lirun, tv_mubiaoshijian;
	private EditText et_phonenumber;
	/**
	 * Local path of the rendered garment image; it is loaded into the preview through Uri.parse
	 * and, when non-empty, uploaded as file0.
	 */
	private String tshirtPath;
	/**
	 * Path of the source photo; it is uploaded as orifile when non-empty, otherwise orifile is
	 * sent as an empty string.
	 */
	private String photoPath;
	EditText edit_comment;
	/**
	 * Cost price string taken from genprices for the current type; used by the profit display, the
	 * lower-bound check in release and the costprice parameter.
	 */
	String xtcostprice;
	/**
	 * Colour index from the intent, default 0; it is sent one higher, so index 0 goes out as "1".
	 */
	private int color;
	/**
	 * Kind from the intent; "1" to "4" select the entry in genprices, and the same value is sent
	 * as kind and parsed to an int for the share popup.
	 */
	String type;
	private ViewPager face_pager;
	/**
	 * Emoji resource names ee_1 to ee_115, sliced into pages by getGridChildView.
	 */
	private List<String> reslist;
	private RelativeLayout iv_face;
	/**
	 * 表情栏
	 */
	LinearLayout ll_faces, ll_facebar;
	/**
	 * Name and description are kept at send time so the handler can put them in the share model
	 * once the response arrives.
	 */
	String xtname;
	String xtdesc;
	/**
	 * Snapshot of the description taken before the mention picker opens; onActivityResult appends
	 * the picked name to it and rebuilds the whole text.
	 */
	String text = "";// 输入框原有内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_release_tee_second);
		tshirtPath = getIntent().getStringExtra("tshirtPath");
		photoPath = getIntent().getStringExtra("srcPath");
		color = getIntent().getIntExtra("color", 0);
		type = getIntent().getStringExtra("type");
		// JSON array held by the application; each item must carry name, type, units, costprice
		// and backprice as fields readable as strings.
		String bianxianJson = RrpApplication.getInstance().getBianxianList();

		// A malformed item throws JSONException and ends the loop; items parsed before it stay in
		// genprices.
		try {
			JSONArray jsonArr = new JSONArray(bianxianJson);
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject jsonObj = jsonArr.getJSONObject(i);
				String name = jsonObj.getString("name");
				String type = jsonObj.getString("type");
				String units = jsonObj.getString("units");// 起订
				String costprice = jsonObj.getString("costprice");
				String backprice = jsonObj.getString("backprice");
				BianXian bianxian = new BianXian();
				bianxian.setName(name);
				bianxian.setType(type);
				bianxian.setUnits(units);
				bianxian.setCostprice(costprice);
				bianxian.setBackprice(backprice);
				genprices.add(bianxian);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Type "1" takes index 0, "2" index 1, and so on; e.g. type "3" reads genprices.get(2). A
		// list too short for the type throws IndexOutOfBoundsException, which shows a toast and
		// closes the screen before initView runs. Any other string leaves xtcostprice null.
		try {
		switch (type) {
		case "1":
			xtcostprice = genprices.get(0).getCostprice();
			break;
		case "2":
			xtcostprice = genprices.get(1).getCostprice();
			break;
		case "3":
			xtcostprice = genprices.get(2).getCostprice();
			break;
		case "4":
			xtcostprice = genprices.get(3).getCostprice();
			break;
		}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			CommonUtils.showToast(this, "数据加载失败");
			finish();
			return;
		}
		initView();
	}

	private void initView() {
		TextView tvtitle = (TextView) findViewById(R.id.tv_topbar_title);
		tvtitle.setText("作品发布");
		findViewById(R.id.btn_topbar_backup).setOnClickListener(this);
		iv_tee = (ImageView) findViewById(R.id.iv_target_image);
		edit_comment = (EditText) findViewById(R.id.iv_releasetee_desc);
		et_tname = (EditText) findViewById(R.id.et_tname);
		et_mubiaojiage = (EditText) findViewById(R.id.et_mubiaojiage);
		// Profit is target minus cost, recomputed on every edit; e.g. target "99" with cost "59.5"
		// shows "￥39.5". tv_lirun is assigned further down, but this listener only fires on later
		// edits, when it is already set.
		et_mubiaojiage.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String mubiaojiage = et_mubiaojiage.getText().toString();
				// Empty text and a lone "." are excluded because Double.parseDouble throws on
				// them; both show "￥0" instead.
				if (!"".equals(mubiaojiage) && !".".equals(mubiaojiage)) {
					Double zerenjia = Double.parseDouble(mubiaojiage)
							- Double.parseDouble(xtcostprice);
					tv_lirun.setText("￥" + zerenjia);
				} else {
					tv_lirun.setText("￥0");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		tv_mubiaoshijian = (TextView) findViewById(R.id.et_mubiaoshijian);
		tv_mubiaoshijian.setOnClickListener(this);
		et_phonenumber = (EditText) findViewById(R.id.et_phonenumber);
		tv_chengbenjia = (TextView) findViewById(R.id.tv_chengbenjia);
		// Shows the cost price chosen in onCreate.
		tv_chengbenjia.setText(xtcostprice);
		tv_lirun = (TextView) findViewById(R.id.tv_lirun);
		ImageLoader.getInstance().loadUri(this, iv_tee, Uri.parse(tshirtPath));
		iv_tee.setOnClickListener(this);
		findViewById(R.id.btn_public).setOnClickListener(this);
		// 初始化表情布局
		edit_comment.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					ll_facebar.setVisibility(View.VISIBLE);
				} else {
					ll_facebar.setVisibility(View.GONE);
					if (ll_faces.getVisibility() == View.VISIBLE) {
						ll_faces.setVisibility(View.GONE);
					}
				}
			}
		});
		((RelativeLayout) findViewById(R.id.iv_empty)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				text = edit_comment.getText().toString();
				Intent intent = new Intent(TargetActivity.this,
						PrivateLetter.class);
				startActivityForResult(intent, 1);
			}
		});
		ll_facebar = (LinearLayout) findViewById(R.id.ll_facebar);
		ll_faces = (LinearLayout) findViewById(R.id.ll_faces);
		iv_face = (RelativeLayout) findViewById(R.id.iv_face);
		// Toggles the emoji panel and toggles the soft keyboard with it, so opening the panel
		// usually swaps the keyboard out and closing it brings the keyboard back.
		iv_face.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ll_faces.getVisibility() == View.VISIBLE) {
					ll_faces.setVisibility(View.GONE);
				} else {
					ll_faces.setVisibility(View.VISIBLE);
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		// Tapping the text field closes the emoji panel so the keyboard can take its place.
		edit_comment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ll_faces.getVisibility() == View.VISIBLE) {
					ll_faces.setVisibility(View.GONE);
				}
			}
		});
		face_pager = (ViewPager) findViewById(R.id.face_pager);
		// 115 names fill six pages: five of 21 names and a last one of 10.
		reslist = getExpressionRes(115);
		List<View> views = new ArrayList<View>();
		View gv1 = getGridChildView(1);
		View gv2 = getGridChildView(2);
		View gv3 = getGridChildView(3);
		View gv4 = getGridChildView(4);
		View gv5 = getGridChildView(5);
		View gv6 = getGridChildView(6);
		views.add(gv1);
		views.add(gv2);
		views.add(gv3);
		views.add(gv4);
		views.add(gv5);
		views.add(gv6);
		ExpressionPagerAdapter expressionPagerAdapter = new ExpressionPagerAdapter(
				views);
		face_pager.setAdapter(expressionPagerAdapter);

		// A root height more than 300 px above the content height is taken as the keyboard being
		// shown; then the bar appears if the description has focus. Otherwise the bar hides unless
		// the emoji panel is open, so the bar stays above the panel.
		final View rootView = findViewById(R.id.root_layout);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						int heightDiff = rootView.getRootView().getHeight()
								- rootView.getHeight();
						if (heightDiff > 300) {
							if (getCurrentFocus() == edit_comment) {
								ll_facebar.setVisibility(View.VISIBLE);
							}
						} else {
							if (ll_faces.getVisibility() != View.VISIBLE) {
								ll_facebar.setVisibility(View.GONE);
							}
						}
					}
				});
	}

	/**
	 * Builds "ee_1" up to "ee_" plus getSum in order; zero or a negative count gives an empty
	 * list.
	 */
	public List<String> getExpressionRes(int getSum) {
		List<String> reslist = new ArrayList<String>();
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + x;
			reslist.add(filename);
		}
		return reslist;
	}

	/**
	 * 表情页界面
	 * 
	 * @param i
	 * @return
	 */
	private View getGridChildView(int i) {
		// Page i from 1 to 6 copies a slice of reslist: page 1 holds indexes 0–20, page 5 holds
		// 84–104 and page 6 the rest (105–114 for 115 names). Every page ends with a delete key,
		// and any other i yields a page holding only that key. reslist must be filled before this
		// runs.
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (i == 1) {
			List<String> list1 = reslist.subList(0, 21);
			list.addAll(list1);
		} else if (i == 2) {
			List<String> list2 = reslist.subList(21, 42);
			list.addAll(list2);
		} else if (i == 3) {
			List<String> list3 = reslist.subList(42, 63);
			list.addAll(list3);
		} else if (i == 4) {
			List<String> list4 = reslist.subList(63, 84);
			list.addAll(list4);
		} else if (i == 5) {
			List<String> list5 = reslist.subList(84, 105);
			list.addAll(list5);
		} else if (i == 6) {
			List<String> list6 = reslist.subList(105, reslist.size());
			list.addAll(list6);
		}
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this,
				1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String filename = expressionAdapter.getItem(position);
				try {
					// Emoji key: reflection reads the public static field named after the key from
					// SmileUtils and appends its value, converted by getSmiledText, at the end of
					// the text. A missing field throws and is caught below.
					if (filename != "delete_expression") { // 不是删除键，显示表情
					// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
						Class clz = Class
								.forName("com.jaldatec.xiucai.utils.SmileUtils");
						Field field = clz.getField(filename);
						edit_comment.append(SmileUtils.getSmiledText(
								TargetActivity.this, (String) field.get(null)));
					} else { // 删除文字或者表情
						if (!TextUtils.isEmpty(edit_comment.getText())) {

							// Delete key: nothing happens at cursor 0. If the text from the last
							// "[" before the cursor up to the cursor is a code SmileUtils knows,
							// the whole code is removed; otherwise a single character before the
							// cursor is removed.
							int selectionStart = edit_comment
									.getSelectionStart();// 获取光标的位置
							if (selectionStart > 0) {
								String body = edit_comment.getText().toString();
								String tempStr = body.substring(0,
										selectionStart);
								int i = tempStr.lastIndexOf("[");// 获取最后一个"["的位置,对删除自动补全的表情有用。
								if (i != -1) {
									CharSequence cs = tempStr.substring(i,
											selectionStart);
									if (SmileUtils.containsKey(cs.toString()))
										edit_comment.getEditableText().delete(
												i, selectionStart);
									else
										edit_comment.getEditableText().delete(
												selectionStart - 1,
												selectionStart);
								} else {
									edit_comment.getEditableText().delete(
											selectionStart - 1, selectionStart);
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		return view;
	}

	@Override
	public void onClick(View v) {
		// Dispatches the clicks this activity registered on itself: back, image preview,
		// target-time picker and publish.
		switch (v.getId()) {
		case R.id.btn_topbar_backup: // 返回
			TargetActivity.this.finish();
			break;
		case R.id.iv_target_image: // 点击图片
			new ImagePopup(this, "file://" + tshirtPath).show(iv_tee);
			break;
		case R.id.et_mubiaoshijian: // 选择目标时间
			showTimeDialog();
			break;
		case R.id.btn_public:
			release();
			break;
		}
	}

	/**
	 * Cost entries in JSON order; the field initializer runs before onCreate, so the list exists
	 * when onCreate fills it.
	 */
	public ArrayList<BianXian> genprices = new ArrayList<BianXian>(); // 成本价格

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// A null result means the picker returned nothing and the text stays as it is. Otherwise
		// "@name " is appended to the snapshot, and every "@… " run gets a colour span and a
		// clickable span that opens that user's profile without the "@". Example: "hi @ann " gives
		// the tag "@ann " at start 3, coloured 3..7 and clickable 3..8.
		case 1:
			if (data != null) {
				String name = "@" + data.getStringExtra("username") + " ";
				text += name;
				ArrayList<String> at = getAt(text);
				SpannableStringBuilder builder = new SpannableStringBuilder(text);
				int from = 0;
				for (int i = 0; i < at.size(); i++) {
					final String atTag = at.get(i);
					int start = text.indexOf(at.get(i), from);
					// from moves past each match, so repeated identical tags map to successive
					// positions instead of all landing on the first one.
					from = start + at.get(i).length();
					builder = CommonUtils.applyColorSpan(builder, start,
							start + at.get(i).length() - 1, "");
					builder.setSpan(new ClickableSpan() {

						@Override
						public void onClick(View widget) {
							Intent intent = new Intent(TargetActivity.this,
									UserInfoActivity.class);
							intent.putExtra("username", atTag.substring(1));
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right,
									R.anim.out_to_no);
						}

						@Override
						public void updateDrawState(TextPaint ds) {
							ds.setColor(getResources().getColor(
									R.color.pink_common));
						};
					}, start, start + at.get(i).length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				// Colours the newly added name again: with "hi @ann " the range is 8 − 5 = 3 to 7.
				// The cursor then goes to the end of the text.
				int end = text.length();
				builder = CommonUtils.applyColorSpan(builder, end
						- name.length(), end - 1, "");
				edit_comment.setText(builder);
				edit_comment.setSelection(text.length());
			}
			break;
		}
	}

	/**
	 * Checks run in order and the first failure shows a toast and stops: name, description, target
	 * price, target time, phone. The phone must be 11 digits starting with 1 followed by 3, 4, 5,
	 * 7 or 8. A price below cost is rejected, e.g. 50 against a cost of 59.5. "7天" is sent as "7".
	 */
	private void release() {
		String desc = et_tname.getText().toString();
		String mubiaojiage = et_mubiaojiage.getText().toString();
		String phonenumber = et_phonenumber.getText().toString();
		String tdesc = edit_comment.getText().toString();
		String mubiaoshijian = tv_mubiaoshijian.getText().toString();
		if ("".equals(desc)) {
			Toast.makeText(TargetActivity.this, "名称不能为空", Toast.LENGTH_SHORT)
					.show();
		} else if ("".equals(tdesc)) {
			Toast.makeText(TargetActivity.this, "描述不能为空", Toast.LENGTH_SHORT)
					.show();
		} else if ("".equals(mubiaojiage)) {
			Toast.makeText(TargetActivity.this, "目标价格不能为空",
					Toast.LENGTH_SHORT).show();
		} else if ("".equals(mubiaoshijian)) {
			Toast.makeText(TargetActivity.this, "目标时间不能为空",
					Toast.LENGTH_SHORT).show();
		} else if ("".equals(phonenumber)) {
			Toast.makeText(TargetActivity.this, "手机号码不能为空",
					Toast.LENGTH_SHORT).show();
		} else if (!phonenumber.matches("^[1][34578]\\d{9}$")) {
			CommonUtils.showToast(this, "您输入的手机号码无效");
		} else if (Double.parseDouble(mubiaojiage) < Double
				.parseDouble(xtcostprice)) {
			CommonUtils.showToast(this, "目标价格不能低于成本价");
		} else {
			releaseTask(desc, mubiaojiage, phonenumber, tdesc,
					mubiaoshijian.replace("天", ""));
		}
	}

	private void releaseTask(String name, String price, String telphone,
			String desc, String targetdays) {
		xtname = name;
		xtdesc = desc;
		// Publishing is disabled until the handler re-enables it, so a second tap cannot send
		// again while a request is pending.
		findViewById(R.id.btn_public).setClickable(false);
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		ProgressDialogHelper.showProgressDialog(TargetActivity.this, "发布中...",
				R.drawable.ic_loading_bar);
		params.addBodyParameter("sessionid", RrpApplication.getInstance()
				.getSessionId());
		params.addBodyParameter("uuid", RrpApplication.getInstance().getUuid());
		params.addBodyParameter("softversion", getVersion());
		params.addBodyParameter("devicetype", "ANDROID");
		params.addBodyParameter("name", name); // 目标商品名称
		xtname = name;
		// Sends the colour index one-based.
		params.addBodyParameter("color", String.valueOf(color + 1));
		params.addBodyParameter("costprice", xtcostprice); // 成本价格
		params.addBodyParameter("sellprice", price); // 目标价格
		params.addBodyParameter("units", "1"); // 起订
		params.addBodyParameter("targetdays", targetdays); // 目标时间
		params.addBodyParameter("unittype", price); // 目标价格
		params.addBodyParameter("content", desc);
		params.addBodyParameter("kind", type);
		// Mentions joined without "@": for "hi @ann @bo", getAtUser returns "@ann @bo", which
		// becomes "ann bo".
		params.addBodyParameter("usernamelist", getAtUser(edit_comment.getText().toString()).replace("@", ""));
		xtdesc = desc;
		params.addBodyParameter("tel", telphone);
		// file0 is attached only when a design path exists.
		if (tshirtPath != null && !"".equals(tshirtPath)) {
			params.addBodyParameter("file0", new File(tshirtPath)); // 热点图+T恤
		}
		if (photoPath != null && !"".equals(photoPath)) {
			params.addBodyParameter("orifile", new File(photoPath)); // 原图
		} else {
			params.addBodyParameter("orifile", "");
		}
		http.send(HttpMethod.POST,
				"https://api.example/index.php/Xiucai/XTee/uploadXTeeFeed", params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {

					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {

					}

					// Both callbacks post to the handler; Message.obtain leaves what at 0, so
					// success and failure both reach case 0, and a failure leaves obj null.
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Message msg = Message.obtain();
						msg.obj = responseInfo.result;
						hanlder.sendMessage(msg);// 调用更改UI
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						error.printStackTrace();
						Message msg1 = Message.obtain();
						hanlder.sendMessage(msg1);// 调用更改UI
					}
				});
	}

	SharePop share;
	/**
	 * Created with the activity on the thread that builds it. Every message first dismisses the
	 * progress dialog and re-enables publishing, whatever the outcome.
	 */
	Handler hanlder = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ProgressDialogHelper.dismissProgressDialog();
			findViewById(R.id.btn_public).setClickable(true);
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:// 刷新
				final String json = (String) msg.obj;
				if (CommonUtils.isNotEmpty(json)) {
					try {
						// The server message is shown as soon as it is read, before result is
						// tested; a missing key ends parsing where it occurs, and the
						// JSONException is only logged.
						JSONObject jsonObject = new JSONObject(json);
						String result = jsonObject.getString("result");
						// 0 成功
						String message = jsonObject.getString("message");
						CommonUtils.showToast(TargetActivity.this, message);
						String data = jsonObject.getString("data");
						String feedid = new JSONObject(data).getString("feedid");
						String srcimgurl = new JSONObject(data).getString("srcimgurl");
						// Only result "0" marks TeeFragment for refresh and opens the share popup
						// with the returned feedid and image URL; the share callbacks below then
						// close this screen.
						if (CommonUtils.isNotEmpty(result)
								&& result.equals("0")) {
							TeeFragment.needsRefresh = true;
							share = new SharePop(TargetActivity.this,
									new ShareModel(RrpApplication.getInstance()
											.getUuid(), feedid, "", xtname, xtdesc, srcimgurl, "", "", ""), 2, Integer.parseInt(type));
							share.showAtLocation((View) findViewById(R.id.root_layout),
									Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	/**
	 * 显示目标时间对话框
	 */
	private void showTimeDialog() {
		// Builds a full-width dialog whose y is set to the screen height so it sits at the bottom.
		// The five choices write "1天", "2天", "3天", "7天" or "14天", which release strips to the day
		// count; cancel keeps the previous value.
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_targettime, null, true);
		final Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
		dialog.setContentView(view, new ViewGroup.LayoutParams(-1, -2));

		Window mWindow = dialog.getWindow();
		mWindow.setWindowAnimations(R.style.mystyle); // 添加动画
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.x = 0;
		lp.y = CommonUtils.getScreenHeight(this);
		lp.width = -1;
		lp.height = -2;
		dialog.onWindowAttributesChanged(lp);

		/**
		 * 6个点击事件
		 */
		view.findViewById(R.id.tv_one_dat).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						tv_mubiaoshijian.setText("1天");
						dialog.dismiss();
					}
				});
		view.findViewById(R.id.tv_two_day).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						tv_mubiaoshijian.setText("2天");
						dialog.dismiss();
					}
				});
		view.findViewById(R.id.tv_three_day).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						tv_mubiaoshijian.setText("3天");
						dialog.dismiss();
					}
				});
		view.findViewById(R.id.tv_week).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						tv_mubiaoshijian.setText("7天");
						dialog.dismiss();
					}
				});
		view.findViewById(R.id.tv_two_week).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						tv_mubiaoshijian.setText("14天");
						dialog.dismiss();
					}
				});
		view.findViewById(R.id.tv_cancel).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/**
	 * Returns this app's versionName, sent as softversion; any lookup failure returns null.
	 */
	public String getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			return version;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	
	/**
	 * Collects every "@" token that ends in a space or at the end of the text and concatenates
	 * them, trailing spaces included.
	 */
	public String getAtUser(String name) {
		Pattern p = Pattern.compile("(@[^ ]*(?: |$))");
		Matcher matcher = p.matcher(name);
		List<String> list = new ArrayList<String>();
		while (matcher.find()) {
			list.add(matcher.group());
		}
		String group="";
		for (String a : list) {
			group=group+a;
		}
		return group;
	}
	public ArrayList<String> getAt(String name) {
		Pattern p = Pattern.compile("(@[^ ]* )");
		Matcher matcher = p.matcher(name);
		ArrayList<String> list = new ArrayList<String>();
		while (matcher.find()) {
			list.add(matcher.group());
		}
		return list;
	}
	/**
	 * Analytics page start and resume; they pair with the end and pause calls in onPause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	/**
	 * Cancel, complete and error alike set result 1 and close the screen once sharing ends.
	 */
	@Override
	public void onCancel(Platform arg0, int arg1) {
		setResult(1);
		finish();
	}

	@Override
	public void onComplete(Platform arg0, int arg1,
			HashMap<String, Object> arg2) {
		setResult(1);
		finish();
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		setResult(1);
		finish();
	}
}
