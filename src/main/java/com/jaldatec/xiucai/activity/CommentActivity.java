/*
 * Lets a user rate a feed's order as good, medium or bad, attach photos or one video, optionally
 * tip, and upload the rating. Camera shots are saved into a folder named after feedid on external
 * storage. That folder is also saveDir, and requstComment uploads every file in it plus the video.
 * BitmapLoader2's static lists and counter hold the selection shared with the grid adapter and
 * picker screens, so cancel, back and a successful upload all delete the folder and reset that
 * state. Tips go through AlipayHelper.pay; onResume reads the static AlipayHelper.paySuccess,
 * which onCreate clears, to mark the rating as tipped.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.util.PathUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.ImageGridAdapter2;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.AlipayHelper;
import com.jaldatec.xiucai.utils.AppFlags;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.EmptyUtils;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;
import com.jaldatec.xiucai.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CommentActivity extends Activity {
	@ViewInject(R.id.edit_comment)
	private EditText edit_comment;
	// 好评 中评 差评
	@ViewInject(R.id.tv_good)
	private RadioButton tv_good;
	@ViewInject(R.id.tv_medium)
	private RadioButton tv_medium;
	@ViewInject(R.id.tv_bad)
	private RadioButton tv_bad;
	// 赏
	@ViewInject(R.id.tv_exceptional)
	private Button tv_exceptional;
	@ViewInject(R.id.tv_center)
	private TextView tv_center;
	@ViewInject(R.id.ll_evaluate)
	private LinearLayout ll_evaluate;
	@ViewInject(R.id.tv_right)
	private TextView tv_right;
	@ViewInject(R.id.tv_left)
	private TextView tv_left;
	/** 2为好评 1中评 0差评 3已打赏 **/
	private String evaluate;
	/**
	 * Built in onCreate with feedid and loadCount; onRestart refreshes it so the grid reflects
	 * selections made on other screens.
	 */
	private ImageGridAdapter2 adapter;
	private MyGridView noScrollgridview;
	/**
	 * Intent extra that names the image folder and is sent as a request field; if it is absent,
	 * string concatenation puts "null" into the folder path.
	 */
	String feedid;
	private String orderid;
	private String skillid;
	private String touuid;
	/**
	 * tipid, tip_notify_url and content (the "subject" extra) come from the intent and go to
	 * AlipayHelper.pay together with money, which the chosen tip option sets.
	 */
	String tipid, tip_notify_url, content, money;
	private RelativeLayout video_lyt;
	private ImageView iv_video;
	/**
	 * Set by a request-3 result; when non-null the video is appended after the images in the
	 * upload.
	 */
	String videoPath;
	/**
	 * Target file the camera writes to through EXTRA_OUTPUT.
	 */
	File file = null;
	@OnClick({ R.id.tv_left, R.id.tv_exceptional, R.id.tv_right, R.id.tv_good, R.id.tv_medium, R.id.tv_bad })
	private void onClick(View view) {
		switch (view.getId()) {
		// Cancel removes this feed's photos and resets the shared selection before closing, so
		// they do not reappear when the screen is next opened.
		case R.id.tv_left:
			CommonUtils.deleteFolder(saveDir);
			BitmapLoader2.bitmapList.clear();
			BitmapLoader2.selectedImageItems.clear();
			BitmapLoader2.counter = 0;
			finish();
			break;
		case R.id.tv_exceptional:
			showWaiterAuthorizationDialog();
			break;
		case R.id.tv_right:
			requstComment();
			break;
		// The three rating buttons are kept exclusive by hand: each sets its code and selects
		// itself while deselecting the other two.
		case R.id.tv_good:
			evaluate = "2";
			tv_good.setSelected(true);
			tv_bad.setSelected(false);
			tv_medium.setSelected(false);
			break;
		case R.id.tv_medium:
			evaluate = "1";
			tv_good.setSelected(false);
			tv_bad.setSelected(false);
			tv_medium.setSelected(true);
			break;
		case R.id.tv_bad:
			evaluate = "0";
			tv_good.setSelected(false);
			tv_bad.setSelected(true);
			tv_medium.setSelected(false);
			break;
		default:
			break;
		}
	}
	/**
	 * 提交评价
	 */
	private void requstComment() {
		RequestParams params = new RequestParams();
		// An empty evaluate means neither a rating nor a tip has happened, so nothing is sent;
		// after a tip onResume sets "3", which passes this check without a rating.
		if (CommonUtils.isEmpty(evaluate)) {
			CommonUtils.showToast(CommentActivity.this, "需要添加评价");
		} else {
			ProgressDialogHelper.showProgressDialog(CommentActivity.this, "发布中...", R.drawable.loading);
			params.addBodyParameter("sessionid", RrpApplication.getInstance().getSessionId());
			params.addBodyParameter("uuid", RrpApplication.getInstance().getUuid());
			params.addBodyParameter("softversion", RrpApplication.getInstance().getVersion());// 软件版本号.
			params.addBodyParameter("devicetype", "ANDROID");
			params.addBodyParameter("evaluatecontent", edit_comment.getText().toString());
			params.addBodyParameter("evaluate", evaluate);
			params.addBodyParameter("touuid", touuid);
			params.addBodyParameter("feedid", feedid);
			params.addBodyParameter("orderid", orderid);

			// Same folder as saveDir and getFileName, so every image saved for this feed is
			// uploaded, and after them a picked video.
			File dirFiles = new File(Environment.getExternalStorageDirectory() + "/rrpImg/" + feedid);
			// Scans the same folder getFileName writes camera shots into.
			ArrayList<File> files = LoginChecker.getFileList(dirFiles);
			if (videoPath != null) {
				files.add(new File(videoPath));
			}
			// The isDefinition setting is sent as iscompressed, "1" when true and "0" otherwise.
			if (AppSettings.getInstance(CommentActivity.this).isDefinition()) {
				params.addBodyParameter("iscompressed", "1");
			} else {
				params.addBodyParameter("iscompressed", "0");
			}
			// Runs asynchronously; mHandler treats what 1 as failure and what 0 as a response
			// string to parse.
			ApiRequest.uploadFiles(CommentActivity.this, "https://app.service.example/index.php/Xiucai/Feed/feedEvl", params, files, mHandler);
		}
	}

	@Override
	public void onBackPressed() {
		// The superclass call finishes the activity; the same cleanup as the cancel button
		// follows.
		super.onBackPressed();
		BitmapLoader2.bitmapList.clear();
		BitmapLoader2.selectedImageItems.clear();
		BitmapLoader2.counter = 0;
		CommonUtils.deleteFolder(saveDir);
	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Read before the switch; on a failure message obj may be null, which the cast allows.
			String response = (String) msg.obj;
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				ProgressDialogHelper.dismissProgressDialog();
				CommonUtils.showToast(CommentActivity.this, "上传失败");
				break;
			case 0:
				ProgressDialogHelper.dismissProgressDialog();
				if (CommonUtils.isNotEmpty(response)) {
					// Used only as a gate: if the reply does not parse into EmptyUtils, the method
					// returns with no toast, after the dialog was already dismissed.
					EmptyUtils result = CommonUtils.parseJson(response, EmptyUtils.class);
					if (result == null)
						return;
					if (CommonUtils.isNotEmpty(response)) {
						try {
							JSONObject json = new JSONObject(response);
							String str = json.getString("result");
							// Success requires a "result" field of "0"; a reply without that key
							// throws JSONException, which is only printed, so the user gets no
							// toast.
							if (CommonUtils.isNotEmpty(str) && "0".equals(str)) {
								CommonUtils.showToast(CommentActivity.this, "评价成功");
								AppFlags.enabled = true;
								CommonUtils.deleteFolder(saveDir);
								BitmapLoader2.bitmapList.clear();
								BitmapLoader2.selectedImageItems.clear();
								BitmapLoader2.counter = 0;
								// Result code 1 tells the calling screen the rating went through;
								// the files are deleted first, because they are no longer needed
								// once uploaded.
								CommentActivity.this.setResult(1);
								AlipayHelper.paySuccess = true;
								AppFlags.enabled = true;
								finish();
							} else {
								CommonUtils.showToast(CommentActivity.this, "评价失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}
				break;
			}
		};
	};
	String saveDir;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		// Cleared so a tip made from an earlier screen does not mark this rating as tipped in
		// onResume.
		AlipayHelper.paySuccess = false;
		// Fills the @ViewInject fields and binds the @OnClick method; the view calls below depend
		// on it.
		ViewUtils.inject(this);
		tv_center.setText("评价");
		tv_right.setText("确定");
		// Set before the adapter is built, because the constructor receives it and the camera path
		// caps selections at it.
		BitmapLoader2.loadCount = 4;
		feedid = getIntent().getStringExtra("feedid");
		touuid = this.getIntent().getStringExtra("touuid");
		// Matches the folder getFileName creates, so the cleanup paths delete exactly this feed's
		// shots.
		saveDir = Environment.getExternalStorageDirectory() + "/rrpImg/" + feedid;
		tipid = this.getIntent().getStringExtra("tipid");
		orderid = getIntent().getStringExtra("orderid");
		tip_notify_url = getIntent().getStringExtra("tip_notify_url");
		content = getIntent().getStringExtra("subject");
		initView(); 
		// Not injected, so it is looked up here; the transparent selector hides the press
		// highlight.
		noScrollgridview = (MyGridView) findViewById(R.id.noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(0));
		adapter = new ImageGridAdapter2(CommentActivity.this, feedid, BitmapLoader2.loadCount);
		adapter.refresh();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// A position equal to the image count is the cell after the last image, which
				// opens the source chooser; for example, with 2 images position 2 opens it, while
				// 0 or 1 previews that image in PhotoActivity.
				if (position == BitmapLoader2.bitmapList.size()) {
					onTagClick();
				} else {
					Intent intent = new Intent(CommentActivity.this, PhotoActivity.class);
					intent.putExtra("ID", position);
					intent.putExtra("feedid", feedid);
					startActivity(intent);
				}
			}
		});
	}
	/**
	 * Looks up the video preview views that onActivityResult shows after a video is picked.
	 */
	private void initView() {
		video_lyt = (RelativeLayout) findViewById(R.id.video_lyt);
		iv_video = (ImageView) findViewById(R.id.iv_video);
	}
	/**
	 * Builds a full-width dialog at the bottom of the screen offering the photo and video sources.
	 */
	final void onTagClick() {
		LayoutInflater inflater2 = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater2.inflate(R.layout.dialog_show_photo, null, true);
		final Dialog dialog = new Dialog(this, R.style.Dialog);
		Button bt_camera = (Button) v.findViewById(R.id.bt_camera);
		TextView camera_bottom = (TextView) v.findViewById(R.id.camera_bottom);
		Button bt_local = (Button) v.findViewById(R.id.bt_local);
		// bt_camera (the request-3 pick) shows only when no images are loaded and the intent
		// carried no feedid; otherwise it is hidden and bt_local gets the other background.
		if (BitmapLoader2.bitmapList.size() == 0 && CommonUtils.isEmpty(getIntent().getStringExtra("feedid"))) {
			bt_camera.setVisibility(View.VISIBLE);
			camera_bottom.setVisibility(View.VISIBLE);
			bt_local.setBackgroundResource(R.drawable.corner_cyan);
		} else {
			bt_camera.setVisibility(View.GONE);
			camera_bottom.setVisibility(View.GONE);
			bt_local.setBackgroundResource(R.drawable.corner_cyan5);
		}
		dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.mystyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Offsetting by the full screen height pushes the window to the bottom edge; the animation
		// style is applied before it shows.
		wl.y = CommonUtils.getScreenHeight(this);
		wl.width = WindowManager.LayoutParams.FILL_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		// Opens TestPicActivity without a request code; its picks reach the grid through the
		// refresh in onRestart.
		v.findViewById(R.id.bt_video).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getLocalPic();
				dialog.dismiss();
			}
		});
		// bt_local starts the camera through getPhonePic.
		bt_local.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getPhonePic();
				dialog.dismiss();

			}
		});
		// Request code 3 routes the result to the video branch of onActivityResult.
		bt_camera.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(CommentActivity.this, ImageGridActivity.class);
				startActivityForResult(intent, 3);
				dialog.dismiss();
			}
		});
		v.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void getLocalPic() {
		Intent intent = new Intent();
		intent.setClass(this, TestPicActivity.class);
		startActivity(intent);
	}

	/**
	 * filePath is kept in a field so that onActivityResult case 0 can record the shot the camera
	 * saved there.
	 */
	public void getPhonePic() {
		// 确认SD卡可用
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			filePath = getFileName();
			file = new File(filePath);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, 0);
		} else {
			// Without mounted storage only a log line is written, and the user sees nothing.
			LogUtils.i("请检查手机是否有SD卡");
		}
	}
	/**
	 * ************** 拍照获得URI ********
	 */
	private String getFileName() {
		// 照片全路径
		String fileName = "";
		// 文件夹路径
		String pathUrl = Environment.getExternalStorageDirectory() + "/rrpImg/";
		// mkdir creates one level only, so the root folder is made before the per-feed subfolder.
		File file = new File(pathUrl);
		if (!file.exists()) {
			file.mkdir();
		}
		pathUrl = Environment.getExternalStorageDirectory() + "/rrpImg/" + feedid;
		file = new File(pathUrl);
		if (!file.exists()) {
			file.mkdir();
		}
		// Names resolve to the second, so two shots in the same second map to the same path.
		Date dt = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		fileName = sdf.format(dt);
		fileName = pathUrl + "/" + fileName + ".jpg";
		return fileName;
	}
	String filePath;

	@Override
	protected void onResume() {
		super.onResume();
		// With paySuccess set, evaluate becomes "3", the rating row is hidden and the tip button
		// shows as done.
		if (AlipayHelper.paySuccess) {// 赏过了
			evaluate = "3";
			ll_evaluate.setVisibility(View.GONE);
			tv_exceptional.setBackgroundResource(R.drawable.icon_shou);
			tv_exceptional.setText("已打赏");
		}
		// Starts the analytics page that onPause ends.
		MobclickAgent.onPageStart(getClass().getSimpleName()); 
		MobclickAgent.onResume(this);
	}

	/**
	 * Each of the four options sets money (1, 5, 10 or 20), starts payment and closes the dialog.
	 */
	public void showWaiterAuthorizationDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = inflater.inflate(R.layout.awards_dialog, null);
		TextView tvOption1 = (TextView) v.findViewById(R.id.tvOption1);
		TextView tvOption2 = (TextView) v.findViewById(R.id.tvOption2);
		TextView tvOption3 = (TextView) v.findViewById(R.id.tvOption3);
		TextView tvOption4 = (TextView) v.findViewById(R.id.tvOption4);
		tvOption1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				money = "1";
				AlipayHelper.pay(CommentActivity.this, tip_notify_url, content, money, tipid);
				dialog.dismiss();
			}
		});
		tvOption2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				money = "5";
				AlipayHelper.pay(CommentActivity.this, tip_notify_url, content, money, tipid);
				dialog.dismiss();
			}
		});
		tvOption3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				money = "10";
				AlipayHelper.pay(CommentActivity.this, tip_notify_url, content, money, tipid);
				dialog.dismiss();
			}
		});
		tvOption4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				money = "20";
				AlipayHelper.pay(CommentActivity.this, tip_notify_url, content, money, tipid);
				dialog.dismiss();
			}
		});
		dialog.setContentView(v);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// 100 px narrower than the screen, for example 980 on a 1080-wide display.
		lp.width = CommonUtils.getScreenWidth(this) - 100;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}


	@Override
	protected void onRestart() {
		// Runs when returning from the picker or preview screens, so the grid shows selections
		// made there (after onActivityResult, which adds a camera shot).
		mHandler.post(adapter::refresh);
		super.onRestart();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0: // 拍照
			// -1 is Activity.RESULT_OK; the shot is recorded only while fewer than loadCount are
			// selected, so with 4 already chosen a fifth is not added.
			if (BitmapLoader2.selectedImageItems.size() < BitmapLoader2.loadCount && resultCode == -1) {
				ImageItem imageItem = new ImageItem();
				imageItem.imagePath = filePath;
				imageItem.thumbnailPath = filePath;
				BitmapLoader2.selectedImageItems.add(imageItem);
				BitmapLoader2.cacheEnabled = true;
			}
			break;
		case 3:// 从图库中挑选视频返回
			if (null != data) {
				// Choosing a video swaps the image grid for a single thumbnail preview.
				videoPath = data.getStringExtra("path");
				Log.e("dizhi", videoPath);
				// 选择视频之后隐藏gridview，显示视频缩略图
				video_lyt.setVisibility(View.VISIBLE);
				noScrollgridview.setVisibility(View.GONE);
				// 先生成本地缩略图
				String localThumb = PathUtil.getInstance().getImagePath() + "/"
						+ "thvideo" + System.currentTimeMillis();
				File file = new File(localThumb);
				// Thumbnail creation failures are only printed, which leaves the preview image
				// empty.
				try {
					if (!file.getParentFile().exists()) {
						file.getParentFile().mkdirs();
					}
					Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
					iv_video.setImageBitmap(bitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page started in onResume.
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this); 

	}
}
