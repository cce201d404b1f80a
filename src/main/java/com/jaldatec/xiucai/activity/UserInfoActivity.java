/*
 * Shows another user's profile page: it loads the profile from the server, fills the header, and
 * lets the viewer follow or unfollow, chat, or open the follow, fan and community lists. onCreate
 * reads the target's touuid and username from the launching Intent, binds the views, wires the
 * clicks and starts the detail request. handler receives the reply, dismisses the progress dialog
 * and fills the header. Only after a successful reply does it build the three-page ViewPager and
 * the collapsing scroll behaviour. Follow clicks post to a separate focusHandler, which reads the
 * shared url and isattention fields to update the follow icon.
 */
package com.jaldatec.xiucai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.CodeBean;
import com.jaldatec.xiucai.bean.TalentDetailBean2;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.dialog.ImagePopup;
import com.jaldatec.xiucai.fragment.MineFeedFragment;
import com.jaldatec.xiucai.fragment.MineInfoFragment;
import com.jaldatec.xiucai.fragment.MinePhotoFragment;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.scrollable.BaseFragment;
import com.jaldatec.xiucai.view.scrollable.CanScrollVerticallyDelegate;
import com.jaldatec.xiucai.view.scrollable.OnScrollChangedListener;
import com.jaldatec.xiucai.view.scrollable.ScrollableLayout;
import com.jaldatec.xiucai.view.scrollable.ScrollablePagerAdapter;
import com.jaldatec.xiucai.view.scrollable.TabsLayout;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 用户详情
 */
public class UserInfoActivity extends FragmentActivity implements View.OnClickListener {

	LinearLayout rl_communication;
	private LinearLayout ll_guanzhu;
	private LinearLayout ll_fensi;
	private LinearLayout ll_shequn;
	private ImageView iv_chat;
	private LinearLayout ll_care;
	ViewPager mViewPager;// 页卡内容
	TextView tv_guanzhu_number;// 关注人数
	TextView tv_fensi_number;// 粉丝人数
	TextView tv_shequn_number;// 社群人数
	private TextView tv_left;
	TextView tv_center;
	ImageView iv_gender;
	ImageView iv_v;
	LinearLayout ll_chat;
	ImageView iv_praiseskill_head;
	ImageView iv_background;
	TextView tv_name;
	TextView tv_level;
	TextView tv_level_desc;
	TextView tv_desc;
	private static final String ARG_LAST_SCROLL_Y = "arg.LastScrollY";
	private MineFeedFragment mineFeedFragment;
	private MinePhotoFragment minePhotoFragment;
	private MineInfoFragment mineInfoFragment;
	private String[] mTitles = null;

	int currentItem;
	/**
	 * Starts empty, but onCreate overwrites it with the Intent extra, which may be null; a
	 * successful detail reply then replaces it with the server's uuid.
	 */
	String touuid = "";// 当前用户的uuid
	public String feedCount = "0";
	ScrollableLayout mScrollableLayout;
	ScrollablePagerAdapter mAdapter;
	private String username = "";
	private String sex = "";
	private String birthday = "";
	private String address = "";
	private String desc = "";
	private String tags = "";

	ImageView iv_care;
	/**
	 * Avatar URL from the last successful detail reply; the enlarge popup shows it, so it stays
	 * null until the reply arrives.
	 */
	String photo;
	/**
	 * Endpoint of the last follow request; focusHandler compares it with the add endpoint to tell
	 * a follow reply from an unfollow reply.
	 */
	String url;
	/**
	 * Follow state as the server reports it: "1" is mutual, "2" is one-way, and anything else,
	 * including null, counts as not following.
	 */
	String isattention;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		// Must be set before the detail reply arrives, because getFragments reads these titles by
		// index.
		mTitles = new String[] { "资料", "动态", "相册" };
		Intent intent = getIntent();
		touuid = intent.getStringExtra("touuid");
		username = intent.getStringExtra("username");
		initViews();
		initEvents();
		initDatas();
		// A saved offset is restored by posting, so scrollTo runs on a later turn of the
		// main-thread queue rather than during onCreate.
		if (savedInstanceState != null) {
			final int lastScrollY = savedInstanceState
					.getInt(ARG_LAST_SCROLL_Y);
			mScrollableLayout.post(new Runnable() {
				@Override
				public void run() {
					mScrollableLayout.scrollTo(0, lastScrollY);
				}
			});
		}
	}

	private void initViews() {
		rl_communication = (LinearLayout) findViewById(R.id.rl_communication);
		mScrollableLayout = (ScrollableLayout) findViewById(R.id.scroll_layout);
		mViewPager = (ViewPager) findViewById(R.id.view_pager);// 页卡内容
		// The pager has three pages, so a limit of 3 keeps every page alive while swiping.
		mViewPager.setOffscreenPageLimit(3);
		ll_guanzhu = (LinearLayout) findViewById(R.id.ll_guanzhu);// 关注
		ll_fensi = (LinearLayout) findViewById(R.id.ll_fensi);// 粉丝
		ll_shequn = (LinearLayout) findViewById(R.id.ll_shequn);// 社群
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_center = (TextView) findViewById(R.id.tv_center);
		iv_gender = (ImageView) findViewById(R.id.iv_gender);
		iv_v = (ImageView) findViewById(R.id.iv_v);
		iv_chat = (ImageView) findViewById(R.id.iv_chat);
		iv_care = (ImageView) findViewById(R.id.iv_care);
		ll_care = (LinearLayout) findViewById(R.id.ll_care);// 关注选项
		// These two checks run in order, and when both extras are present the username check
		// decides. For example, a touuid equal to the viewer's own uuid hides the follow option,
		// but a username that differs from the viewer's own shows it again.
		if (touuid != null) {
			if (touuid.equals(RrpApplication.getInstance().getUuid())) {
				ll_care.setVisibility(View.GONE);
			} else {
				ll_care.setVisibility(View.VISIBLE);
			}
		}
		if (username != null) {
			if (username.equals(RrpApplication.getInstance().getUsername())) {
				ll_care.setVisibility(View.GONE);
			} else {
				ll_care.setVisibility(View.VISIBLE);
			}
		}
		ll_chat = (LinearLayout) findViewById(R.id.ll_chat);
		iv_praiseskill_head = (ImageView) findViewById(R.id.iv_praiseskill_head);
		iv_background = (ImageView) findViewById(R.id.iv_background);
		tv_name = (TextView) findViewById(R.id.tv_name);// 名字
		tv_level = (TextView) findViewById(R.id.tv_level);// 等级按钮
		tv_level_desc = (TextView) findViewById(R.id.tv_level_desc);// 等级描述
		tv_desc = (TextView) findViewById(R.id.tv_desc);// 描述
		tv_guanzhu_number = (TextView) findViewById(R.id.tv_guanzhu_number);// 关注人数
		tv_fensi_number = (TextView) findViewById(R.id.tv_fensi_number);// 粉丝人数
		tv_shequn_number = (TextView) findViewById(R.id.tv_shequn_number);// 社群人数
	}

	private void initEvents() {
		ll_fensi.setOnClickListener(this);
		ll_guanzhu.setOnClickListener(this);
		ll_shequn.setOnClickListener(this);
		ll_chat.setOnClickListener(this);
		ll_care.setOnClickListener(this);
		tv_left.setOnClickListener(this);
		iv_praiseskill_head.setOnClickListener(this);
	}

	/**
	 * Shows the progress dialog before either branch; every message reaching handler cancels it,
	 * including the delayed offline message.
	 */
	private void initDatas() {
		// 显示dialog
		ExitDialog.getInstance(this).show();
		// When offline, no request is made; what=2 reaches handler one second later, which closes
		// the dialog and shows the offline toast.
		if (CommonUtils.isNetworkUnavailable(UserInfoActivity.this)) {
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessageDelayed(msg, 1000);
		} else {
			// 提交参数
			HashMap<String, String> params = new HashMap<String, String>();
			// A missing touuid is sent as "0", so the server can look the user up by the username
			// parameter instead. That username may itself be null.
			if (touuid == null) {
				params.put("touuid", "0");
			} else {
				params.put("touuid", touuid);
			}
			params.put("username", username);
			new ApiRequest(UserInfoActivity.this,
					"https://app.example/index.php/Api/Profile/userDetails", params, handler, 0);
		}
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:// 返回
			finish();
			break;
		case R.id.iv_praiseskill_head:// 头像点击放大
			new ImagePopup(UserInfoActivity.this, photo)
					.show(iv_praiseskill_head);
			break;
		// With state "1" or "2" the user is already followed, so the click asks for confirmation
		// and then unfollows. Any other state follows at once with no dialog.
		case R.id.ll_care:// 关注
			if (CommonUtils.isNotEmpty(isattention)
					&& (isattention.equals("1") ||  isattention.equals("2"))) {
				// The url is set as soon as the click happens, before confirmation, because the
				// reply handler reads it to choose between the follow and unfollow outcomes.
				url = "https://app.example/index.php/Api/Profile/removeFavourite";
				new AlertDialog.Builder(UserInfoActivity.this)
						.setTitle("提示")
						.setMessage("请确认取消关注")
						.setPositiveButton("确认",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int i) {
										dialogInterface.dismiss();
										HashMap<String, String> params = new HashMap<String, String>();
										params.put("touuid", touuid);
										new ApiRequest(
												UserInfoActivity.this, url,
												params, focusHandler, 0);
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int i) {
										dialogInterface.dismiss();
									}
								}).show();
			} else {
				url = "https://app.example/index.php/Api/Profile/addFavourite";
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("touuid", touuid);
				new ApiRequest(UserInfoActivity.this,
						url, params, focusHandler, 0);
			}
			break;
		// The three list entries open the same OtherInfo screen. They differ only in the index
		// extra: "0" for follows, "1" for fans and "2" for communities.
		case R.id.ll_guanzhu:// 关注
			Intent intent = new Intent(UserInfoActivity.this, OtherInfo.class);
			intent.putExtra("touuid", touuid);
			intent.putExtra("index", "0");
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.ll_fensi:// 粉丝
			Intent intent1 = new Intent(UserInfoActivity.this, OtherInfo.class);
			intent1.putExtra("touuid", touuid);
			intent1.putExtra("index", "1");
			startActivity(intent1);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.ll_shequn:// 社群

			Intent intent2 = new Intent(UserInfoActivity.this, OtherInfo.class);
			intent2.putExtra("touuid", touuid);
			intent2.putExtra("index", "2");
			startActivity(intent2);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.ll_chat:
			Intent intent3 = new Intent();
			intent3.setClass(this, ChatActivity.class);
			// The chat id is the target's touuid with a "xiucai" prefix, so it depends on touuid
			// holding the server's value from the detail reply.
			intent3.putExtra("userId", "xiucai" + touuid);
			intent3.putExtra("userName", username);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}

	/**
	 * 关注请求
	 */
	Handler focusHandler = new Handler() {
		// Acts only when the reply parses and its result is "0". Any other parseable reply just
		// toasts the server's message and leaves isattention and the icon unchanged.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// 关注请求
				String str = (String) msg.obj;
				if (CommonUtils.isNotEmpty(str)) {
					CodeBean info = CommonUtils.parseJson(str, CodeBean.class);
					if (info != null) {
						// 提示服务器返回的信息
						ToastUtil.showShortToast(UserInfoActivity.this,
								info.message);
						if (info.result != null && info.result.equals("0")) {
							// 关注
							if (url.equals("https://app.example/index.php/Api/Profile/addFavourite")) {
								// 获取关注的状态
								String focusState = info.data.isattention;
								// After a follow, the server's state picks mutual ("1") or
								// one-way; any other value is stored as "2". An unfollow always
								// resets the state to "0".
								if ("1".equals(focusState)) {
									// 互相关注
									isattention = "1";
									iv_care.setBackgroundResource(R.drawable.care_gz);
								} else {
									// 单向关注
									isattention = "2";
									iv_care.setBackgroundResource(R.drawable.focus_true);
								}
							} else {
								// 取消关注
								isattention = "0";
								iv_care.setBackgroundResource(R.drawable.care_off);
							}
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计相关
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计相关
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	/**
	 * 处理用户详情请求的结果
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 当进度条存在的时候，让其消失
			ExitDialog.getInstance(UserInfoActivity.this).cancel();
			switch (msg.what) {
			case 0:// 画面初始化
				try {
					String str = (String) msg.obj;
					// The reply is parsed twice: once as a raw JSONObject to read result, and once
					// as a bean for the fields. A reply without result throws JSONException, which
					// is only printed, and the page then stays empty.
					JSONObject object = new JSONObject(str);
					String result = object.getString("result");
					TalentDetailBean2 info = CommonUtils.parseJson(str,
							TalentDetailBean2.class);
					if (info != null) {
						if (result.equals("0")) {
							// Taking the server's uuid fills touuid even when the screen was
							// opened with only a username. It is also stored application-wide as
							// the current chat target.
							touuid = info.data.uuid;
							RrpApplication.getInstance().setTouuid(touuid);
							RrpApplication.getInstance().setCurrentChatId(touuid);
							// 查看自己时隐藏沟通栏
							if (CommonUtils.isNotEmpty(touuid)) {
								if (touuid.equals(RrpApplication.getInstance().getUuid())) {
									rl_communication.setVisibility(View.GONE);
								}
							}
							ll_chat.setVisibility(View.VISIBLE);
							// 获取关注的状态
							isattention = info.data.isattention;
							if ("1".equals(info.data.isattention)) {
								// 互相关注
								iv_care.setBackgroundResource(R.drawable.care_gz);
							} else if ("2".equals(info.data.isattention)){
								// 单向关注
								iv_care.setBackgroundResource(R.drawable.focus_true);
							} else {
								// 没有关注
								iv_care.setBackgroundResource(R.drawable.care_off);
							}
							tv_guanzhu_number.setText(info.data.attecount);
							tv_fensi_number.setText(info.data.fanscount);
							tv_shequn_number.setText(info.data.circlecount);
							tv_center.setText(info.data.username);
							tv_name.setText(info.data.username);
							username = info.data.username;
							// An empty description hides its view. Because the view is never made
							// visible again here, it relies on one successful reply per screen.
							if (TextUtils.isEmpty(info.data.gradeleveldesc)) {
								tv_level_desc.setVisibility(View.GONE);
							} else {
								tv_level_desc.setText(info.data.gradeleveldesc);
							}
							tv_level.setOnClickListener(new View.OnClickListener() {
								// 点击跳转
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(
											UserInfoActivity.this,
											WebViewActivity.class);
									intent.putExtra("url", "http://www.example/mobile/level.html");
									intent.putExtra("tag", "等级说明");
									startActivity(intent);
								}
							});
							String gradelevel = info.data.gradelevel;
							// Level "0" hides the badge; any other value is shown with a prefix,
							// so level 3 reads "Lv.3".
							if ("0".equals(gradelevel)) {
								tv_level.setVisibility(View.GONE);
							} else {
								tv_level.setVisibility(View.VISIBLE);
								tv_level.setText("Lv." + gradelevel);
							}
							// 设置认证
							switch (Integer
									.parseInt(info.data.verified)) {
							case 1:
								iv_v.setVisibility(View.VISIBLE);
								break;
							default:
								iv_v.setVisibility(View.GONE);
								break;
							}
							// 有认证名称时显示认证名称，否则显示描述
							String authname = info.data.authname;
							if (CommonUtils.isNotEmpty(authname)) {
								tv_desc.setText(authname);
							} else {
								tv_desc.setText(info.data.desc);
							}
							// 设置性别判断男女
							switch (String.valueOf(info.data.sex)) {
							case "男":
								iv_gender.setBackgroundResource(R.drawable.boy);
								break;
							case "男男":
								iv_gender
										.setBackgroundResource(R.drawable.gay_l);
								break;
							case "女":
								iv_gender
										.setBackgroundResource(R.drawable.girl);
								break;
							case "女女":
								iv_gender
										.setBackgroundResource(R.drawable.lesbian);
								break;
							}

							// 设置用户头像
							photo = info.data.srcimgurl;
							ImageLoader.getInstance().loadCircleUrl(
									UserInfoActivity.this.getApplicationContext(),
									iv_praiseskill_head, info.data.srcimgurl);
							// An empty background URL falls back to the bundled default image.
							// Otherwise the image is loaded cropped to 1500 by 1000 dp, converted
							// to pixels.
							if (TextUtils.isEmpty(info.data.backimgurl)) {
								ImageLoader.getInstance().loadResource(
										UserInfoActivity.this, iv_background,
										R.drawable.personal_bgimg);
							} else {
								ImageLoader.getInstance().loadCropped(
										UserInfoActivity.this, iv_background,
										info.data.backimgurl,
										CommonUtils.dip2px(UserInfoActivity.this,
												1500),
										CommonUtils.dip2px(UserInfoActivity.this,
														1000));
							}
							// The pager, tabs and scroll behaviour are built only here, after a
							// successful reply. Before that, or after any failure, the pages stay
							// empty.
							mAdapter = new ScrollablePagerAdapter(
									getSupportFragmentManager(), getResources(),
									getFragments());
							mViewPager.setAdapter(mAdapter);
							final View header = findViewById(R.id.id_stickynavlayout_topview);
							final TabsLayout layout = (TabsLayout) findViewById(R.id.indicator);
							mScrollableLayout = (ScrollableLayout) findViewById(R.id.scroll_layout);
							mScrollableLayout.setDraggableView(layout);
							layout.setViewPager(mViewPager, new Handler());
							// The outer layout asks the fragment on the current page whether it
							// can still scroll. This lets the header collapse only when the inner
							// list is at its edge.
							mScrollableLayout
									.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
										@Override
										public boolean canScrollVertically(
												int direction) {
											return mAdapter
													.canScrollVertically(
															mViewPager
																	.getCurrentItem(),
															direction);
										}
									});
							// Page 0 is the feed page, because getFragments lists the feed
							// fragment first.
							mViewPager.setCurrentItem(0);
							mScrollableLayout
									.setOnScrollChangedListener(new OnScrollChangedListener() {
										@Override
										public void onScrollChanged(int y,
												int oldY, int maxY) {
											float tabsTranslationY = 0;
											// Below maxY the tabs move with the header. From maxY
											// on, they are pushed down by the overshoot so they
											// stay pinned: with maxY 400 and y 450 they shift 50
											// px.
											if (y < maxY) {
												tabsTranslationY = 0;
											} else {
												tabsTranslationY = y - maxY;
											}
											layout.setTranslationY(tabsTranslationY);
											// Integer division moves the header at half the scroll
											// speed for a parallax effect; y 301 gives 150.
											header.setTranslationY(y / 2);
										}
									});
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:// 网络连接失败后提示用户
				CommonUtils.showToast(UserInfoActivity.this, "网络未连接，请检查您的网络");
				break;
			}
		}
	};

	/**
	 * 创建单个页面的实例
	 */
	final List<BaseFragment> getFragments() {
		// Fragments are first looked up by tag, so after the activity is recreated the fragment
		// manager's existing instances are reused. New ones are made only when no tagged fragment
		// is found.
		FragmentManager fragmentManager = getSupportFragmentManager();
		List<BaseFragment> fragments = new ArrayList<BaseFragment>();
		mineFeedFragment = (MineFeedFragment) fragmentManager
				.findFragmentByTag("tag.MineFeedFragment");
		if (mineFeedFragment == null) {
			mineFeedFragment = MineFeedFragment.newInstance(mTitles[1]);
		}
		minePhotoFragment = (MinePhotoFragment) fragmentManager
				.findFragmentByTag("tag.MinePhotoFragment");
		if (minePhotoFragment == null) {
			minePhotoFragment = MinePhotoFragment.newInstance(mTitles[2]);
		}
		mineInfoFragment = (MineInfoFragment) fragmentManager
				.findFragmentByTag("tag.MineInfoFragment");
		if (mineInfoFragment == null) {
			mineInfoFragment = MineInfoFragment.newInstance(mTitles[0]);
		}
		// The list order sets the page order: feed, photo, then info. This differs from the order
		// of mTitles, which each fragment receives by explicit index.
		Collections.addAll(fragments, mineFeedFragment, minePhotoFragment,
				mineInfoFragment);
		return fragments;
	}
}
