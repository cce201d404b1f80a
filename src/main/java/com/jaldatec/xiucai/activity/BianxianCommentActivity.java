/*
 * Shows a paged list of comments on one feed item and lets the user compose a reply from text,
 * emoji, @-mentions, photos and one voice recording, then uploads it as a single request.
 * getCommentData sends the list request and commentHandler applies the reply; lastid is the paging
 * cursor, cleared to replace the list and kept to append the next page. Photos live in
 * BitmapLoader2's static lists, which are shared with the picker activities. loading() processes
 * those photos on a worker thread, and ImageHandler then redraws the thumbnail row. releaseFeed
 * sends text, mentions, voice file and the feed's image folder in one multipart request, and its
 * handler resets that shared state and reloads page one.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.util.VoiceRecorder;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.CommentAdapter;
import com.jaldatec.xiucai.adapter.ExpressionAdapter;
import com.jaldatec.xiucai.adapter.ExpressionPagerAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.bean.CodeBean;
import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.voice.VoicePlaybackState;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.BitmapLoader;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ImageCompressor;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.view.ExpandGridView;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;
import com.jaldatec.xiucai.view.RoundProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论列表
 */
public class BianxianCommentActivity extends Activity implements OnClickListener, IXListViewListener {
	/**
	 * Pull-to-refresh list; this activity is its listener, so pulling down calls onRefresh and
	 * pulling up calls onLoadMore, and both go through getCommentData.
	 */
	ListViewFrame lv_comment;
	CommentAdapter commentAdapter;
	EditText et_comment_dialog;
	private TextView tv_comment;
	String feedid;
	/**
	 * Paging cursor sent with every list request. An empty value means "first page": the handler
	 * then replaces the list instead of appending. It is overwritten from each successful response
	 * and cleared by onRefresh and after a successful post.
	 */
	String lastid = "";
	FeedDetailBean detailBean = null;
	/**
	 * True only between the first and second tap on the record button; imgHandler and timeHandler
	 * reschedule themselves only while it holds, so setting it false ends both loops.
	 */
	boolean isStart = false;
	ImageView luyin_start, bofang_start;
	private ImageView btn_pictrue, btn_yuyintrue, iv_voice, iv_comment_dialog, luyin_restart;
	private RelativeLayout layout_voice, rl_yuyin;
	private LinearLayout ll_select_type, ll_face_container;
	TextView tv_comment_dialog, luyin_time, luyin_tishi;
	private TextView tv_voice_second;
	RoundProgressBar roundProgressBar;
	/**
	 * Path of the finished recording, or empty when there is none; releaseFeed attaches a voice
	 * file only when it is non-empty, and the attachment panel picks its voice icon from it.
	 */
	private String luyinPath = "", commentTouuid;
	/**
	 * Playback state of the preview button: 0 paused, 1 playing, 2 no prepared player, so the next
	 * tap builds a new one from luyinPath.
	 */
	int playerIndex = 2;
	private ViewPager expressionViewpager;
	private ImageView iv_emoticons_checked;
	Spannable span;
	/**
	 * text is the mention baseline: the input as it stood before the last "@" was typed, plus any
	 * mentions added since. The TextWatcher and the mention result in onActivityResult both read
	 * and update it.
	 */
	String text = "", title = "";
	private int commentsize = 0;
	LinearLayout ll_feed_addpic;
	private LinearLayout select_yuyin, select_addpic;
	// 用户名
	private String username = "回复官方客服";

	// 评论列表
	ArrayList<FeedDetailBean.Data.CommentList> commentlist = new ArrayList<FeedDetailBean.Data.CommentList>();
	/**
	 * Runs on the main thread for the list request made in getCommentData. The loading dialog is
	 * cancelled for every message, and only what 0 with a result of "0" changes the list.
	 */
	private Handler commentHandler = new Handler(){
		public void handleMessage(Message msg) {
			ExitDialog.getInstance(BianxianCommentActivity.this).cancel();
			super.handleMessage(msg);
			String data = (String) msg.obj;
			switch (msg.what) {
				case 0:
					if(CommonUtils.isNotEmpty(data)) {
						detailBean = CommonUtils.parseJson(data, FeedDetailBean.class);
						if(detailBean != null) {
							String result = detailBean.result;
							if(CommonUtils.isNotEmpty(result) && result.equals("0")) {
								// lastid must be read here before the assignment below overwrites
								// it: empty means a refresh or first load, so the old rows are
								// dropped; otherwise the page is appended.
								if(CommonUtils.isEmpty(lastid)) {
									commentlist.clear();
									commentlist.addAll(0, detailBean.data.commentlist);
								} else {
									commentlist.addAll(detailBean.data.commentlist);
								}
								lastid = detailBean.data.lastid;
								commentAdapter.setComments(commentlist);
								commentAdapter.notifyDataSetChanged();
								// The request asks for 10 rows, so a full page suggests more may
								// exist: 10 rows keeps load-more on, 7 rows turns it off.
								if (detailBean.data.commentlist.size() < 10) {
									lv_comment.setPullLoadEnable(false);
								} else {
									lv_comment.setPullLoadEnable(true);
								}
							}
						} else {
							break;
						}
					}
					break;
				default:
					break;
			}
			// Reached for every message, including empty or failed responses, so the list's
			// refresh and load-more spinners always stop.
			lv_comment.stopRefresh();
			lv_comment.stopLoadMore();
		}
	};
	
	
	private VoiceRecorder voiceRecorder;
	private int voicelen;
	/**
	 * Seconds counted by timeHandler during a recording; sent as voicelen with the upload and
	 * reset to 0 when the user re-records.
	 */
	long extime;
	MediaPlayer mediaPlayer;
	File file = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bianxian_comment);
		// feedid keys the list and upload requests, names the recording file and names the
		// per-feed image folder.
		feedid = getIntent().getStringExtra("feedid");
		voiceRecorder = new VoiceRecorder(new Handler());
		// initview must run first, because commentHandler writes into lv_comment and
		// commentAdapter when the response arrives.
		initview();
		getCommentData();
	}

	private void initview() {
		TextView mTv_center = (TextView) findViewById(R.id.tv_title);
		mTv_center.setText("评论");
		
		findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Per-feed folder that loading() fills with processed photos. releaseFeed uploads every
		// file listed there, and both a successful post and leaving the screen delete it.
		saveDir = Environment.getExternalStorageDirectory() + "/rrpImg/" + feedid;
		lv_comment = (ListViewFrame) findViewById(R.id.lv_comment);
		lv_comment.setXListViewListener(this);
		commentAdapter = new CommentAdapter(this);
		lv_comment.setAdapter(commentAdapter);
		luyin_start = (ImageView) findViewById(R.id.luyin_start);
		luyin_start.setOnClickListener(this);
		bofang_start = (ImageView) findViewById(R.id.bofang_start);
		bofang_start.setOnClickListener(this);
		
		btn_yuyintrue = (ImageView) findViewById(R.id.btn_yuyintrue);
		btn_pictrue = (ImageView) findViewById(R.id.btn_pictrue);
		luyin_restart = (ImageView) findViewById(R.id.luyin_restart);
		luyin_restart.setOnClickListener(this);
		luyin_tishi = (TextView) findViewById(R.id.luyin_tishi);
		luyin_time = (TextView) findViewById(R.id.luyin_time);
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		
		roundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);

		et_comment_dialog = (EditText) findViewById(R.id.et_comment_dialog);
		et_comment_dialog.setOnClickListener(this);
		tv_comment_dialog = (TextView) findViewById(R.id.tv_comment_dialog);
		tv_comment_dialog.setOnClickListener(this);
		iv_comment_dialog = (ImageView) findViewById(R.id.iv_comment_dialog);
		iv_comment_dialog.setOnClickListener(this);
		et_comment_dialog.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// 有内容时改变发送按钮的颜色
				if (!TextUtils.isEmpty(s)) {
					tv_comment_dialog.setTextColor(getResources().getColor(R.color.white));
				} else {
					tv_comment_dialog.setTextColor(getResources().getColor(R.color.charcor_lightblue));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
			}

			@Override
			public void afterTextChanged(Editable arg0) {

				// text holds the input as it was when the last "@" was typed, cut back whenever the
				// input gets shorter than it. With no baseline
				// yet, any "@" opens the picker. After that, only characters beyond the baseline's
				// length are checked, so the earlier mention does not reopen it.
				if (TextUtils.isEmpty(text)) {
					if(arg0.toString().contains("@")) {
						title = et_comment_dialog.getText().toString();
						// Drops the final character, taken to be the "@" just typed, so the
						// baseline holds only what precedes it: typing "hi @" leaves text as "hi
						// ". The picker's result later appends "@name " to this baseline.
						text = title.substring(0,title.length()-1);
						Intent intent = new Intent(BianxianCommentActivity.this, com.jaldatec.xiucai.activity.PrivateLetter.class);
						startActivityForResult(intent, 1);
					}
				} else {
					String str = text.substring(0, text.length()).toString();
					// When the user deletes below the baseline's length, the baseline shrinks to
					// the current input, so later comparisons start from what is actually there.
					if (arg0.length() < str.length()) {
						text = arg0.toString();
					}
					if(arg0.toString().length() > str.length()){
						// Only the tail beyond the baseline is searched. With baseline "hi @amy "
						// (8 chars) and input "hi @amy x@", the tail is "x@", so the picker opens
						// again, while the older "@amy" does not trigger it.
						String substring = arg0.toString().substring(str.length());
						if (substring.contains("@")) {
							String content = et_comment_dialog.getText().toString();
							text = content.substring(0,content.length()-1);
							Intent intent = new Intent(BianxianCommentActivity.this, com.jaldatec.xiucai.activity.PrivateLetter.class);
							startActivityForResult(intent, 1);	
						}
					}
				}
			}
		});
		ll_select_type = (LinearLayout) findViewById(R.id.ll_select_type);
		ll_feed_addpic = (LinearLayout) findViewById(R.id.ll_feed_addpic);
		// Puts the single "add photo" tile into the empty thumbnail row; ImageHandler later
		// replaces it with thumbnails.
		initImageView();

		rl_yuyin = (RelativeLayout) findViewById(R.id.rl_yuyin);
		
		select_addpic = (LinearLayout) findViewById(R.id.select_addpic);
		select_addpic.setOnClickListener(this);
		select_yuyin = (LinearLayout) findViewById(R.id.select_yuyin);
		select_yuyin.setOnClickListener(this);

		// emoji表情
		iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
		iv_emoticons_checked.setOnClickListener(this);
		ll_face_container = (LinearLayout) findViewById(R.id.ll_face_container);
		expressionViewpager = (ViewPager) findViewById(R.id.vPager);
		// 115 names, ee_1 to ee_115, split by getGridChildView into five pages of 21 and a sixth
		// page holding the last 10.
		reslist = getExpressionRes(115);
		List<View> views = new ArrayList<View>();
		View da1 = getGridChildView(1);
		View da2 = getGridChildView(2);
		View da3 = getGridChildView(3);
		View da4 = getGridChildView(4);
		View da5 = getGridChildView(5);
		View da6 = getGridChildView(6);
		views.add(da1);
		views.add(da2);
		views.add(da3);
		views.add(da4);
		views.add(da5);
		views.add(da6);
		expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));
	}

	// 表情资源列表
	private List<String> reslist;
	
	/**
	 * 获取表情的gridview的子view
	 * @param i 表情页码，从1开始
	 * @return 该页的表情view
	 */
	private View getGridChildView(int i) {
		// Page i takes 21 names starting at index (i - 1) * 21, so page 3 covers indices 42–62;
		// page 6 takes whatever remains. Every page gets a delete tile at the end, and any i
		// outside 1–6 yields a page with only that tile.
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (i == 1) {
			List<String> list1 = reslist.subList(0, 21);
			list.addAll(list1);
		} else if (i == 2) {
			list.addAll(reslist.subList(21, 42));
		} else if (i == 3) {
			list.addAll(reslist.subList(42, 63));
		} else if (i == 4) {
			list.addAll(reslist.subList(63, 84));
		} else if (i == 5) {
			list.addAll(reslist.subList(84, 105));
		} else if (i == 6) {
			list.addAll(reslist.subList(105, reslist.size()));
		}

		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tile name is resolved reflectively as a public static field of SmileUtils;
				// its value is turned into emoji spans and appended at the end of the input, not
				// at the cursor. A missing field throws, is printed, and is otherwise ignored.
				String filename = expressionAdapter.getItem(position);
				try {

					if (filename != "delete_expression") {
						Class clz = Class.forName("com.jaldatec.xiucai.utils.SmileUtils");
						Field field = clz.getField(filename);
						et_comment_dialog.append(SmileUtils.getSmiledText(BianxianCommentActivity.this, (String) field.get(null)));
					} else {
						// Backspace for emoji-aware text: if the text between the last "[" before
						// the cursor and the cursor is a code SmileUtils knows, the whole code is
						// removed in one step, otherwise one character. With "[" at index 2 and
						// the cursor at 9, characters 2–8 go.
						if (!TextUtils.isEmpty(et_comment_dialog.getText())) {

							int selectionStart = et_comment_dialog.getSelectionStart();// 获取光标的位置
							if (selectionStart > 0) {
								String body = et_comment_dialog.getText().toString();
								String tempStr = body.substring(0, selectionStart);
								int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
								if (i != -1) {
									CharSequence cs = tempStr.substring(i, selectionStart);
									if (SmileUtils.containsKey(cs.toString()))
										et_comment_dialog.getEditableText().delete(i, selectionStart);
									else
										et_comment_dialog.getEditableText().delete(selectionStart - 1, selectionStart);
								} else {
									et_comment_dialog.getEditableText().delete(selectionStart - 1, selectionStart);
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
	 * Builds "ee_1" through "ee_<getSum>" in order; a getSum below 1 gives an empty list.
	 */
	public List<String> getExpressionRes(int getSum) {
		List<String> reslist = new ArrayList<String>();
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + x;
			reslist.add(filename);
		}
		return reslist;
	}

	String saveDir;
	/**
	 * Camera output path; it is set before the camera starts and read when the result comes back
	 * under request code 0, so it must not change in between.
	 */
	private String filePath;

	/**
	 * 将所有可能的view隐藏
	 */
	private void goneAllView() {
		// Every panel toggle calls this first, so at most one of the attachment, photo, voice and
		// emoji panels is visible at a time.
		ll_select_type.setVisibility(View.GONE);
		ll_feed_addpic.setVisibility(View.GONE);
		rl_yuyin.setVisibility(View.GONE);
		ll_face_container.setVisibility(View.GONE);
	}

	/**
	 * 从本地获取照片
	 */
	public void getLocalPic() {
		Intent intent = new Intent();
		intent.setClass(BianxianCommentActivity.this, TestPicActivity.class);
		// Results under request code 9 go straight to loading(), which processes any newly
		// selected items.
		startActivityForResult(intent, 9);
	}

	public void getPhonePic() {
		// Without mounted external storage the camera is not started and only a log line is
		// written. With storage, EXTRA_OUTPUT makes the camera write the full image to filePath.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			LogUtils.i("请检查手机是否有SD卡");
			return;
		} else {
			filePath = getFileName();
			file = new File(filePath);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * Photos go to rrpImg/<timestamp>.jpg, not into the feed folder created here. The timestamp is
	 * in whole seconds, so two shots in the same second share one name. mkdirs makes the rrpImg
	 * parent too.
	 */
	private String getFileName() {
		// Photos go to rrpImg/<timestamp>.jpg, not into the feed folder created here. The
		// timestamp is in whole seconds, so two shots in the same second share one name. mkdirs
		// makes the rrpImg parent too.
		File file = new File(saveDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		String fileName = Environment.getExternalStorageDirectory() + "/rrpImg/" + dateFormat.format(date) + ".jpg";
		return fileName;
	}

	/**
	 * 返回删除缓存
	 */
	@Override
	public void onBackPressed() {
		// Besides closing, the static selection state is reset so the next screen starting from
		// BitmapLoader2 sees no images and a counter of 0, and the feed's processed image folder
		// is removed.
		super.onBackPressed();
		BitmapLoader2.bitmapList.clear();
		BitmapLoader2.selectedImageItems.clear();
		BitmapLoader2.counter = 0;
		CommonUtils.deleteFolder(saveDir);
	}

	@Override
	public void onRefresh() {
		// Clearing the cursor makes commentHandler replace the list with the first page.
		lastid = "";
		getCommentData();

	}

	@Override
	public void onLoadMore() {
		// lastid is left as the last response set it, so the next page is requested and appended.
		getCommentData();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.select_addpic:
				goneAllView();
				ll_feed_addpic.setVisibility(View.VISIBLE);
				break;
			case R.id.bofang_start:
				// Three-state toggle: from 0 it resumes the existing player, from 1 it pauses it,
				// from 2 it builds a new player from luyinPath. Only the state-2 path starts the
				// progress polling.
				if (playerIndex == 0) {
					bofang_start.setImageResource(R.drawable.a12);
					if (mediaPlayer != null) {
						mediaPlayer.start();
					}
					playerIndex = 1;
					luyin_tishi.setText("点击暂停播放");
				} else if (playerIndex == 1) {
					bofang_start.setImageResource(R.drawable.a5);
					if (mediaPlayer != null) {
						mediaPlayer.pause();
					}
					playerIndex = 0;
					luyin_tishi.setText("点击播放录音");
				} else if (playerIndex == 2) {
					playerIndex = 1;
					bofang_start.setImageResource(R.drawable.a12);
					playVoicePath(luyinPath);
					if (mediaPlayer != null) {
						// The ring's maximum is the clip length in milliseconds, matching
						// getCurrentPosition, which playerTimeHandler feeds in every 100 ms.
						roundProgressBar.setMax(mediaPlayer.getDuration());
						playerTimeHandler.sendEmptyMessage(1);
					}
				}
				break;
			case R.id.select_yuyin:
				goneAllView();
				rl_yuyin.setVisibility(View.VISIBLE);
				break;
			case R.id.luyin_start:
				// The first tap starts recording: it stops any voice message playing elsewhere,
				// records to a file named "luyin" + feedid, starts the 250 ms animation and the 1
				// s timer. The second tap stops, stores the file path and swaps in the play and
				// re-record buttons.
				if (!isStart) {
					if (LoginChecker.isSdCardAvailable()) {
						luyin_tishi.setText("点击停止录音");
						
						if (VoicePlaybackState.playing) {
							VoicePlaybackState.playback.stop();
						}
						
						voiceRecorder.startRecording(null, "luyin" + feedid, getApplicationContext());
						imgHandler.sendEmptyMessage(0);
						timeHandler.sendEmptyMessageDelayed(1, 1000);
						isStart = true;
					} else {
						Toast.makeText(BianxianCommentActivity.this, "发送语音需要sd卡支持！", Toast.LENGTH_SHORT).show();
					}
				} else {
					voiceRecorder.stopRecoding();
					isStart = false;
					luyin_tishi.setText("点击播放录音");
					luyin_start.setVisibility(View.GONE);
					luyin_restart.setVisibility(View.VISIBLE);
					bofang_start.setVisibility(View.VISIBLE);
					bofang_start.setImageResource(R.drawable.a5);
					luyinPath = voiceRecorder.getVoiceFilePath();
				}
				break;
			case R.id.luyin_restart:
				// Returns the voice panel to its no-recording state: the counter, path and label
				// are cleared, the buttons are swapped back and the player state goes to 2.
				extime = 0;
				luyinPath = "";
				luyin_time.setText("");
				luyin_tishi.setText("点击开始录音");
				luyin_restart.setVisibility(View.GONE);
				bofang_start.setVisibility(View.GONE);
				luyin_start.setVisibility(View.VISIBLE);
				luyin_start.setImageResource(R.drawable.luyin_normal);
				roundProgressBar.setProgress(0);
				// Releases any player, whether playing or paused.
				releasePlayer();
				playerIndex = 2;
				break;
			case R.id.tv_comment_dialog:
				goneAllView();
				// Send action: releaseFeed itself refuses an empty comment with a toast.
				releaseFeed();
				break;
			case R.id.iv_comment_dialog:
				// Toggles the attachment-type panel. Before showing it, each icon is set to its
				// "true" form when a recording exists or at least one bitmap is loaded, and the
				// keyboard is hidden so the panel is not covered.
				if (ll_select_type.getVisibility() != View.VISIBLE) {
					goneAllView();
					
					if("".equals(luyinPath)){
						btn_yuyintrue.setImageResource(R.drawable.small_yuyin_false);
					} else {
						btn_yuyintrue.setImageResource(R.drawable.small_yuyin_true);
					}
					
					if(BitmapLoader2.bitmapList.size() > 0) {
						btn_pictrue.setImageResource(R.drawable.small_picture_true);
					} else {
						btn_pictrue.setImageResource(R.drawable.small_picture_false);
					}
					
					ll_select_type.setVisibility(View.VISIBLE);
					goneKeyBoard();
				} else {
					goneAllView();	
				}
				break;
			case R.id.et_comment_dialog:
				goneAllView();
				break;
			case R.id.iv_emoticons_checked:
				// Toggles the emoji panel; opening it first hides the keyboard and every other
				// panel.
				if (ll_face_container.getVisibility() == View.VISIBLE) {
					ll_face_container.setVisibility(View.GONE);
				} else {
					goneKeyBoard();
					goneAllView();
					ll_face_container.setVisibility(View.VISIBLE);
				}
				break;
		}
	}
	
	/**
	 * Plays a local file through a fresh MediaPlayer; if the file does not exist, no new player is
	 * created. prepare() is synchronous, so getDuration is valid once this returns.
	 */
	private void playVoicePath(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			releasePlayer();
			mediaPlayer = new MediaPlayer();
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// Audio routing follows the chat SDK's speaker option: speaker output uses normal mode
			// on the ring stream, otherwise the earpiece in in-call mode on the voice-call stream.
			// releasePlayer resets the mode to normal.
			if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
				audioManager.setMode(AudioManager.MODE_NORMAL);
				audioManager.setSpeakerphoneOn(true);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
			} else {
				audioManager.setSpeakerphoneOn(false);
				audioManager.setMode(AudioManager.MODE_IN_CALL);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			}
			try {
				mediaPlayer.setDataSource(filePath);
				mediaPlayer.prepare();
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						// On natural completion the player is released and the button, ring and
						// label are reset, so the next tap goes through state 2 and builds a new
						// player.
						if (mediaPlayer != null) {
							mediaPlayer.stop();
							releasePlayer();
							playerIndex = 2;
							bofang_start.setImageResource(R.drawable.a5);
							roundProgressBar.setProgress(0);
							luyin_tishi.setText("点击播放录音");
						}
					}
				});
				mediaPlayer.start();
			} catch (Exception e) {
				// Any failure while setting the source, preparing or starting releases the player
				// and returns to state 2, so a later tap can retry.
				releasePlayer();
				playerIndex = 2;
				bofang_start.setImageResource(R.drawable.a5);
			}
		}
	}

	/**
	 * Does nothing without a player. Otherwise it releases it, nulls the field so the null checks
	 * elsewhere skip it, and puts the audio mode back to normal, undoing the in-call mode set for
	 * earpiece playback.
	 */
	private void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
		}
	}

	/**
	 * Formats seconds as two-digit fields separated by '"'. For 45 it gives 45"; for 75 the minute
	 * is 1 and the second 15, giving 01"15"; for 3725 the minute is 62, then the hour 1, minute 2
	 * and second 5, giving 01"02"05".
	 */
	static String secToTime(long time) {
		String timeStr = null;
		long hour = 0;
		long minute = 0;
		long second = 0;
		minute = time / 60;
		hour = time / 60;
		if (time < 60) {
			timeStr = unitFormat(time) + "\"";// 秒
		} else if (minute < 60) {
			second = time % 60;
			timeStr = unitFormat(minute) + "\"" + unitFormat(second) + "\"";
		} else {
			hour = minute / 60;
			minute = minute % 60;
			second = time - hour * 3600 - minute * 60;
			timeStr = unitFormat(hour) + "\"" + unitFormat(minute) + "\"" + unitFormat(second) + "\"";
		}
		return timeStr;
	}

	/**
	 * Pads 0–9 with a leading zero, so 7 becomes "07"; 10 and above, and negatives, are printed as
	 * they are.
	 */
	private static String unitFormat(long i) {
		String retStr = null;
		if (i >= 0 && i < 10)
			retStr = "0" + Long.toString(i);
		else
			retStr = "" + i;
		return retStr;

	}

	/**
	 * 动画
	 */
	int index = 0;
	/**
	 * Record-button animation: while recording, it advances index through 1, 2, 3, 4 and back to 1
	 * every 250 ms, showing one frame per step. Once isStart is false it stops rescheduling,
	 * leaving the last frame until re-record resets the image.
	 */
	Handler imgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (isStart) {
				if (index < 4) {
					index++;
				} else {
					index = 1;
				}
				switch (index) {
					case 1:
						luyin_start.setImageResource(R.drawable.luyin_recording_1);
						break;
					case 2:
						luyin_start.setImageResource(R.drawable.luyin_recording_2);
						break;
					case 3:
						luyin_start.setImageResource(R.drawable.luyin_recording_3);
						break;
					case 4:
						luyin_start.setImageResource(R.drawable.luyin_recording_4);
						break;
				}
				imgHandler.sendEmptyMessageDelayed(0, 250);
			}
		}
	};
	
	
	/**
	 * Recording clock: shows extime, then increments it, once a second while recording. The first
	 * tick comes one second after the start and shows 00", the next shows 01", so extime ends one
	 * above the last value displayed.
	 */
	private Handler timeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					if (isStart) {
						luyin_time.setText(secToTime(extime));
						extime++;
						sendEmptyMessageDelayed(1, 1000);
					}
			}
		};

	};

	/**
	 * Builds and sends the reply. It is rejected only when the text is empty, no image items are
	 * selected and no recording exists; any one of the three is enough to send.
	 */
	private void releaseFeed() {
		String content = et_comment_dialog.getText().toString();
		if ((CommonUtils.isEmpty(content) && BitmapLoader2.selectedImageItems.size() == 0)&& luyinPath.equals("")) {
			CommonUtils.showToast(BianxianCommentActivity.this, "无内容");
		}else{
		RequestParams params = new RequestParams();
		String dirPath = Environment.getExternalStorageDirectory() + "/rrpImg/" + feedid;
		File sdcardDir = new File(dirPath);
		// All files currently in the feed folder are uploaded, which are the copies loading()
		// wrote, not the original picks.
		ArrayList<File> fileList = LoginChecker.listFiles(sdcardDir);
		params.addBodyParameter("sessionid", RrpApplication.getInstance().getSessionId());
		params.addBodyParameter("uuid", RrpApplication.getInstance().getUuid());
		params.addBodyParameter("softversion", RrpApplication.getInstance().getVersion());
		params.addBodyParameter("feedid", feedid);
		
		if (luyinPath != null && !"".equals(luyinPath)) {
			
			params.addBodyParameter("voicefile", new File(luyinPath));
			params.addBodyParameter("voicelen", extime + "");
		} 
		// Mentions are the getAtUser matches with every "@" removed: "@amy @bob hi" gives "@amy
		// @bob ", then "amy bob ".
		params.addBodyParameter("usernamelist",getAtUser(et_comment_dialog.getText().toString()).replace("@", ""));
		params.addBodyParameter("devicetype", "ANDROID");
		// The iscompressed flag comes from the same setting that loading() uses to choose between
		// compressing and copying each image.
		boolean isLowImg = AppSettings.getInstance(this).isDefinition();
		ProgressDialogHelper.showProgressDialog(this, "发布中...", R.drawable.loading_image_lower);

		// 回复官方客服时带上touuid，并从内容中去掉回复前缀
		if (content.contains(username)) {
			// When the text contains the fixed reply prefix, touuid is sent and the prefix is cut
			// out by splitting on it literally (Pattern.quote stops regex interpretation) and
			// rejoining: "回复官方客服 hello" becomes " hello".
			params.addBodyParameter("touuid", commentTouuid);
			
			String s[] = content.split(Pattern.quote(username));
			content = "";
			for (int i = 0; i < s.length; i++) {
				if (!s[i].contains(username)) {
					content += s[i];
				}
			}

		}else{
			params.addBodyParameter("touuid", "");	
		}
		params.addBodyParameter("cmtcontent", content);
		if (isLowImg) {
			params.addBodyParameter("iscompressed", "1");
		} else {
			params.addBodyParameter("iscompressed", "0");
		}
		// Upload result arrives in hanlder as what 0 with the response body, or what 1 on failure.
		ApiRequest.uploadFiles(this, "https://api.example/index.php/Xiucai/Feed/feedCmt", params, fileList, hanlder);
		}
		
	}
	

	/**
	 * Upload result handler: the progress dialog is dismissed in both cases, and the server
	 * message is shown whenever it parses. Only a result of "0" resets the composer: folder
	 * deleted, static image state and mention baseline cleared, first page reloaded and the list
	 * scrolled to the top.
	 */
	private Handler hanlder = new Handler() {
	
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:

					ProgressDialogHelper.dismissProgressDialog();
					String data = (String) msg.obj;
					if (CommonUtils.isNotEmpty(data)) {
						CodeBean up = CommonUtils.parseJson(data, CodeBean.class);
						if (up != null) {
							CommonUtils.showToast(BianxianCommentActivity.this, up.message);
							String result = up.result;
							if (CommonUtils.isNotEmpty(result) && result.equals("0")) {
								CommonUtils.deleteFolder(saveDir);
								BitmapLoader2.bitmapList.clear();
								BitmapLoader2.selectedImageItems.clear();
								BitmapLoader2.counter = 0;
								text = "";
								lastid = "";
								getCommentData();
								lv_comment.setSelection(0);
								hideComment();
							}
						}
					}
					break;
				case 1:// 发布失败
					ProgressDialogHelper.dismissProgressDialog();
					CommonUtils.showToast(BianxianCommentActivity.this, "上传失败");
					break;
			}
		};
	};
	
	
	/**
	 * Progress polling started by the first play; it reschedules itself every 100 ms even while
	 * paused, so the ring resumes when playback does. onDestroy removes its pending messages
	 * before releasing the player.
	 */
	private Handler playerTimeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					if (playerIndex == 1) {
						roundProgressBar.setProgress(mediaPlayer.getCurrentPosition());
					}
					sendEmptyMessageDelayed(1, 100);
			}
		};

	};
	
	private void goneKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_comment_dialog.getWindowToken(), 0);
	}

	/**
	 * 隐藏评论输入框
	 */
	final void hideComment() {
		// Resets the composer after a successful post: the keyboard is hidden, the thumbnail row
		// goes back to a single add tile, the text is cleared and the recording path is dropped.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_comment_dialog.getWindowToken(), 0);
		ll_feed_addpic.removeAllViews();
		initImageView();
		et_comment_dialog.setText("");
		luyinPath = "";
	}

	final void initImageView() {
		ImageView imageView = new ImageView(this);
		// 200×200 px tile with tag 0; a tap opens the photo-source dialog in onTagClick.
		imageView.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
		imageView.setImageResource(R.drawable.add_feed_pic);
		imageView.setTag(0);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTagClick();
			}
		});
		ll_feed_addpic.addView(imageView);
	}

	/**
	 * Runs on the main thread after loading() finishes. It rebuilds the thumbnail row from
	 * bitmapList, each bitmap cropped to a 200 px square and tagged with its index. With fewer
	 * than 4 images an add tile follows; with none only the add tile remains.
	 */
	Handler ImageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if (BitmapLoader2.bitmapList.size() > 0) {
						ll_feed_addpic.removeAllViews();
						for (int i = 0; i < BitmapLoader2.bitmapList.size(); i++) {
							ImageView imageView = new ImageView(BianxianCommentActivity.this);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(200, 200);
							lp.weight = 1;
							imageView.setPadding(10, 0, 10, 0);
							imageView.setLayoutParams(lp);
							Bitmap bitmap = ImageCompressor.cropCenterSquare(BitmapLoader2.bitmapList.get(i), 200);
							imageView.setImageBitmap(bitmap);
							imageView.setTag(i);
							imageView.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
								
									Intent intent = new Intent(BianxianCommentActivity.this, com.jaldatec.xiucai.activity.PhotoActivity.class);
									// The tag is the bitmap's index; PhotoActivity returns under
									// request code 9, which runs loading() and so redraws this
									// row.
									intent.putExtra("ID", ((Integer) v.getTag()).intValue());
									intent.putExtra("feedid", feedid);
									startActivityForResult(intent, 9);
									
								}
							});
							ll_feed_addpic.addView(imageView);
						}
						if (BitmapLoader2.bitmapList.size() < 4) {
							initImageView();
						}
					} else {
						ll_feed_addpic.removeAllViews();
						initImageView();
					}
					break;
			}
		}
	};

	/**
	 * 弹出添加图片确认框
	 */
	final void onTagClick() {
		// Bottom dialog offering album, camera and gallery-grid sources. The grid button is shown
		// only when no bitmap is loaded and the launching intent carried no feedid; otherwise the
		// camera button takes the other background.
		ll_face_container.setVisibility(View.GONE);
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = factory.inflate(R.layout.add_pic_item, null, true);
		final Dialog dialog = new Dialog(this, R.style.myDialogTheme);
		Button btn_local_pic = (Button) layout.findViewById(R.id.btn_local_pic);
		TextView local_tv = (TextView) layout.findViewById(R.id.local_tv);
		Button btn_picture = (Button) layout.findViewById(R.id.btn_picture);
		// feedid不为空或已有图片时，不能选取本地相册
		if (BitmapLoader2.bitmapList.size() == 0 && CommonUtils.isEmpty(getIntent().getStringExtra("feedid"))) {
			btn_local_pic.setVisibility(View.VISIBLE);
			local_tv.setVisibility(View.VISIBLE);
			btn_picture.setBackgroundResource(R.drawable.button_blue_background);
		} else {
			btn_local_pic.setVisibility(View.GONE);
			local_tv.setVisibility(View.GONE);
			btn_picture.setBackgroundResource(R.drawable.button_background);
		}
		dialog.setContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.dialog_anim_style);
		// 设置窗口的位置及大小
		WindowManager.LayoutParams lp = window.getAttributes();

		lp.x = 0;
		// y is set to the full screen height for this dialog, and the attributes are pushed to its
		// window before it is shown.
		lp.y = CommonUtils.getScreenHeight(this);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(lp);
		// 点击从本地选取照片
		layout.findViewById(R.id.btn_photo).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getLocalPic();
				dialog.dismiss();
			}
		});
		// 点击拍照
		btn_picture.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getPhonePic();
				dialog.dismiss();
			}
		});
		btn_local_pic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(BianxianCommentActivity.this, ImageGridActivity.class);
				startActivityForResult(intent, 3);
				dialog.dismiss();
			}
		});
		// 点击取消按钮
		layout.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking; each start here is paired with the end in onPause.
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);

		// Stops any comment voice clip the list adapter is playing when the screen goes to the
		// background.
		if (commentAdapter != null) {
			commentAdapter.stopPlayback();
		}
	}

	@Override
	protected void onDestroy() {
		// Pending progress polls are removed before the player is released, since the poll reads
		// mediaPlayer.
		playerTimeHandler.removeCallbacksAndMessages(null);
		releasePlayer();
		super.onDestroy();
	}

	/**
	 * 获取用户名
	 */
	public String getAtUser(String text) {
		// Matches "@" followed by a run of non-spaces and then a space or the end, and
		// concatenates the matches: "hi @amy and @bob" gives "@amy " + "@bob", i.e. "@amy @bob".
		Pattern p = Pattern.compile("(@[^ ]*(?: |$))");
		Matcher m = p.matcher(text);
		List<String> identified = new ArrayList<String>();
		while (m.find()) {
			identified.add(m.group());
		}
		String userid = "";
		for (Iterator<String> it = identified.iterator(); it.hasNext();) {
			userid += it.next();
		}
		return userid;
	}

	final void getCommentData() {
		// The blocking dialog shown here is cancelled in commentHandler. The count of 10 matches
		// the handler's full-page test, and the response comes back with what 0.
		ExitDialog.getInstance(this).show();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("feedid", feedid);
		params.put("lastid", lastid);
		params.put("count","10");
		new ApiRequest(this, "https://api.example/index.php/Xiucai/Feed/getFeedCmt", params, commentHandler, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 0:// 相机返回
				// Camera result: the shot is queued only when the user confirmed and fewer than
				// loadCount items are selected. It is then processed like an album pick.
				if (BitmapLoader2.selectedImageItems.size() < BitmapLoader2.loadCount && resultCode == RESULT_OK) {
					ImageItem item = new ImageItem();
					item.imagePath = filePath;
					item.thumbnailPath = filePath;
					BitmapLoader2.selectedImageItems.add(item);
					BitmapLoader2.cacheEnabled = true;
					loading();
				}
				break;
			case 1:// @好友
				if (data != null) {
					// The chosen name is appended to the baseline with a trailing space and the
					// whole input is replaced by it: baseline "hi " plus "amy" gives "hi @amy ". A
					// cancelled picker returns null data and leaves the input untouched.
					String username = data.getStringExtra("username");
					text += "@" + username + " ";
					ArrayList<String> list = getAt(text);
					SpannableStringBuilder sb = new SpannableStringBuilder(text);
					int from = 0;
					for (int i = 0; i < list.size(); i++) {
						// Searching from the end of the previous match keeps repeated names
						// coloured at their own positions; end - 1 leaves the trailing space
						// uncoloured, e.g. "@amy " at 3 colours 3 to 7.
						int start = text.indexOf(list.get(i), from);
						int end = start + list.get(i).length();
						from = end;
						sb = CommonUtils.applyColorSpan(sb, start, end - 1, "");
					}
					span = SmileUtils.getSmiledText(this, sb);
					et_comment_dialog.setText(span, TextView.BufferType.SPANNABLE);
					// 弹出键盘
					showComment();
				}
				break;
			case 9:// 选择本地照片
				loading();
				break;
		}
	}

	// 弹出键盘
	private void showComment() {
		// Toggles the soft keyboard rather than forcing it, focuses the input and moves the cursor
		// to the end so typing continues after the inserted mention.
		InputMethodManager m = (InputMethodManager) et_comment_dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		et_comment_dialog.requestFocus();
		et_comment_dialog.setSelection(et_comment_dialog.length());
	}

	public ArrayList<String> getAt(String text) {
		// Unlike getAtUser, a trailing space is required, so only mentions completed by the picker
		// (which adds the space) are coloured.
		Pattern p = Pattern.compile("(@[^ ]* )");
		Matcher m = p.matcher(text);
		ArrayList<String> identified = new ArrayList<String>();
		while (m.find()) {
			identified.add(m.group());
		}
		return identified;
	}

	// 进行图片库的操作
	public void loading() {
		// Processes every selected item not yet handled, on a worker thread. BitmapLoader2.counter
		// marks how many items are done, and the class lock keeps two runs from processing the
		// same index.
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (BitmapLoader2.class) {
				while (true) {
					if (BitmapLoader2.counter == BitmapLoader2.selectedImageItems.size()) {
						break;
					} else {
						// With nothing selected the thread exits without posting to ImageHandler,
						// so the row is not rebuilt.
						if (BitmapLoader2.selectedImageItems.size() == 0) {
							return;
						}
						ImageItem imageItem = BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter);
						String picKey = imageItem.imagePath;
						String thumbnailPath = imageItem.thumbnailPath;
						if (CommonUtils.isEmpty(thumbnailPath)) {
							thumbnailPath = picKey;
						}
						// Bitmap lookup order: the cache entry for the thumbnail path, then for
						// the full path, and only then a fresh decode from the file.
						Bitmap bitmap = BitmapLoader2.bitmapMap.get(thumbnailPath);
						if (bitmap == null) {
							bitmap = BitmapLoader2.bitmapMap.get(picKey);
							if (bitmap == null) {
								bitmap = BitmapLoader.decodeSampledBitmap(picKey, picKey, false);
							}
						}
						// 将照片添加进容器中，负责显示
						BitmapLoader2.bitmapList.add(bitmap);
						// 根据路径获取名字
						String simplePicKey = (BitmapLoader2.counter + 1) + picKey.substring(picKey.lastIndexOf("/") + 1, picKey.lastIndexOf("."));
						String path = "";
						if (!AppSettings.getInstance(BianxianCommentActivity.this).isDefinition()) {
							path = ImageCompressor.saveCompressedImage(picKey, feedid, simplePicKey, BianxianCommentActivity.this);
						} else {
							path = ImageCompressor.copyImageToDir(picKey, feedid, simplePicKey);
						}
						// 替换路径 供提交
						BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter).imagePath = path;
						// 将已压缩成功的照片的个数加1
						BitmapLoader2.counter++;
						Message msg = new Message();
						msg.obj = path;
						msg.what = 1;
					}
				}
				// Reached only after the loop catches up with the list; the row rebuild is posted
				// to ImageHandler because views may only be touched on the main thread.
				Message m = new Message();
				m.what = 1;
				ImageHandler.sendMessage(m);
				}
			}
		}).start();
	}
}
