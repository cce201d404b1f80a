/*
 * Runs a profile-completion screen where the user sets a nickname, gender, birthday, home region
 * and avatar, then submits them in one request. Reward points for each field come from the
 * application singleton and are shown next to each row. Birthday uses three numeric wheels, and
 * region uses province and city wheels filled from a bundled JSON asset. An avatar passes from the
 * gallery or camera, through a background rescale and a system crop, into the file whose path is
 * later sent with the other fields. The handler reply opens the next screen on success or shows
 * the server message.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.NumericWheelAdapter;
import com.jaldatec.xiucai.address.ArrayWheelAdapter;
import com.jaldatec.xiucai.address.OnAddressChangedListener;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.Base64Util;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DialogViewClickListener;
import com.jaldatec.xiucai.utils.FileUtils2;
import com.jaldatec.xiucai.utils.ImageCompressor;
import com.jaldatec.xiucai.utils.InputDialog;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.OnWheelScrollListener;
import com.jaldatec.xiucai.view.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfo extends Activity  implements OnClickListener,OnAddressChangedListener
{

	TextView tv_center, tv_username, tv_gender, tv_birth, tv_address,tv_ok;
	private TextView tv_integral;
	TextView tv_sex_reward, tv_name_reward, tv_birthday_reward;
	private TextView tv_head_reward, tv_address_reward;
	ImageView tv_left, iv_next;
	private ImageView iv_head;
	LinearLayout ll_date, ll_add_address;
	private LinearLayout ll_over;
	private RelativeLayout rl_address, rl_sex, rl_name, rl_birthday;
	View genderStar, nameStar;

	/**
	 * Path of the picked or captured image; the camera branch sets it before launch, and the
	 * worker thread and the crop handler read it afterwards, so each pick overwrites the same file
	 * in place.
	 */
	String filePath = "";
	private String gallerypath;
	/**
	 * Holds the avatar reward in points, not a URL; it is reused when the crop result arrives to
	 * relabel the avatar reward text.
	 */
	private int imgurl;
	/**
	 * Crop output path, set by startPhotoZoom; when it is non-empty, initData attaches the avatar
	 * to the upload.
	 */
	private String intentpath;
	private String lastid;
	Dialog dialog;
	View view, viewDialog;
	WindowManager.LayoutParams windowParams;
	Window window;

	/**
	 * Becomes true once any date wheel finishes scrolling; while false, confirming the picker
	 * writes the default date instead of a wheel value.
	 */
	Boolean flag = false;
	WheelView year;
	WheelView month;
	WheelView day;
	/**
	 * Initial wheel position: 1996, month index 0 (January) and day 1, which matches the default
	 * text written by the confirm button.
	 */
	private int mYear = 1996;
	private int mMonth = 0;
	private int mDay = 1;
	private String gender = "";
	private com.jaldatec.xiucai.address.WheelView mProvince;// 选择的省
	private com.jaldatec.xiucai.address.WheelView mCity;// 选择的市

	/**
	 * Province name to its city names, filled by initDatas and read by updateCities and
	 * updateAreas.
	 */
	private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * City name to its area names; keys are bare city names, so a later city with the same name
	 * replaces an earlier one.
	 */
	private Map<String, String[]> mAreaDatasMap = new HashMap<String, String[]>();

	private String mCurrentProviceName;// 选择的省
	private String mCurrentCityName;// 选择的城市
	private String mCurrentAreaName = "";// 选择的区
	private String[] mProvinceDatas;

	private JSONObject mJsonObj;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// initView must run before initListener, because the listeners are attached to views that
		// initView looks up.
		initView();
		initListener();
	}

	private void initView()
	{
		setContentView(R.layout.fillinsc);
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_left = (ImageView) findViewById(R.id.tv_left);
		tv_left.setVisibility(View.GONE);
		tv_head_reward = (TextView) findViewById(R.id.tv_head_reward);
		tv_sex_reward = (TextView) findViewById(R.id.tv_sex_reward);
		tv_name_reward = (TextView) findViewById(R.id.tv_name_reward);
		tv_birthday_reward = (TextView) findViewById(R.id.tv_birthday_reward);
		tv_address_reward = (TextView) findViewById(R.id.tv_address_reward);
		nameStar = findViewById(R.id.name_star);
		genderStar = findViewById(R.id.gender_star);


		tv_username = (TextView) findViewById(R.id.tv_username);
		//用户名如果不为空则填入编辑框
		String userFromTHX = RrpApplication.getInstance().getUsername();
		if(CommonUtils.isNotEmpty(userFromTHX)) {
			tv_username.setText(userFromTHX);
		}
		tv_birth = (TextView) findViewById(R.id.tv_birth);
		tv_gender = (TextView) findViewById(R.id.tv_gender); // 性别
		tv_address = (TextView) findViewById(R.id.tv_address); // 所在地
		tv_integral = (TextView) findViewById(R.id.tv_integral); // 积分
		tv_ok = (TextView) findViewById(R.id.tv_ok);

		tv_center.setText("填写资料");
		iv_head = (ImageView) findViewById(R.id.iv_head);
		//头像不为空时加载头像
		String user_head_photo = RrpApplication.getInstance().getImgUrl();
		if(CommonUtils.isNotEmpty(user_head_photo)){
			ImageLoader.getInstance().loadCircleUrl(this, iv_head, user_head_photo);
		}
		iv_next = (ImageView) findViewById(R.id.iv_next); // 下一步
		rl_address = (RelativeLayout) findViewById(R.id.rl_address); // 所在地

		rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
		rl_name = (RelativeLayout) findViewById(R.id.rl_name);
		rl_birthday = (RelativeLayout) findViewById(R.id.rl_birthday);

		ll_date = (LinearLayout) findViewById(R.id.ll_date); // 生日
		ll_over=(LinearLayout) findViewById(R.id.ll_over);//积分
		ll_add_address = (LinearLayout) findViewById(R.id.ll_add); // 地区

		// The date picker view is built and added once here; the birthday row later only toggles
		// the visibility of this container.
		ll_date.addView(getDataPick());
		String addressFeeVal = RrpApplication.getInstance().getFillAddressFee();
		String birthFeeVal = RrpApplication.getInstance().getFillBirthdayFee();
		String headFeeVal = RrpApplication.getInstance().getFillImgUrlFee();
		String sexFeeVal = RrpApplication.getInstance().getFillSexFee();
		String nameFeeVal = RrpApplication.getInstance().getFillUsernameFee();
		// Each fee string is parsed as a decimal and multiplied by 100 to get whole points, and
		// the int cast drops any fraction; for example "0.5" becomes 50 and "0" becomes 0.
		imgurl = (int)(Double.parseDouble(headFeeVal)*100);
		int sexFee = (int)(Double.parseDouble(sexFeeVal)*100);
		int nameFee = (int)(Double.parseDouble(nameFeeVal)*100);
		int birthdayFee = (int)(Double.parseDouble(birthFeeVal)*100);
		int addressFee = (int)(Double.parseDouble(addressFeeVal)*100);

		// A zero fee hides that row's reward label; rows with a non-zero fee still have their
		// labels made visible by later selection handlers.
		if(sexFee == 0){

			tv_sex_reward.setVisibility(View.GONE);

		}
		if(nameFee == 0){
			tv_name_reward.setVisibility(View.GONE);
		}

		if(addressFee == 0){
			tv_address_reward.setVisibility(View.GONE);
		}

		if(birthdayFee == 0){
			tv_birthday_reward.setVisibility(View.GONE);
		}
		if(imgurl == 0){

		}
		tv_sex_reward.setText("√ 奖励" + sexFee + "分");
		tv_name_reward.setText("√ 奖励" + nameFee + "分");
		tv_birthday_reward.setText("√ 奖励" + birthdayFee + "分");
		tv_address_reward.setText("√ 奖励" + addressFee + "分");

		// The total shown in the points banner is the sum of all five rewards; if it is 0, the
		// whole banner is hidden instead of showing "0".
		int allfee = imgurl + sexFee + nameFee + birthdayFee + addressFee;
		if(allfee == 0){
			ll_over.setVisibility(View.GONE);
		}else{
			tv_integral.setText(""+allfee);// 积分
		}
	}

	private void initListener()
	{
		tv_left.setOnClickListener(this);
		iv_next.setOnClickListener(this);
		iv_head.setOnClickListener(this);

		rl_sex.setOnClickListener(this);
		rl_name.setOnClickListener(this);
		rl_birthday.setOnClickListener(this);
		rl_address.setOnClickListener(this);

		// A single confirm button closes both the date and the region pickers, whichever one is
		// open.
		tv_ok.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				ll_date.setVisibility(View.GONE);
				ll_add_address.setVisibility(View.GONE);
				tv_ok.setVisibility(View.GONE);
				tv_birthday_reward.setVisibility(View.VISIBLE);
				// Without a wheel scroll, tv_birth would still be empty, so the default
				// "1996-01-01" is written to match the wheels' initial position.
				if (!flag)
				{
					tv_birth.setText("1996-01-01");
				}
			}
		});
	}

	private void initData()
	{
		// The next button stays disabled until the handler receives the reply, so a second tap
		// cannot send a duplicate request.
		iv_next.setClickable(false); // 下一步按钮公用的，请求期间禁止点击
		ExitDialog.getInstance(PersonInfo.this).show();
		HashMap<String, String> parmsMap = new HashMap<String, String>();
		parmsMap.put("username", tv_username.getText().toString().trim());
		// gender holds the code that onClick sets from the label ("0" to "3") just before this
		// call.
		parmsMap.put("sex", gender);
		// If no city was ever picked, both names are still null and an empty address is sent.
		parmsMap.put("address", mCurrentProviceName == null ? "" : mCurrentProviceName+" "+mCurrentCityName);
		parmsMap.put("birthday", tv_birth.getText().toString().trim());

		// The avatar is sent only once a crop target path exists; otherwise "file" is sent
		// empty.
		if (CommonUtils.isNotEmpty(intentpath))
		{
			try
			{
				// If encoding throws a RuntimeException, the trace is printed and the request
				// still goes out, but without any "file" entry.
				parmsMap.put("file", Base64Util.encodeBase64(intentpath));
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
			}
		}else{
			parmsMap.put("file", "");
		}
		// The reply arrives on the handler below; message 0 carries the response string and
		// message 2 signals no network.
		new ApiRequest(PersonInfo.this, "https://app.example/index.php/Xiucai/Profile/updateUserInfo", parmsMap, handler, 0);
	}

	// 更新资料
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// The button and the wait dialog are restored before the switch, so they recover for
			// every message code, including unknown ones.
			iv_next.setClickable(true); // 结束请求后立即恢复点击事件
			ExitDialog.getInstance(PersonInfo.this).cancel(); // 结束等待dialog
			super.handleMessage(msg);
			switch (msg.what)
			{

				case 0 :
					//0:修改成功
					try
					{
						JSONObject obj = new JSONObject((String) msg.obj);
						String result = obj.getString("result");
						// Only a "result" of "0" counts as success and opens the next screen; any
						// other value shows the server's "message" as a toast. A body that fails
						// to parse is only logged.
						if (result.equals("0"))
						{
							Intent intent = new Intent(PersonInfo.this, ShenJiaOne.class);
							startActivity(intent);
						}
						else
						{
							ToastUtil.showShortToast(PersonInfo.this, obj.getString("message"));
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					break;
				case 2 :
					CommonUtils.showToast(PersonInfo.this, "网络未连接，请检查您的网络");
					break;
				default :
					break;
			}
		}
	};
	private LayoutInflater inflater = null;
	/**
	 * Shared by all three date wheels, so scrolling any one of them rebuilds the day range and
	 * rewrites the displayed date.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener()
	{
		@Override
		public void onScrollingStarted(WheelView wheel)
		{
		}

		@Override
		public void onScrollingFinished(WheelView wheel)
		{
			flag = true;
			// Wheel indexes are offsets from 1950 for the year and from 1 for month and day; for
			// example year index 50 and month index 1 give 2000 and February, so initDay sets 29
			// days.
			int n_year = year.getCurrentItem() + 1950;
			int n_month = month.getCurrentItem() + 1;
			initDay(n_year, n_month);
			// Builds a zero-padded "yyyy.MM.dd" string; for example indexes 46, 0 and 4 give
			// "1996.01.05". This uses dots, while the untouched default uses dashes.
			String item = (year.getCurrentItem() + 1950)+ "." + ((month.getCurrentItem() + 1 < 10) ? ("0" + (month.getCurrentItem() + 1)) : (month.getCurrentItem() + 1)) + "." + ((day.getCurrentItem() + 1 < 10)? ("0" + (day.getCurrentItem() + 1)) : (day.getCurrentItem() + 1));
			tv_birth.setText(item);
			tv_birthday_reward.setVisibility(View.VISIBLE);
		}
	};

	private View getDataPick()
	{
		Calendar c = Calendar.getInstance();
		// The year wheel runs from 1950 through the previous calendar year, so the current year
		// cannot be picked.
		int norYear = c.get(Calendar.YEAR) - 1;
		int curYear = mYear;
		int curMonth = mMonth + 1;
		int curDate = mDay;
		View dataPickerView = View.inflate(this, R.layout.year_month_day, null);
		year = (WheelView) dataPickerView.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950, norYear);
		year.setAdapter(numericWheelAdapter1);
		year.setLabel("年");
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);
		month = (WheelView) dataPickerView.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12, "%02d");
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);
		day = (WheelView) dataPickerView.findViewById(R.id.day);
		// The day adapter is created before the items are positioned, because day.setCurrentItem
		// below needs the adapter already in place.
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);
		day.addScrollingListener(scrollListener);
		// Converts the default date into wheel indexes: 1996 - 1950 = 46, month 1 - 1 = 0 and day
		// 1 - 1 = 0.
		year.setCurrentItem(curYear - 1950);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);
		return dataPickerView;
	}
	
	/**
	 * Replaces the day wheel's adapter with 1 to getDay(year, month) days, formatted as two
	 * digits; the day wheel must already be assigned.
	 */
	final void initDay(int arg1, int arg2)
	{
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, getDay(arg1, arg2), "%02d");
		day.setAdapter(numericWheelAdapter);
	}

	/**
	 * Returns 31 for months 1, 3, 5, 7, 8, 10 and 12, and 30 for the other months except February.
	 * February gets 29 when the year is divisible by 4, otherwise 28; for example 1996 gives 29
	 * and 1997 gives 28.
	 */
	private int getDay(int year, int month)
	{
		int day = 30;
		boolean flag = false;
		switch (year % 4)
		{
			case 0 :
				flag = true;
				break;
			default :
				flag = false;
				break;
		}
		switch (month)
		{
			case 1 :
			case 3 :
			case 5 :
			case 7 :
			case 8 :
			case 10 :
			case 12 :
				day = 31;
				break;
			case 2 :
				day = flag ? 29 : 28;
				break;
			default :
				day = 30;
				break;
		}
		return day;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rl_address : //地址
				ll_date.setVisibility(View.GONE);
				ll_add_address.setVisibility(View.VISIBLE);
				tv_ok.setVisibility(View.VISIBLE);
				// Each tap on the region row reads and parses the asset again and re-adds the
				// change listeners to the same wheels. The maps are not cleared, so entries with
				// the same keys are simply overwritten.
				initJsonData();
				mProvince = (com.jaldatec.xiucai.address.WheelView) findViewById(R.id.id_province);
				mCity = (com.jaldatec.xiucai.address.WheelView) findViewById(R.id.id_city);
				initDatas();
				mProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
				mProvince.addChangedListener(this);
				mCity.addChangedListener(this);
				mProvince.setVisibleItems(5);
				mCity.setVisibleItems(5);
				// updateCities fills the city wheel for the selected province and sets index 0,
				// then the updateAreas call writes the region text.
				updateCities();
				updateAreas();
				break;

			case R.id.iv_head : //选择头像
				tv_ok.setVisibility(View.GONE);
				ll_date.setVisibility(View.GONE);
				ll_add_address.setVisibility(View.GONE);
				view = getLayoutInflater().inflate(R.layout.popuwindow, null);
				// The bottom sheet gets full width and a y offset equal to the screen height, and
				// a tap outside dismisses it.
				dialog = new Dialog(this, R.style.dialogstyle);
				dialog.setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				window = dialog.getWindow();
				window.setWindowAnimations(R.style.main_menushow);
				windowParams = window.getAttributes();
				windowParams.x = 0;
				windowParams.y = CommonUtils.getScreenHeight(getApplicationContext());
				windowParams.width = LayoutParams.MATCH_PARENT;
				windowParams.height = LayoutParams.WRAP_CONTENT;
				dialog.onWindowAttributesChanged(windowParams);
				dialog.setCanceledOnTouchOutside(true);
				view.findViewById(R.id.album).setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// Each choice starts an activity for a result and then dismisses the
						// sheet; the result comes back in onActivityResult with request code 1
						// (album) or 0 (camera).
						getLocalPic();
						dialog.dismiss();
					}
				});
				view.findViewById(R.id.pic).setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						getPhonePic();
						dialog.dismiss();
					}
				});
				view.findViewById(R.id.cencle).setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});
				dialog.show();
				break;

			case R.id.rl_name : //昵称，弹框输入昵称
				tv_ok.setVisibility(View.GONE);
				ll_date.setVisibility(View.GONE);
				ll_add_address.setVisibility(View.GONE);
				// The nickname is collected in a dialog whose prompt asks for at most 10
				// characters; confirming writes the value, shows the reward label and hides the
				// required-field star.
				final InputDialog inputDialog = new InputDialog(this, R.style.Dialog, "昵称，10个字以内", "昵称", "昵称", 10, "");
				inputDialog.setConfirmListeners(inputDialog, new DialogViewClickListener()
				{
					@Override
					public void onDialogViewClick(String value) {
						tv_username.setText(value);
						tv_name_reward.setVisibility(View.VISIBLE);
						nameStar.setVisibility(View.GONE);
						inputDialog.dismiss();
					}
				});
				inputDialog.show();
				break;

			case R.id.rl_sex :
				tv_ok.setVisibility(View.GONE);
				ll_add_address.setVisibility(View.GONE);
				ll_date.setVisibility(View.GONE);
				viewDialog = View.inflate(this, R.layout.dialog, null);
				dialog = new Dialog(this, R.style.dialogstyle);
				dialog.setContentView(viewDialog, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				window = dialog.getWindow();
				window.setWindowAnimations(R.style.main_menushow);
				windowParams = window.getAttributes();

				windowParams.x = 0;
				windowParams.y = CommonUtils.getScreenHeight(this);
				windowParams.width = LayoutParams.MATCH_PARENT;
				windowParams.height = LayoutParams.WRAP_CONTENT;
				dialog.onWindowAttributesChanged(windowParams);
				dialog.setCanceledOnTouchOutside(true);
				viewDialog.findViewById(R.id.tv_male).setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// Each of the four gender choices stores only its label text; the numeric
						// code is worked out from this text when the next button is pressed.
						tv_gender.setText("男");
						tv_sex_reward.setVisibility(View.VISIBLE);
						genderStar.setVisibility(View.GONE);
						dialog.dismiss();
					}
				});
				viewDialog.findViewById(R.id.tv_female).setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						tv_gender.setText("女");
						tv_sex_reward.setVisibility(View.VISIBLE);
						genderStar.setVisibility(View.GONE);
						dialog.dismiss();
					}
				});
				viewDialog.findViewById(R.id.tv_male_male).setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						tv_gender.setText("男男");
						tv_sex_reward.setVisibility(View.VISIBLE);
						genderStar.setVisibility(View.GONE);
						dialog.dismiss();
					}
				});
				viewDialog.findViewById(R.id.tv_female_female).setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						tv_gender.setText("女女");
						tv_sex_reward.setVisibility(View.VISIBLE);
						genderStar.setVisibility(View.GONE);
						dialog.dismiss();
					}
				});
				viewDialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});
				dialog.show();
				break;

			case R.id.rl_birthday : //用日历滚轮选择日期
				ll_date.setVisibility(View.VISIBLE);
				tv_ok.setVisibility(View.VISIBLE);
				ll_add_address.setVisibility(View.GONE);

				break;

			case R.id.iv_next : //下一步,即提交所有信息
				// Nickname and gender are the only checked fields; birthday, region and avatar may
				// be empty when the form is submitted.
				if(TextUtils.isEmpty(tv_username.getText().toString())) {
					ToastUtil.showShortToast(this,"请填写昵称");
				}else if(TextUtils.isEmpty(tv_gender.getText().toString())) {
					ToastUtil.showShortToast(this,"请填写性别");
				}else {
					String birthDate = tv_birth.getText().toString();
					String address = tv_address.getText().toString();

					String genderText =tv_gender.getText().toString();
					int i =0;
					// Maps each of the four labels to a code from 0 to 3; any other text gives -1,
					// which matches no case below, so gender keeps its previous value.
					switch (genderText) {
						case "男":
							i = 0;
							break;
						case "女":
							i = 1;
							break;
						case "男男":
							i = 2;
							break;
						case "女女":
							i = 3;
							break;
						default:
							i = -1;
							break;
					}
					switch (i){
						case 0:
							gender = "0";
							break;
						case 1:
							gender = "1";
							break;
						case 2:
							gender = "2";
							break;
						case 3:
							gender = "3";
							break;
					}
					initData();
				}

				break;
		}

	}

	// 拍照或从相册选区
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
			case 1 : // 相册
				if (data != null)
				{
					if (null != data.getData())
					{
						Uri uri = data.getData();
						String[] proj = {MediaStore.Images.Media.DATA};
						// 好像是android多媒体数据库的封装接口，具体的看Android文档
						Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
						if (cursor != null)
						{
							// 按我个人理解 这个是获得用户选择的图片的索引值
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							// 将光标移至开头 ，这个很重要，不小心很容易引起越界
							cursor.moveToFirst();
							// 最后根据索引值获取图片路径
							gallerypath = cursor.getString(column_index);
							filePath = gallerypath;
							cursor.close();
						}
						else
						{
							filePath = data.getDataString();
							if (filePath != null)
							{
								if (filePath.startsWith("file://"))
									filePath = filePath.replace("file://", "");
							}
							gallerypath = filePath;
						}
					}

					// 缩放保存后裁剪头像
					if (gallerypath != null)
					{
						new Thread()
						{
							public void run()
							{
								FileUtils2.saveBitmap(ImageCompressor.loadScaledBitmap(filePath, 720, 1280), filePath);
								savaBitmapHandler.sendEmptyMessage(0);
							};
						}.start();
					}
				}
				break;

			// Camera result: filePath was set by getPhonePic before launch. An image whose
			// rotation tag is non-zero is reloaded and saved again in place before the scaled copy
			// is made.
			case 0 : // 拍照
				try
				{
					if (!filePath.equals(""))
					{
						// 判断和旋转图像
						int rotationDegrees = ImageCompressor.readRotationDegrees(filePath);
						if (rotationDegrees != 0)
						{
							// 加载图片
							Bitmap b = BitmapLoader2.loadBitmap(filePath, false);
							// 保存被选区的图片,filePath为相机照相的图片
							FileUtils2.saveBitmap(b, filePath);
						}
					}
					// The rescale and crop start only when the camera reports RESULT_OK; every
					// exception in this branch is swallowed, so a failure shows nothing.
					if (filePath != null && resultCode == RESULT_OK)
					{
						new Thread()
						{
							public void run()
							{
								// 缩放并保存图片，然后开始裁剪
								FileUtils2.saveBitmap(ImageCompressor.loadScaledBitmap(filePath, 720, 1280), filePath);
								savaBitmapHandler.sendEmptyMessage(0);
							};
						}.start();
					}
				}
				catch (Exception e)
				{
				}
				break;

			// Crop result: the extras only gate the update. The image shown comes from the file at
			// intentpath, because the crop was asked to write there rather than return data.
			case 3 : // 剪切头像
				if (resultCode != RESULT_CANCELED)
				{
					if (data != null)
					{
						Bundle extras = data.getExtras();
						if (extras != null)
						{
							ImageLoader.getInstance().loadCircleUri(this,iv_head, Uri.parse("file://"+intentpath));
							tv_head_reward.setText("√ 奖励"+imgurl+"分");
						}
					}
				}
		}
	}

	private Bitmap decodeUriAsBitmap(Uri uri)
	{
		Bitmap bitmap = null;
		try
		{
			bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	public void startPhotoZoom(Uri uri)
	{
		// Each crop gets a new file name from the current time in milliseconds under rrpImg on
		// external storage, and the parent directories are created first.
		intentpath = Environment.getExternalStorageDirectory() + "/rrpImg/" + Calendar.getInstance().getTimeInMillis()+".jpg";
		new File(intentpath).getParentFile().mkdirs();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// Requests a 1:1 crop saved as JPEG to intentpath with no inline bitmap returned; the
		// result comes back with request code 3.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(intentpath)));
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 3);
	}

	// 图片保存后开始裁剪
	Handler savaBitmapHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Uri uri = Uri.fromFile(new File(filePath));
			startPhotoZoom(uri);
		}
	};

	@Override
	public void onBackPressed()
	{
		// 重置变量
		gallerypath = "";
		filePath = "";
		super.onBackPressed();
	}

	/**
	 * 从本地相册中选择图片
	 */
	public void getLocalPic()
	{
		Intent intent = new Intent();
		intent.setType("image/*");
		// ACTION_PICK with an image MIME type; the chosen item comes back as a content URI under
		// request code 1.
		intent.setAction(Intent.ACTION_PICK);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		startActivityForResult(intent, 1);
	}

	/**
	 * 使用相机进行拍照
	 */
	public void getPhonePic()
	{
		// 获取SD卡的状态  挂载进手机
		String status = Environment.getExternalStorageState();
		// The target path is assigned before the storage check, so filePath changes even when the
		// camera is not launched.
		filePath = getFileName();
		if (status.equals(Environment.MEDIA_MOUNTED))// 判断SD卡是否存在
		{
			Intent intent = new Intent();
			intent.setAction("android.media.action.IMAGE_CAPTURE");  
			// Passes an extra that some camera apps read to open the front camera; the photo is
			// written to filePath and reported with request code 0.
			intent.putExtra("camerasensortype", 2); // 调用前置摄像头
			LogUtils.i("filePath:" + filePath);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
			startActivityForResult(intent, 0);// 利用系统自带的照相机应用：返回照相的照片
		}
		else
		{
			LogUtils.i("请检查手机是否有SD卡");
		}
	}

	private String getFileName()
	{ // 指定图片的存储路径
		// 创建路径
		String dirName = Environment.getExternalStorageDirectory() + "/rrpImg";
		// 将路径转化为file类型
		File dir = new File(dirName);
		// 判断文件是否存在,如果没有则新建文件
		if (!dir.exists())
		{
			// mkdir creates only the last directory level, so the external storage root must
			// already exist.
			dir.mkdir();
		}
		// 获取图片名字
		Date mDate = new Date();
		// Names files to the second, so two captures within the same second share a path and the
		// later one overwrites the earlier.
		SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		return dirName + "/" + dateformat1.format(mDate) + ".jpg";
	}

	private void updateAreas()
	{
		int pCurrent = mCity.getCurrentItem();
		// Reads the selected city of the current province, stores it, and shows the province and
		// city joined without a space; initData sends them separated by a space.
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		tv_address.setText(mCurrentProviceName+mCurrentCityName);
		tv_address_reward.setVisibility(View.VISIBLE);
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities()
	{
		int pCurrent = mProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] areas = mCitisDatasMap.get(mCurrentProviceName);

		// A province missing from the map gets a single empty city entry, so the wheel still has
		// one item.
		if (areas == null)
		{
			areas = new String[]{""};
		}
		mCity.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
		mCity.setCurrentItem(0);
		updateAreas();
	}

	// 解析[city]
	private void initDatas()
	{
		try
		{
			// Expected layout: a "citylist" array of provinces with name "p" and cities "c", each
			// city with name "n" and areas "a", each area with name "s".
			JSONArray jsonArray = mJsonObj.getJSONArray("citylist");// citylist
			mProvinceDatas = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
				String province = jsonP.getString("p");// 省名字 // 属性p

				mProvinceDatas[i] = province;

				JSONArray jsonCs = null;
				try
				{
					jsonCs = jsonP.getJSONArray("c");// 属性c
				}
				catch (Exception e1)
				{
					// A province without a "c" array keeps its name in the province list but gets
					// no city map entry.
					continue;
				}
				String[] mCitiesDatas = new String[jsonCs.length()];
				for (int j = 0; j < jsonCs.length(); j++)
				{
					JSONObject jsonCity = jsonCs.getJSONObject(j);
					String city = jsonCity.getString("n");// 市名字 // 属性n
					mCitiesDatas[j] = city;
					JSONArray jsonAreas = null;
					try
					{
						jsonAreas = jsonCity.getJSONArray("a");// 属性a
					}
					catch (Exception e)
					{
						// A city without an "a" array stays in its province's city list but gets
						// no area entry.
						continue;
					}

					String[] mAreasDatas = new String[jsonAreas.length()];
					for (int k = 0; k < jsonAreas.length(); k++)
					{
						String area = jsonAreas.getJSONObject(k).getString("s");
						mAreasDatas[k] = area;
					}

					mAreaDatasMap.put(city, mAreasDatas);
				}

				mCitisDatasMap.put(province, mCitiesDatas);
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// The parsed tree is dropped after the arrays are built; initJsonData must run again
		// before the next call.
		mJsonObj = null;
	}

	/**
	 * 从assets文件夹中读取省市区的json文件，然后转化为json对象
	 */
	private void initJsonData()
	{
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			InputStream is = getAssets().open("city.json");
			int len = -1;
			byte[] buf = new byte[1024];
			while ((len = is.read(buf)) != -1)
			{
				// city.json is read in 1024-byte chunks and decoded as GBK once complete.
				bos.write(buf, 0, len);
			}
			is.close();
			// If reading or parsing fails, the exception is only printed, so initDatas has nothing
			// new to parse on that tap.
			mJsonObj = new JSONObject(new String(bos.toByteArray(), "gbk"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onChanged(com.jaldatec.xiucai.address.WheelView wheel, int oldValue, int newValue)
	{
		// Dispatches by wheel identity: a province change rebuilds the city list, and a city
		// change only updates the text.
		if (wheel == mProvince)
		{
			updateCities();
		}
		else if (wheel == mCity)
		{
			updateAreas();
		}
	}

	@SuppressWarnings ("deprecation")
	@Override
	protected void onResume()
	{
		super.onResume();
		// Page-start and page-end calls to the analytics agent bracket each visible period of this
		// screen by its simple class name.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this); // 有友盟进行监控.
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this); // 有友盟进行监控.
	}
}
