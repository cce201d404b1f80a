/*
 * Composes and sends a post made of text, picked or camera images, one video or one voice
 * recording, with an optional skill (name and price) and a target circle. Form state lives in this
 * activity's fields and in the static lists and counters of BitmapLoader2, which the picker and
 * photo screens read and write too. Server replies come back on Handlers as msg.what 0 carrying a
 * JSON string. Pressing send leads to releaseFeed, which passes everything to ReleaseFeedService
 * and closes the screen. When a new skill has been typed, it is first created by a request whose
 * handler then calls releaseFeed.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.util.PathUtil;
import com.easemob.util.VoiceRecorder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.ExpressionAdapter;
import com.jaldatec.xiucai.adapter.ExpressionPagerAdapter;
import com.jaldatec.xiucai.adapter.ImageGridAdapter2;
import com.jaldatec.xiucai.adapter.SkillAdapter;
import com.jaldatec.xiucai.adapter.CircleAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.CodeBean;
import com.jaldatec.xiucai.bean.ErrorBean;
import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.bean.MyCircleInfo;
import com.jaldatec.xiucai.bean.SaleSkillBean;
import com.jaldatec.xiucai.voice.VoicePlaybackState;
import com.jaldatec.xiucai.dialog.WaitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.service.ReleaseFeedService;
import com.jaldatec.xiucai.utils.AppActivityStack;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.view.ExpandGridView;
import com.jaldatec.xiucai.view.MyGridView;
import com.jaldatec.xiucai.view.MyListView;
import com.jaldatec.xiucai.view.RebounceScrollView;
import com.jaldatec.xiucai.view.RoundProgressBar;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens for item clicks itself only on the circle grid; the image, skill and emoticon grids get
 * their own anonymous listeners.
 */
public class ReleaseActivity extends Activity implements OnItemClickListener {
	@ViewInject(R.id.lyt_content)
	private RelativeLayout lyt_content;
	@ViewInject(R.id.tv_center)
	private TextView tv_center;
	@ViewInject(R.id.tv_left)
	private TextView tv_left;
	@ViewInject(R.id.tv_right)
	TextView tv_right;
	@ViewInject(R.id.edit_comment)
	EditText edit_comment;
	@ViewInject(R.id.tv_skill)
	ImageView tv_skill;
	@ViewInject(R.id.more_association)
	TextView more_association;
	@ViewInject(R.id.rebounce_scrollview)
	private RebounceScrollView rebounceScrollView;
	@ViewInject(R.id.listview_sale_skill)
	MyListView lv_sale_skill;
	@ViewInject(R.id.iv_video)
	private ImageView iv_video;
	@ViewInject(R.id.video_lyt)
	RelativeLayout video_lyt;
	/**
	 * Clears a chosen skill; its click handler is attached only once an existing skill is picked
	 * from the list.
	 */
	ImageView iv_delete;
	EditText tv_name, tv_price;
	/**
	 * An empty string means no existing skill is chosen; tv_right uses that to decide whether to
	 * create a skill before posting.
	 */
	String skillid = "";
	/**
	 * Null or empty means no circle was given by the caller; initView then shows the circle
	 * chooser and may restore the last used circle.
	 */
	private String circleid = "";
	private String topicid;
	ArrayList<SaleSkillBean.SkillList> skillList = new ArrayList<SaleSkillBean.SkillList>();
	/**
	 * Set from the video picker result; releaseFeed sends it only while the video panel is
	 * visible.
	 */
	String videoPath;
	private View layout_xuanzequanzi;
	GridView gvQuanzi;
	CircleAdapter gv_adapter;
	ArrayList<MyCircleInfo.Circle> qlist;
	String key = "";
	String bucket = "";
	String videtype = "mp4";
	private VoiceRecorder voiceRecorder;
	private List<String> reslist;
	private RelativeLayout iv_face;
	private ImageView iv_loadyuyin, iv_more_association;
	private ViewPager face_pager;
	private MyGridView noScrollgridview;
	private ImageGridAdapter2 adapter;

	LinearLayout ll_facebar, ll_faces;
	/**
	 * Tracks whether the skill list panel is open, so updateShowView can flip it and the arrow
	 * icon together.
	 */
	private boolean isShowSaleSkill = false;
	private TextView feed_association;
	private String editText;
	@ViewInject(R.id.luyin_start)
	ImageView luyin_start;
	TextView luyin_time;
	/**
	 * An empty string means no finished recording exists; the send check and the picker dialog
	 * both test for this.
	 */
	private String luyinPath = "";
	RelativeLayout rl_yuyin;
	TextView luyin_tishi;
	private ImageView luyin_restart;
	ImageView bofang_start;
	RoundProgressBar roundProgressBar;
	/**
	 * Null while nothing is loaded; playVoice creates it and sets it back to null when the file is
	 * missing or preparing fails.
	 */
	MediaPlayer mediaPlayer;
	String text = "";

	/**
	 * --------------------------------------事件处理-----------------------------
	 */
	@OnClick({ R.id.tv_left, R.id.tv_right, R.id.lyt_content, R.id.tv_skill,
			R.id.video_lyt, R.id.more_association, R.id.luyin_start,
			R.id.bofang_start, R.id.restart })
	private void onClick(View v) {
		// Dispatches the clicks bound by the OnClick annotation, which ViewUtils.inject in
		// onCreate wires up; without that call none of these cases run.
		switch (v.getId()) {
		case R.id.tv_left:
			// Cancel removes this draft's image folder and resets the static picker state, so the
			// next post starts with no images selected.
			CommonUtils.deleteFolder(saveDir);
			BitmapLoader2.bitmapList.clear();
			BitmapLoader2.selectedImageItems.clear();
			BitmapLoader2.counter = 0;
			finish();
			break;
		case R.id.tv_right:
			// With no existing skill chosen, a typed name and price are first registered as a new
			// skill. If either box is empty, the post goes out without a skill.
			if ("".equals(skillid)) {
				String skillName = tv_name.getText().toString().trim();
				String skillPrice = tv_price.getText().toString().trim();
				if ("".equals(skillName) || "".equals(skillPrice)) {
					releaseFeed();
				} else {
					// Disabled until addSkillHandler answers, so a second tap cannot create the
					// skill twice.
					tv_right.setClickable(false);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("skillname", skillName);
					params.put("price", skillPrice);
					String api = "https://app.example/index.php/Xiucai/Profile/addskill";
					new ApiRequest(ReleaseActivity.this, api, params,
							addSkillHandler, 0);

				}
			} else {
				releaseFeed();
			}
			break;
		case R.id.lyt_content:
			InputMethodManager imm = (InputMethodManager) lyt_content
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			// Tapping anywhere in the content area forces the keyboard open.
			imm.showSoftInput(lyt_content, InputMethodManager.SHOW_FORCED);
			break;
		case R.id.tv_skill:
			InputMethodManager imm2 = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Both skill fields lose the keyboard before the skill list is shown or hidden.
			imm2.hideSoftInputFromWindow(tv_name.getWindowToken(), 0);
			imm2.hideSoftInputFromWindow(tv_price.getWindowToken(), 0);
			updateShowView();
			break;
		case R.id.video_lyt:
			Intent intent = new Intent(ReleaseActivity.this,
					ShowVideoActivity.class);
			intent.putExtra("localpath", videoPath);
			startActivity(intent);
			break;
		case R.id.more_association:
			// Flips the circle grid open or shut, with the label and arrow kept in step.
			if (gvQuanzi.getVisibility() == View.GONE) {
				more_association.setText("收起更多社群");
				gvQuanzi.setVisibility(View.VISIBLE);
				iv_more_association.setImageResource(R.drawable.up);
			} else {
				more_association.setText("展开更多社群");
				gvQuanzi.setVisibility(View.GONE);
				iv_more_association.setImageResource(R.drawable.down);
			}
			break;
		case R.id.luyin_start:
			// The first tap starts recording, the second stops it. isStart is checked by both
			// tickers and by onDestroy.
			if (!isStart) {
				if (!LoginChecker.isSdCardAvailable()) {
					Toast.makeText(ReleaseActivity.this, "发送语音需要sd卡支持！",
							Toast.LENGTH_SHORT).show();
					return;
				}
				luyin_tishi.setText("点击停止录音");
				if (VoicePlaybackState.active) {
					// Any voice clip already playing elsewhere is stopped before the recorder
					// takes the audio source.
					VoicePlaybackState.player.stop();
				}
				// Naming the recording after feedid ties it to this draft, much as saveDir does
				// for the images.
				voiceRecorder.startRecording(null, "luyin" + feedid,
						this.getApplicationContext());
				// Starts the button animation at once and the seconds counter after one second;
				// both loop only while isStart stays true.
				imgHandler.sendEmptyMessage(0);
				timeHandler.sendEmptyMessageDelayed(1, 1000);
				isStart = true;
			} else {
				voiceRecorder.stopRecoding();
				isStart = false;
				luyin_tishi.setText("点击播放录音");
				luyin_start.setVisibility(View.GONE);
				luyin_restart.setVisibility(View.VISIBLE);
				bofang_start.setVisibility(View.VISIBLE);
				bofang_start.setImageResource(R.drawable.voice_play);
				// The recorder's file path becomes the draft's voice attachment, which turns on
				// the playback and re-record controls.
				luyinPath = voiceRecorder.getVoiceFilePath();
				iv_loadyuyin.setImageResource(R.drawable.yuyinshanghuan);
			}
			break;
		case R.id.restart:
			// Re-recording clears the duration, the path and the progress ring, and brings back
			// the start button.
			extime = 0;
			luyinPath = "";
			luyin_time.setText("");
			luyin_tishi.setText("点击开始录音");
			luyin_restart.setVisibility(View.GONE);
			bofang_start.setVisibility(View.GONE);
			luyin_start.setVisibility(View.VISIBLE);
			luyin_start.setImageResource(R.drawable.start_voice);
			roundProgressBar.setProgress(0);
			// A running or paused player is released. State 2 then makes the next play start
			// fresh on the new recording.
			if (playerIndex != 2 && mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			playerIndex = 2;
			iv_loadyuyin.setImageResource(R.drawable.yuyinkeyong);
			break;
		case R.id.bofang_start:
			// The three playerIndex states let one button start, pause and resume. State 2 builds
			// a new player from luyinPath, while 0 and 1 reuse the current one.
			if (playerIndex == 0) {
				bofang_start.setImageResource(R.drawable.pause_voice);
				if (mediaPlayer != null) {
					mediaPlayer.start();
				}
				playerIndex = 1;
				luyin_tishi.setText("点击暂停播放");
			} else if (playerIndex == 1) {
				bofang_start.setImageResource(R.drawable.voice_play);
				if (mediaPlayer != null) {
					mediaPlayer.pause();
				}
				playerIndex = 0;
				luyin_tishi.setText("点击播放录音");
			} else if (playerIndex == 2) {
				playVoice(luyinPath);
				// playVoice leaves mediaPlayer null when the file is missing or cannot be
				// prepared, so the state stays 2 and nothing else changes.
				if (mediaPlayer == null) {
					break;
				}
				playerIndex = 1;
				bofang_start.setImageResource(R.drawable.pause_voice);
				// The ring's maximum is the clip length in milliseconds, matching the
				// getCurrentPosition values the ticker feeds it.
				roundProgressBar.setMax(mediaPlayer.getDuration());
				// Clears any ticker message still queued before starting one, so only one 100 ms
				// loop runs.
				playerTimeHandler.removeMessages(1);
				playerTimeHandler.sendEmptyMessage(1);
			}
			break;
		}
	}

	/**
	 * -------------------- 发布信息的网络请求结果-----------------
	 */

	private Handler hanlder = new Handler() {
		// Re-enables send and closes the progress dialog on every reply, success or not. A result
		// of "0" clears the draft's images and folder, sets result code 1 for the caller and
		// finishes.
		public void handleMessage(Message msg) {
			ProgressDialogHelper.dismissProgressDialog();
			tv_right.setClickable(true);
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				String content = (String) msg.obj;
				if (CommonUtils.isNotEmpty(content)) {
					CodeBean mBean = CommonUtils.parseJson(content,
							CodeBean.class);
					if (mBean != null) {
						CommonUtils.showToast(ReleaseActivity.this,
								mBean.message);
						String res = mBean.result;
						if (CommonUtils.isNotEmpty(res) && res.equals("0")) {
							CommonUtils.deleteFolder(saveDir);
							BitmapLoader2.bitmapList.clear();
							BitmapLoader2.selectedImageItems.clear();
							BitmapLoader2.counter = 0;
							setResult(1);
							finish();
						}
					}
				}
				break;
			case 1:
				CommonUtils.showToast(ReleaseActivity.this, "上传失败");
				break;

			}
		}
	};

	/**
	 * -----------------获取用户加入的社群
	 */
	private Handler handler2 = new Handler() {
		// Fills the circle grid from the joined-circles reply. The expand toggle appears when at
		// least one circle exists, and for more than four the grid height is recalculated to fit
		// all rows.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String content = null;
			switch (msg.what) {
			case 0:
				content = (String) msg.obj;
				MyCircleInfo info = CommonUtils.parseJson(content,
						MyCircleInfo.class);
				if (info != null) {
					String result = info.result;
					if (result.equals("0")) {
						qlist = info.data.list;
						gv_adapter = new CircleAdapter(qlist, ReleaseActivity.this);
						gvQuanzi.setAdapter(gv_adapter);
						if (qlist.size() > 0) {
							more_association.setVisibility(View.VISIBLE);
						}
						if (qlist.size() > 4) {
							CommonUtils.setGridViewHeight(gvQuanzi);
						}
					}
				}
				break;
			}

		}
	};

	/**
	 * 查看用户的所有技能
	 */
	SkillAdapter saleSkillAdapter;
	/**
	 * Adds the user's skills to skillList, shows the toggle arrow when any exist, then refreshes
	 * the adapter and remeasures the list's height, which sits inside a scroll view.
	 */
	private Handler skillListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String content = (String) msg.obj;
			switch (msg.what) {
			case 0:
				if (CommonUtils.isNotEmpty(content)) {
					SaleSkillBean mBean = CommonUtils.parseJson(content,
							SaleSkillBean.class);
					if (mBean != null) {
						String res = mBean.result;
						if (CommonUtils.isNotEmpty(res) && res.equals("0")) {
							ArrayList<SaleSkillBean.SkillList> data = mBean.data.list;
							if (data != null && data.size() > 0) {
								skillList.addAll(data);
								tv_skill.setVisibility(View.VISIBLE);
							}
							saleSkillAdapter.notifyDataSetChanged();
							CommonUtils.getListViewHeight(lv_sale_skill);
						}
					}
				}
				break;
			}
		}
	};
	/**
	 * Target of the camera capture; getPhonePic sets it together with filePath.
	 */
	File file=null;
	/**
	 * -------------发布技能网络求-----------------
	 */
	private Handler addSkillHandler = new Handler() {
		// Handles the create-skill reply. On result "0" it reads data.skillid, stores it, and goes
		// straight on to releaseFeed, so the post is sent with the new skill. On any other result
		// the server message is shown and nothing is sent.
		public void handleMessage(Message msg) {
			tv_right.setClickable(true);
			String content = (String) msg.obj;
			switch (msg.what) {
			case 0:
				if (CommonUtils.isNotEmpty(content)) {
					ErrorBean mBean = CommonUtils.parseJson(content,
							ErrorBean.class);
					if (mBean != null) {
						String res = mBean.getResult();
						if (CommonUtils.isNotEmpty(res) && res.equals("0")) {
							try {
								JSONObject json = new JSONObject(content)
										.getJSONObject("data");
								skillid = json.getString("skillid");
								releaseFeed();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							CommonUtils.showToast(ReleaseActivity.this,
									mBean.getMessage());
						}
					}

				}
				break;

			}
		}
	};

	/**
	 * -----------------------初始化界面--------------
	 */
	private String filePath;
	String saveDir;
	private String associationName = "";
	
	/**
	 * The order matters: views are injected before any injected field is used, and feedid is made
	 * before the image adapter and saveDir, which both depend on it. initView runs last, after the
	 * intent extras it reads have been copied into fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release);
		AppActivityStack.getInstance().addActivity(this);
		ViewUtils.inject(this);
		// Caps the draft at nine images; the adapter, the camera result check and the picker share
		// this static value.
		BitmapLoader2.loadCount = 9;
		// A random id per screen keeps each draft's image folder and recording name separate.
		feedid = UUID.randomUUID().toString();
		circleid = getIntent().getStringExtra("circleid");
		topicid = getIntent().getStringExtra("topicid");
		String sotp = getIntent().getStringExtra("center_name");
		tv_center.setText(sotp);
		associationName = getIntent().getStringExtra("associationName");
		
		noScrollgridview = (MyGridView) findViewById(R.id.gridView);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter2(this, feedid,
				BitmapLoader2.loadCount);
		adapter.refresh();
		noScrollgridview.setAdapter(adapter);

		noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// The cell just past the last image opens the add dialog; any earlier cell opens
				// that image in PhotoActivity.
				if (position == BitmapLoader2.bitmapList.size()) {
					onTagClick();
				} else {
					Intent intent = new Intent(ReleaseActivity.this,
							PhotoActivity.class);
					intent.putExtra("ID", position);
					intent.putExtra("feedid", feedid);
					startActivity(intent);
				}
			}
		});
		tv_right.setText("发送");
		editText = getIntent().getStringExtra("editcontent");
		if (CommonUtils.isNotEmpty(editText)) {
			// Text passed in by the caller becomes only a hint, not content.
			edit_comment.setHint(editText);
		}
		saveDir = Environment.getExternalStorageDirectory() + "/rrpImg/"
				+ feedid;
		// The recorder gets a Handler made on the main thread.
		voiceRecorder = new VoiceRecorder(new Handler());
		initView();
	}

	/**
	 * 发表的话题所属的社群
	 */
	private void initCircle() {
		// Asks for the circles the current user has joined; handler2 fills the chooser grid from
		// the reply.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("touuid", RrpApplication.getInstance().getUuid());
		String api = "https://app.example/index.php/Xiucai/Circle/getMyCircles";
		new ApiRequest(ReleaseActivity.this, api, params, handler2, 0);
	}

	/**
	 * 获取出售的技能
	 */
	private void initData() {
		// Sends no parameters; skillListHandler fills the skill list from the reply.
		HashMap<String, String> params = new HashMap<String, String>();
		String api = "https://app.example/index.php/Xiucai/Profile/getSellList";
		new ApiRequest(ReleaseActivity.this, api, params, skillListHandler, 0);
	}

	/**
	 * ------------------ 初始化view-------------
	 */
	private void initView() {
		// 上面帖子所属的社群
		iv_more_association = (ImageView) findViewById(R.id.iv_more_association);
		// Finds the views that are not injected and attaches listeners; initCircle and initData
		// are started from here, so both replies arrive after the grids have adapters.
		iv_delete = (ImageView) findViewById(R.id.iv_delete);
		tv_name = (EditText) findViewById(R.id.tv_name);
		tv_price = (EditText) findViewById(R.id.tv_money);
		gvQuanzi = (GridView) findViewById(R.id.gridview_quanzi);
		gvQuanzi.setOnItemClickListener(this);
		// Keeps the price in a money form. "12.345" is cut at the dot index plus three to "12.34",
		// a lone "." becomes "0.", and "05" collapses to "0", since a leading zero may only be
		// followed by a dot.
		tv_price.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String text = s.toString();
				if (text.contains(".")) {
					// For "12.345" the length is 6 and the dot is at index 2, so 6 - 1 - 2 = 3
					// digits follow it, more than two, and the text is cut to "12.34".
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {

						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						tv_price.setText(s);
						tv_price.setSelection(s.length());
					}
				}

				if (s.toString().trim().substring(0).equals(".")) {

					s = "0" + s;
					tv_price.setText(s);
					tv_price.setSelection(2);
				}

				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					String s2 = s.toString().substring(1, 2);
					if (!s2.equals(".")) {
						// Keeps only the leading "0" and returns, which blocks values such as
						// "007".
						tv_price.setText(s.subSequence(0, 1));
						tv_price.setSelection(1);
						return;
					}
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
		// 获取换过的买过的技能列表
		saleSkillAdapter = new SkillAdapter(this, skillList, true);
		lv_sale_skill.setAdapter(saleSkillAdapter);

		// 输入框获取焦点的处理事件
		edit_comment.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus on the post box shows the emoticon and voice toolbar. The voice button is
				// hidden while a video is attached, so a post carries a video or a recording, not
				// both.
				if (hasFocus) {
					ll_facebar.setVisibility(View.VISIBLE);
					if (video_lyt.getVisibility() != View.GONE) {
						findViewById(R.id.addvideo).setVisibility(View.GONE);
					} else {
						findViewById(R.id.addvideo).setVisibility(View.VISIBLE);
					}
				} else {
					// Losing focus also closes any open emoticon or recording panel.
					ll_facebar.setVisibility(View.GONE);
					if (ll_faces.getVisibility() == View.VISIBLE) {
						ll_faces.setVisibility(View.GONE);
					}
					if (rl_yuyin.getVisibility() == View.VISIBLE) {
						rl_yuyin.setVisibility(View.GONE);
					}
				}
			}
		});
		// 输入框文字改变监听
		edit_comment.addTextChangedListener(new TextWatcher() {
			private boolean isChanged = true;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// setText below fires this watcher again. The flag makes that second call only
				// reset itself, which stops an endless loop of reformatting.
				if (isChanged) {
					// The cursor position is saved first, because setText moves it; it is restored
					// at the end.
					int edEnd = edit_comment.getSelectionStart();
					SpannableStringBuilder style = new SpannableStringBuilder(
							s.toString());
					if (s.toString().contains("#")) {
						List<Integer> list = new ArrayList<Integer>();
						// Collects at most the first two '#' positions. In "a#b#c" they are 1 and
						// 3, so the colour span covers 1 to 4, the topic including both marks.
						int a = s.toString().indexOf('#');
						while (a != -1 && list.size() <= 1) {
							list.add(a);
							a = s.toString().indexOf('#', a + 1);
						}
						if (list.size() > 1) {

							style = CommonUtils.applyColorSpan(style,
									list.get(0), list.get(1) + 1, "");
						}
					}

					// Each "@name " mention, trailing space included, becomes a clickable span.
					// Each search starts after the previous mention, so a repeated mention is
					// marked at each place.
					ArrayList<String> mydata = getAt(s.toString());
					int from = 0;
					for (int i = 0; i < mydata.size(); i++) {
						final String aa = mydata.get(i);
						int index = s.toString().indexOf(mydata.get(i), from);
						from = index + mydata.get(i).length();
						style.setSpan(new ClickableSpan() {
							@Override
							public void updateDrawState(TextPaint ds) {
								ds.setColor(getResources().getColor(
										R.color.blue1));
							}

							@Override
							public void onClick(View widget) {
								Intent ib = new Intent(ReleaseActivity.this,
										UserInfoActivity.class);
								// Drops the leading '@' and passes the rest as the username; the
								// trailing space matched by the pattern is kept.
								ib.putExtra("username", aa.substring(1));
								startActivity(ib);
								overridePendingTransition(
										R.anim.comment_in_right,
										R.anim.comment_out_left);
							}
						}, index, index + mydata.get(i).length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					isChanged = false;
					// The rebuilt text with its spans goes through SmileUtils.getSmiledText and is
					// set as spannable, so the colour and click spans stay on the text.
					edit_comment.setText(SmileUtils.getSmiledText(
							ReleaseActivity.this, style),
							BufferType.SPANNABLE);
					edit_comment.setSelection(edEnd);
				} else {
					isChanged = true;
				}
			}
		});
		topicname = getIntent().getStringExtra("topicname");
		if (topicname != null) {
			// A topic passed in is put at the start, followed by a space.
			edit_comment.setText(topicname + " ");
		}
		edit_comment.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (v.getId()) {
				case R.id.edit_comment:
					// While a finger is down on the text box, the parents may not steal the touch,
					// so the box scrolls its own text. Lifting the finger gives scrolling back to
					// the parents.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
					}
					break;
				}
				return false;
			}
		});

		// 选择出售的技能
		lv_sale_skill.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Choosing a listed skill fills in and locks the name and price fields and shows a
				// delete button that unlocks them and clears skillid again.
				updateShowView();
				tv_name.setEnabled(false);
				tv_price.setEnabled(false);
				iv_delete.setVisibility(View.VISIBLE);
				iv_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tv_name.setText("");
						tv_price.setText("");
						skillid = "";
						iv_delete.setVisibility(View.GONE);
						tv_name.setEnabled(true);
						tv_price.setEnabled(true);
					}
				});
				SaleSkillBean.SkillList skill = (SaleSkillBean.SkillList) parent.getAdapter().getItem(
						position);
				tv_name.setText(skill.skillname);
				tv_price.setText(skill.price);
				skillid = skill.skillid;
			}
		});

		layout_xuanzequanzi = findViewById(R.id.circle_layout);
		// The circle chooser is shown only when the caller gave no circle.
		if (circleid == null || "".equals(circleid)) {
			layout_xuanzequanzi.setVisibility(View.VISIBLE);
			initCircle();
		} else {
			layout_xuanzequanzi.setVisibility(View.GONE);
		}

		((RelativeLayout) findViewById(R.id.lyt_name))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 反选一次后，先将edittext 的内容存起来
						text = edit_comment.getText().toString();
						Intent intent = new Intent(ReleaseActivity.this,
								PrivateLetter.class);
						startActivityForResult(intent, 1);
					}
				});
		/**
		 * 初始化语音录音
		 */
		luyin_time = (TextView) findViewById(R.id.luyin_time);
		luyin_tishi = (TextView) findViewById(R.id.luyin_tishi);
		luyin_restart = (ImageView) findViewById(R.id.restart);
		bofang_start = (ImageView) findViewById(R.id.bofang_start);
		roundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
		RelativeLayout tv_yuyin = (RelativeLayout) findViewById(R.id.addvideo);
		rl_yuyin = (RelativeLayout) findViewById(R.id.rl_yuyin);
		iv_loadyuyin = (ImageView) findViewById(R.id.iv_loadyuyin);
		// Opening the recording panel hides the keyboard and the emoticon panel, since only one
		// bottom panel shows at a time.
		tv_yuyin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edit_comment.getWindowToken(), 0);
				ll_faces.setVisibility(View.GONE);
				if (rl_yuyin.getVisibility() == View.VISIBLE) {
					rl_yuyin.setVisibility(View.GONE);
				} else {
					rl_yuyin.setVisibility(View.VISIBLE);
				}
			}
		});

		// 初始化下面的表情
		ll_facebar = (LinearLayout) findViewById(R.id.ll_facebar);
		ll_faces = (LinearLayout) findViewById(R.id.ll_faces);
		iv_face = (RelativeLayout) findViewById(R.id.addface);
		// The emoticon button mirrors the voice button: hide the keyboard and the recording panel,
		// then toggle the emoticon pages.
		iv_face.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edit_comment.getWindowToken(), 0);
				rl_yuyin.setVisibility(View.GONE);
				if (ll_faces.getVisibility() == View.VISIBLE) {
					ll_faces.setVisibility(View.GONE);
				} else {
					ll_faces.setVisibility(View.VISIBLE);
				}
			}
		});
		edit_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ll_faces.getVisibility() == View.VISIBLE) {
					ll_faces.setVisibility(View.GONE);
				}
				if (rl_yuyin.getVisibility() == View.VISIBLE) {
					rl_yuyin.setVisibility(View.GONE);
				}
			}
		});
		face_pager = (ViewPager) findViewById(R.id.face_pager);
		/** 初始化表情 */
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
		face_pager.setAdapter(new ExpressionPagerAdapter(views));

		feed_association = (TextView) findViewById(R.id.feed_association);
		// Only when no circle id was passed at all, the circle used for the last post (saved by
		// releaseFeed) is preselected, provided both its id and name are non-empty.
		if (circleid == null) {
			AppSettings setting = AppSettings.getInstance(this);
			String lastcircleid = setting.getAssociationId();
			String circleName = setting.getAssociationName();
			if (!"".equals(lastcircleid) && !"".equals(circleName)) {
				feed_association.setVisibility(View.VISIBLE);
				feed_association.setText(circleName);
				circleid = lastcircleid;
				associationName = circleName;
			}
		}

		final View rootView = findViewById(R.id.edittab);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// A drop of more than 300 pixels between the window height and this view's
						// height is taken as the keyboard being open. The toolbar then shows for
						// the post box; when the keyboard closes it hides unless a panel is open.
						int heightDiff1 = rootView.getRootView().getHeight()
								- rootView.getHeight();
						if (heightDiff1 > 300) {
							if (ReleaseActivity.this.getCurrentFocus() == edit_comment) {
								ll_facebar.setVisibility(View.VISIBLE);
								if (video_lyt.getVisibility() != View.GONE) {
									findViewById(R.id.addvideo).setVisibility(
											View.GONE);
								} else {
									findViewById(R.id.addvideo).setVisibility(
											View.VISIBLE);
								}
							}
						} else {
							if (ll_faces.getVisibility() != View.VISIBLE
									&& rl_yuyin.getVisibility() != View.VISIBLE) {
								ll_facebar.setVisibility(View.GONE);
							}

						}
					}
				});

		initData();
	}

	/**
	 * 生成表情资源名列表
	 * 
	 * @param getSum
	 * @return
	 */
	public List<String> getExpressionRes(int getSum) {
		// Builds the names in order, so index k holds "ee_" + (k + 1); for getSum 3 the list is
		// ee_1, ee_2, ee_3.
		List<String> reslist = new ArrayList<String>();
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + x;

			reslist.add(filename);

		}
		return reslist;

	}

	/**
	 * 获取表情的gridview的子view
	 */
	private View getGridChildView(int i) {
		// Pages 1 to 5 take 21 names each (0-20, 21-41, and so on to 84-104), and page 6 takes the
		// rest, 105-114 from a list of 115. Each page then gets a final delete key, giving 22
		// cells, or 11 on the last page.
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
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(
				ReleaseActivity.this, 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String filename = expressionAdapter.getItem(position);
				try {
					if (filename != "delete_expression") { // 不是删除键，显示表情
						// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
						Class clz = Class
								.forName("com.jaldatec.xiucai.utils.SmileUtils");
						// The emoticon name picks a public static field on SmileUtils by
						// reflection; that field's string value is what gets appended.
						Field field = clz.getField(filename);
						edit_comment.append(SmileUtils.getSmiledText(
								ReleaseActivity.this,
								(String) field.get(null)));
					} else { // 删除文字或者表情
						if (!TextUtils.isEmpty(edit_comment.getText())) {

							int selectionStart = edit_comment
									.getSelectionStart();// get cursor
							if (selectionStart > 0) {
								String body = edit_comment.getText()
										.toString();
								String tempStr = body.substring(0,
										selectionStart);
								// If the text before the cursor ends in a code that
								// SmileUtils.containsKey knows, starting at the last '[', the
								// whole code is deleted at once. Otherwise one character goes. For
								// "ab[x]" with a known "[x]" and the cursor at 5, characters 2 to
								// 5 are removed.
								int i = tempStr.lastIndexOf("[");// find the
																// position of
																// "["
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

	/**
	 * 初始化选择的话题
	 */
	private String topicname;
	String feedid;

	/**
	 * The wait dialog is shown on return to this screen; the adapter refresh is queued on the main
	 * thread's message loop.
	 */
	@Override
	protected void onRestart() {
		WaitDialog.getInstance(this).show();
		// Returning from the picker or photo screens refreshes the grid so new or removed images
		// show (after onActivityResult, which adds a camera shot).
		hanlder.post(adapter::refresh);
		super.onRestart();
	}

	/**
	 * Shows a bottom sheet for adding media. The video entry appears only when no image is
	 * selected, the intent has no "feedid" extra and no recording exists, so a video cannot be
	 * mixed with other attachments.
	 */
	final void onTagClick() {
		ll_facebar.setVisibility(View.GONE);
		rl_yuyin.setVisibility(View.GONE);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popwindow_sel, null, true);
		final Dialog dialog = new Dialog(this, R.style.DIYDialog);
		Button view_yusheng = (Button) layout.findViewById(R.id.view_yusheng);
		TextView yusheng_num = (TextView) layout.findViewById(R.id.text_yusheng);
		Button pop_album = (Button) layout.findViewById(R.id.pop_album);
		if (BitmapLoader2.bitmapList.size() == 0&& CommonUtils.isEmpty(getIntent().getStringExtra(
						"feedid")) && luyinPath.equals("")) {
			view_yusheng.setVisibility(View.VISIBLE);
			yusheng_num.setVisibility(View.VISIBLE);
			pop_album.setBackgroundResource(R.drawable.two_textview_background_right);
		} else {
			view_yusheng.setVisibility(View.GONE);
			yusheng_num.setVisibility(View.GONE);
			pop_album.setBackgroundResource(R.drawable.three_textview_background_default);
		}
		dialog.setContentView(layout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();

		window.setWindowAnimations(R.style.dialogAnim);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// A y offset of the full screen height pushes the dialog down to the bottom edge.
		wl.y = CommonUtils.getScreenHeight(this);
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		layout.findViewById(R.id.btn_take_photo).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The take-photo button opens TestPicActivity.
						getLocalPic();
						dialog.dismiss();
					}
				});
		layout.findViewById(R.id.pop_album).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The album button runs getPhonePic, which starts the camera capture.
						getPhonePic();
						dialog.dismiss();
					}
				});
		layout.findViewById(R.id.view_yusheng).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ReleaseActivity.this,
								ImageGridActivity.class);
						// Request code 3 brings back a video path, which onActivityResult turns
						// into the video panel.
						startActivityForResult(intent, 3);
						dialog.dismiss();
					}
				});
		layout.findViewById(R.id.btn_cancle).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Opens TestPicActivity without waiting for a result; any images chosen there are shown when
	 * onRestart refreshes the grid.
	 */
	public void getLocalPic() {
		Intent intent = new Intent();
		intent.setClass(ReleaseActivity.this, TestPicActivity.class);
		startActivity(intent);
	}

	/**
	 * Sends the camera to a new timestamped file under rrpImg and keeps the path in filePath,
	 * which request code 4 later reads. Without mounted external storage it only logs.
	 */
	public void getPhonePic() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			filePath = getFileName();
			file = new File(filePath);
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, 4);
		} else {
			LogUtils.i("请检查手机是否有SD卡");
		}
	}

	/**
	 * Request codes: 1 is the mention picker, 3 the video picker, 4 the camera. Codes 1 and 3 do
	 * nothing without returned data, and code 4 does nothing unless the result is OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			if (data != null) {
				// The picked user becomes "@name ", with a trailing space so the mention pattern
				// in the text watcher matches it.
				String aimName = "@"
						+ data.getStringExtra("username")
						+ " ";
				text = text + aimName;
				edit_comment.setText(text);
				edit_comment.setSelection(text.length());
			}
			break;
		case 3:
			if (data != null) {
					videoPath = data.getStringExtra("path");
					// A chosen video hides the image grid and shows the video panel. releaseFeed
					// treats that panel being visible as meaning this is a video post.
					video_lyt.setVisibility(View.VISIBLE);
					noScrollgridview.setVisibility(View.GONE);
					File f = new File(PathUtil.getInstance().getImagePath(),
							"thvideo" + System.currentTimeMillis());
					try {
						// Only the parent folder of f is created here; the thumbnail is kept in
						// memory and set on iv_video.
						if (!f.getParentFile().exists())
							f.getParentFile().mkdirs();
						Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(
								videoPath, 3);
						iv_video.setImageBitmap(bitmap);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			
			break;
		case 4:
			// The camera shot is added only while fewer than loadCount (nine) images are selected;
			// the grid shows it when onRestart refreshes.
			if (BitmapLoader2.selectedImageItems.size() < BitmapLoader2.loadCount
					&& resultCode == RESULT_OK) {
				ImageItem item=new ImageItem();
				item.imagePath=filePath;
				item.thumbnailPath=filePath;
				BitmapLoader2.selectedImageItems.add(item);
				BitmapLoader2.cacheEnabled = true;
			}
			break;
		}

	}

	/**
	 * Makes sure rrpImg exists and returns a path named by the date down to the second, such as
	 * rrpImg/2000-01-02_03-04-05.jpg.
	 */
	private String getFileName() {
		File destDir = new File(Environment.getExternalStorageDirectory()
				+ "/rrpImg/");
		if (!destDir.exists()) {
			destDir.mkdir();
		}
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		return Environment.getExternalStorageDirectory()
		+ "/rrpImg/" +dateFormat.format(date) + ".jpg";
	}

	/**
	 * 切换出售技能列表的显示
	 */
	final void updateShowView() {
		// Flips the skill list panel and its arrow between open and closed.
		if (!isShowSaleSkill) {
			tv_skill.setImageResource(R.drawable.up);
			rebounceScrollView.setVisibility(View.VISIBLE);
			isShowSaleSkill = true;
		} else {
			tv_skill.setImageResource(R.drawable.down);
			rebounceScrollView.setVisibility(View.GONE);
			isShowSaleSkill = false;
		}
	}

	/**
	 * releaseFeed 发帖
	 */
	final void releaseFeed() {
		// When the network is unavailable only a toast is shown. Otherwise the chosen circle is
		// saved as the default for the next post, and the draft is handed to ReleaseFeedService
		// before this screen finishes.
		if (CommonUtils.isNetworkUnavailable(ReleaseActivity.this)) {
			CommonUtils.showToast(ReleaseActivity.this, "网络未连接，请检查您的网络");
		} else {
			String feedcontent = edit_comment.getText().toString();
			
			AppSettings setting = AppSettings.getInstance(ReleaseActivity.this);
			setting.setAssociationId(circleid);
			setting.setAssociationName(associationName);
			
			Intent intent = new Intent(ReleaseActivity.this,
					ReleaseFeedService.class);
			intent.putExtra("skillid", skillid);
			intent.putExtra("topicid", topicid);
			intent.putExtra("circleid", circleid);
			intent.putExtra("feedcontent", feedcontent);
			// Without a video, type "0" needs at least text, an image or a recording. It sends
			// feedid so the service can find the draft's images, plus the recording path and its
			// length in seconds.
			if (video_lyt.getVisibility() == View.GONE) {
				if (CommonUtils.isEmpty(feedcontent)
						&& BitmapLoader2.selectedImageItems.size() == 0&&luyinPath.equals("")) {
					CommonUtils.showToast(this, "无内容");
					return;
				}
				intent.putExtra("type", "0");
				intent.putExtra("feedid", feedid);
				intent.putExtra("luyinPath", luyinPath);
				intent.putExtra("voicelen", "" + extime);
			} else {
				// Type "1" sends the video path; feedid and the recording are not attached.
				intent.putExtra("type", "1");
				intent.putExtra("videopath", videoPath);
			}
			startService(intent);
			finish();
			overridePendingTransition(R.anim.activity_open,
					R.anim.comment_out_right);
		}
	}

	@Override
	public void onBackPressed() {
		// Back does the same cleanup as the cancel button, so the static image selection does not
		// leak into the next draft.
		super.onBackPressed();
		CommonUtils.deleteFolder(saveDir);
		BitmapLoader2.bitmapList.clear();
		BitmapLoader2.selectedImageItems.clear();
		BitmapLoader2.counter = 0;
		finish();
	}

	/**
	 * 获取字符串中的所有@用户
	 * 
	 * @param target
	 * @return
	 */
	public String getAtUser(String target) {
		// Returns all mentions joined together. For "hi @a @b x" the pattern matches "@a " and "@b
		// ", giving "@a @b ". A final "@name" with no space after it is not matched.
		String rege = "(@[^ ]* )";
		Pattern pattern = Pattern.compile(rege);
		Matcher matcher = pattern.matcher(target);
		List<String> list = new ArrayList<String>();
		while (matcher.find()) {
			list.add(matcher.group());
		}
		String atstring = "";
		for (String element : list) {
			atstring += element;
		}
		return atstring;
	}

	/**
	 * Same pattern as getAtUser but returns each mention, trailing space included, in text order;
	 * the text watcher uses these to place click spans.
	 */
	public ArrayList<String> getAt(String target) {
		String rege = "(@[^ ]* )";
		Pattern pattern = Pattern.compile(rege);
		Matcher matcher = pattern.matcher(target);
		ArrayList<String> list = new ArrayList<String>();
		while (matcher.find()) {
			list.add(matcher.group());
		}
		return list;
	}

	/**
	 * Returns the app's version name, or null if the package lookup fails.
	 */
	public String getVersion() {
		PackageManager manager = this.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info == null ? null : info.versionName;
	}

	/**
	 * Selects a circle from the grid as the post target and marks it in the adapter.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		circleid = qlist.get(position).circleid;
		associationName = qlist.get(position).circlename;
		feed_association.setVisibility(View.VISIBLE);
		feed_association.setText(associationName);
		gv_adapter.setSelectedIndex(position);
		gv_adapter.notifyDataSetChanged();

	}

	/**
	 * Reports page start and resume to the analytics agent; onPause reports the matching end.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);

	}

	/**
	 * A recording still running is stopped, and the progress ticker's queued messages are removed,
	 * because that handler would otherwise keep reposting itself.
	 */
	@Override
	protected void onDestroy() {
		if (isStart) {
			voiceRecorder.stopRecoding();
			isStart = false;
		}
		playerTimeHandler.removeMessages(1);
		AppActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Current frame of the recording animation, from 1 to 4.
	 */
	int index = 0;
	/**
	 * Steps the record button through four images, one every 250 ms, wrapping from 4 back to 1. It
	 * stops reposting once isStart is false.
	 */
	Handler imgHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (isStart) {
				if (index < 4) {
					index++;
				} else {
					index = 1;
				}
				switch (index) {
				case 1:
					luyin_start.setImageResource(R.drawable.start_voice_1);
					break;
				case 2:
					luyin_start.setImageResource(R.drawable.start_voice_2);
					break;
				case 3:
					luyin_start.setImageResource(R.drawable.start_voice_3);
					break;
				case 4:
					luyin_start.setImageResource(R.drawable.start_voice_4);
					break;
				}
				imgHandler.sendEmptyMessageDelayed(0, 250);
			}
		}
	};
	/**
	 * True while recording; both tickers check it to decide whether to keep going.
	 */
	boolean isStart = false;
	/**
	 * Recording length in whole seconds, counted by timeHandler and sent as voicelen.
	 */
	long extime;
	/**
	 * Adds one second and updates the label each second while recording.
	 */
	private Handler timeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (isStart) {
					extime++;
					luyin_time.setText(secToTime(extime));
					this.sendEmptyMessageDelayed(1, 1000);
				}
				break;
			}
		}
	};
	
	/**
	 * Formats seconds with '"' after each unit: 42 gives 42", 75 gives 01"15", and 3725 gives
	 * 01"02"05" (1 hour, 2 minutes, 5 seconds).
	 */
	static String secToTime(long time) {
		String timeStr = null;
		long hour = 0;
		long minute = 0;
		long second = 0;
		minute = time / 60;
		long minute3 = time / 60;
		if (time < 60) {
			second = time;
			timeStr = unitFormat(second) + "\"";
		} else if (minute < 60) {
			second = time % 60;
			timeStr = unitFormat(minute) + "\"" + unitFormat(second) + "\"";
		} else {
			hour = minute / 60;
			minute = minute % 60;
			second = time - hour * 3600 - minute * 60;
			timeStr = unitFormat(hour) + "\"" + unitFormat(minute) + "\""
					+ unitFormat(second) + "\"";
		}
		return timeStr;
	}

	/**
	 * Pads 0 to 9 to two digits, so 5 gives "05"; larger values and negatives are printed as they
	 * are.
	 */
	private static String unitFormat(long i) {
		String retStr = null;
		if (i >= 0 && i < 10)
			retStr = "0" + Long.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}

	int playerIndex = 2;// 0 暂停 1 播放 2 播放完成

	/**
	 * Moves the progress ring every 100 ms while playing. It reposts itself whatever the state,
	 * and only onDestroy removes the queued message.
	 */
	private Handler playerTimeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (playerIndex == 1) {
					roundProgressBar.setProgress(mediaPlayer
							.getCurrentPosition());
				}
				this.sendEmptyMessageDelayed(1, 100);
				break;
			}
		}
	};

	/**
	 * 播放语音 地址 播放完显示不同 播放时 显示不同 暂停时 显示不同 画进度条
	 * 
	 * @param luyinPath2
	 */
	private void playVoice(String luyinPath2) {
		// Builds a fresh player for the recording. When the chat options ask for the speaker,
		// audio goes to the speaker in normal mode; otherwise it goes to the earpiece in call
		// mode. On completion the player is stopped and released, and the button, ring and hint go
		// back to state 2.
		if (!(new File(luyinPath2).exists())) {
			mediaPlayer = null;
			return;
		}
		mediaPlayer = new MediaPlayer();
		AudioManager audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			audioManager.setSpeakerphoneOn(false);// 关闭扬声器
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		try {
			mediaPlayer.setDataSource(luyinPath2);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					if (mediaPlayer != null) {
						mediaPlayer.stop();
						mediaPlayer.release();
						playerIndex = 2;
						bofang_start.setImageResource(R.drawable.voice_play);
						roundProgressBar.setProgress(0);
						luyin_tishi.setText("点击播放录音");
					}
				}
			});
			mediaPlayer.start();
		} catch (Exception e) {
			// If setting the source or preparing throws, the player is released and set to null,
			// which the caller reads as nothing to play.
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}

}
