/*
 * Lets the user enter a circle name, a description, up to three tags and a cropped head image,
 * then posts them through ApiRequest and, on success, opens FriendInviteActivity with the new
 * circle id. An image comes from the gallery (request 1) or the camera (request 0). On a worker
 * thread it is scaled with ImageCompressor into a timestamped file under rrpImg. savaBitmapHandler
 * then starts the system crop activity (request 3), and its output file intentpath becomes both
 * the preview and the upload. filePath names the image the next step reads, so each step sets it
 * before the next one runs.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.Base64Util;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DialogViewClickListener2;
import com.jaldatec.xiucai.utils.FileUtils2;
import com.jaldatec.xiucai.utils.ImageCompressor;
import com.jaldatec.xiucai.utils.InputDialog2;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CreateCircelActivity extends Activity implements View.OnClickListener {
	private TextView tv_left, tv_center, tv_right;
	TextView tv_tag1, tv_tag2, tv_tag3;
	LinearLayout ll_tag1, ll_tag2, ll_tag3;
	EditText et_name;
	private EditText ev_desc;
	private ImageView iv_head;
	ImageView iv_tianjia;
	Dialog dialog;
	View view;
	Window window;
	WindowManager.LayoutParams windowLayoutParams;
	/**
	 * Space-separated tag text built by the tag dialog, with one space after each tag, and sent
	 * unchanged as "tags"; after entering "ab" and then "cd" it is "ab cd ".
	 */
	String tags = "";
	String intentpath;// 上传图片的地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_circel);
		initView();
		initListener();
	}

	private void initView() {
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setText("创建社群");
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_tag1=(TextView) findViewById(R.id.tv_tag1);
		tv_tag2=(TextView) findViewById(R.id.tv_tag2);
		tv_tag3=(TextView) findViewById(R.id.tv_tag3);
		tv_right.setText("完成");

		et_name = (EditText) findViewById(R.id.et_name);
		ev_desc = (EditText) findViewById(R.id.ev_desc);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		iv_tianjia = (ImageView) findViewById(R.id.iv_add);
		ll_tag1=(LinearLayout) findViewById(R.id.ll_tag1);
		ll_tag2=(LinearLayout) findViewById(R.id.ll_tag2);
		ll_tag3=(LinearLayout) findViewById(R.id.ll_tag3);
	}

	private void initListener() {
		tv_left.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		iv_head.setOnClickListener(this);
		iv_tianjia.setOnClickListener(this);

	}

	private void initData() {
		// With no network the request is skipped, and handler gets what 2 after 1000 ms; that
		// cancels the progress dialog shown by the caller and shows a toast.
		if (CommonUtils.isNetworkUnavailable(CreateCircelActivity.this)) {
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessageDelayed(msg, 1000L);
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		// The fields are read here, after tv_right has validated them, so the name and description
		// are trimmed and non-empty.
		map.put("circlename", et_name.getText().toString().trim());
		map.put("tags", tags);
		map.put("describe", ev_desc.getText().toString().trim());
		try {
			// The upload reads the crop output at intentpath. encodeBase64 gives null when it
			// can't be read, and "file" is then sent as "null".
			map.put("file", Base64Util.encodeBase64(intentpath));// 将图片的地址对应的图片转为base64字节流
		} catch (RuntimeException e) {
			e.printStackTrace();
		}

		// The reply is handled by handler, whose case 0 parses msg.obj as a JSON string.
		new ApiRequest(CreateCircelActivity.this,
				"https://api.example/index.php/Xiucai/Circle/createCircle", map, handler, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.iv_head:
			// A new bottom dialog is inflated on every tap, replacing the dialog, view and window
			// fields.
			view = getLayoutInflater().inflate(R.layout.dialog_photo, null);
			dialog = new Dialog(this, R.style.MyDialog);
			dialog.setContentView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			window = dialog.getWindow();
			window.setWindowAnimations(R.style.mystyle); // 添加动画
			windowLayoutParams = window.getAttributes();
			windowLayoutParams.x = 0; // 设置x坐标
			windowLayoutParams.y = CommonUtils.getScreenHeight(getApplicationContext()); // 设置y坐标
			windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.onWindowAttributesChanged(windowLayoutParams);
			dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog

			view.findViewById(R.id.select_photo).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							getLocalPic();
							dialog.dismiss();
						}
					});
			view.findViewById(R.id.take_photo).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							getPhonePic();
							dialog.dismiss();
						}
					});
			view.findViewById(R.id.dialog_cancel).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			dialog.show();
			break;
		case R.id.iv_add:
			final InputDialog2 textDialog = new InputDialog2(this,
					R.style.myInputDialogStyle, "请输入标签,4个字以内", "标签", "标签");
			textDialog.bindListeners(textDialog, new DialogViewClickListener2() {

				@Override
				public void onDialogViewClick(String editText) {
					//这个tags是拼凑出来的标签字符串，目前最多能取得0-3个标签
					tags = tags + editText + " ";
					// split drops trailing empty strings, so "ab cd " gives two elements; an input
					// that holds a space, such as "ab cd", counts as two tags at once.
					String[] array = tags.split(" ");
					if(array.length>0) {//取得0号标签
						ll_tag1.setVisibility(View.VISIBLE);
						tv_tag1.setText("#"+array[0]+"#");
					}
					if(array.length>1) {//取得1号标签
						ll_tag2.setVisibility(View.VISIBLE);
						tv_tag2.setText("#"+array[1]+"#");
					}
					if(array.length>2) {//取得2号标签
						ll_tag3.setVisibility(View.VISIBLE);
						tv_tag3.setText("#"+array[2]+"#");
						// With three tags the add button is hidden, so this dialog normally cannot
						// be opened for a fourth.
						iv_tianjia.setVisibility(View.GONE);
						
					}
					//标签数量不能大于3个。
					if(array.length>3){
						
						ToastUtil.showShortToast(CreateCircelActivity.this, "标签的数量不能超过3个");
						
					}
					
					textDialog.dismiss();

				}
			});
			textDialog.show();
			break;
		case R.id.tv_right:
			// The checks run in this order: name empty, name over 10 characters after trim,
			// description empty. The first failure shows a toast and stops.
			String name = et_name.getText().toString().trim();
			String desc = ev_desc.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				ToastUtil.showShortToast(this, "社群名称不能为空");
				return;
			}
			if (name.length() > 10) {
				ToastUtil.showShortToast(this, "社群名称不能超过10个字符");
				return;
			}
			if (TextUtils.isEmpty(desc)) {
				ToastUtil.showShortToast(this, "社群描述不能为空");
				return;
			}
			// The progress dialog is shown before initData, and handler cancels it on every
			// message, including the no-network path.
			ExitDialog.getInstance(this).show();
			initData();
			break;
		}
	}

	// 获取手机图片
	public void getLocalPic() {
		// 激活系统图库，选择一张图片
		Intent intent = new Intent();
		// Request code 1 routes the picked image to case 1 of onActivityResult.
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		startActivityForResult(intent, 1);
	}

	// 记录图片路径
	private String gallerypath;
	String filePath = "";

	// 调用系统相机应用程序，并返回图片
	// 调用相机拍照
	public void getPhonePic() {
		String SDState = Environment.getExternalStorageState();
		// getFileName is called first, so rrpImg is created and filePath is replaced even when
		// storage is not mounted and no camera starts.
		filePath = getFileName();
		if (SDState.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("camerasensortype", 2);
			LogUtils.i("filePath:" + filePath);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(filePath)));
			// The camera writes the photo to filePath through EXTRA_OUTPUT, and the result arrives
			// as request 0.
			startActivityForResult(intent, 0);
		} else {
			LogUtils.i("请检查手机是否有SD卡");
		}
	}

	// 根据系统时间生成文件名
	private String getFileName() {
		// 路径名称
		String path = Environment.getExternalStorageDirectory() + "/rrpImg";
		// 创建File对象 用于引用该文件
		File file = new File(path);
		// mkdir creates only the last directory level.
		if (!file.exists()) {
			file.mkdir();
		}

		// 文件名称
		Date date = new Date();

		// Names have one-second resolution, so two calls in the same second return the same path
		// and the later save overwrites the earlier file.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

		return path + "/" + format.format(date) + ".jpg";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		// The rotation step runs before resultCode is checked: when readRotationDegrees reports a
		// non-zero angle, the file is reloaded with BitmapLoader2 and saved back in place. Scaling
		// and cropping only follow RESULT_OK, and any exception here is dropped.
		case 0:

			try {
				// 屏幕旋转的修复
				if (!filePath.equals("")) {
					if (ImageCompressor.readRotationDegrees(filePath) != 0) {
						Bitmap bitmap = BitmapLoader2.loadBitmap(filePath,
								false);
						FileUtils2.saveBitmap(bitmap, filePath);
					}
				}
				if (filePath != null) {
					if (resultCode == Activity.RESULT_OK) {

						// Loading and saving run off the main thread, and the empty message hands
						// control back to savaBitmapHandler to start the crop.
						new Thread(new Runnable() {

							@Override
							public void run() {
								Bitmap bitmap = ImageCompressor
										.loadScaledBitmap(filePath, 720, 1280);
								FileUtils2.saveBitmap(bitmap, filePath);
								savaBitmapHandler.sendEmptyMessage(0);
								
							}
						}).start();

					}
				}

			} catch (Exception e) {

			}
			break;
		case 1:
			// 从相册中获取图片路径
			String picturePath = "";

			if (data != null) {

				if (data.getData() != null) {

					Uri selectedImage = data.getData();

					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);

					if (cursor != null) {

						int columnIndex = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						picturePath = cursor.getString(columnIndex);
						cursor.close();

						gallerypath = picturePath;
						filePath = picturePath;

					} else {

						picturePath = data.getDataString();

						if (picturePath != null
								&& picturePath.startsWith("file://")) {
							picturePath = picturePath.replace("file://", "");
						}

						filePath = picturePath;
						gallerypath = picturePath;

					}

				}
				if (gallerypath != null) {
					// filePath is switched to a fresh rrpImg name before the thread starts, so the
					// crop started by savaBitmapHandler reads the scaled copy rather than the
					// gallery file.
					filePath = getFileName();
					new Thread(new Runnable() {

						@Override
						public void run() {
							// 在线程中 加载并创建 图片位图对象

							Bitmap bitmap = ImageCompressor.loadScaledBitmap(
									gallerypath, 720, 1280);

							// The scaled copy goes to the app's own file; the picked gallery file stays as it is.
							FileUtils2.saveBitmap(bitmap, filePath);
							// 通知handler裁剪图片
							savaBitmapHandler.sendEmptyMessage(0);
						}
					}).start();

				}

			}

			break;

		case 3:// 剪切图片返回

			// A cancelled crop leaves the preview unchanged.
			if (resultCode == RESULT_CANCELED) {

			} else {
				// The image is read from the intentpath file the crop wrote through EXTRA_OUTPUT,
				// not from the returned intent; data and its extras only decide whether the
				// preview is updated.
				if (data != null) {
					// 取得返回的数据
					if (data.getExtras() != null) {
						// 取出大图数据 解析成位图

						Bitmap bitmap = decodeUriAsBitmap(Uri
								.fromFile(new File(intentpath)));

						iv_head.setImageBitmap(bitmap);
					}

				}
			}

			break;
		}
	}

	/**
	 * Opens the Uri through the ContentResolver and decodes it; a missing file gives null, and
	 * setImageBitmap then clears the preview.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap Bitmap = null;
		try {
			Bitmap = BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();

			return null;
		}

		return Bitmap;

	}

	/**
	 * Created on the main thread, so messages from the worker threads run startPhotoZoom there. It
	 * reads filePath when the message arrives, so filePath must already name the scaled file.
	 */
	Handler savaBitmapHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			startPhotoZoom(Uri.fromFile(new File(filePath)));
			
		};

	};

	public void startPhotoZoom(Uri uri) {
		// Each crop gets a new millisecond-named output file, and mkdirs creates rrpImg if it is
		// missing.
		intentpath = Environment.getExternalStorageDirectory() + "/rrpImg/"
				+ Calendar.getInstance().getTimeInMillis() + ".jpg";
		new File(intentpath).getParentFile().mkdirs();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 输出图片的头像比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(intentpath)));
		// With return-data false, the cropped image is taken from the EXTRA_OUTPUT file rather
		// than from the result intent.
		intent.putExtra("return-data", false); // 不用回调
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, 3);

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Cancelled first, so the progress dialog closes whatever the outcome.
			ExitDialog.getInstance(CreateCircelActivity.this).cancel();
			JSONObject jo;
			String data;
			switch (msg.what) {
			case 0:
				try {
					jo = new JSONObject((String) msg.obj);
					// A result of "0" means success, and data then holds a JSON object with
					// circleid. A missing key throws JSONException, which is only logged, and the
					// user stays on this screen.
					if (jo.getString("result").equals("0")) {
						data = jo.getString("data");
						if (CommonUtils.isNotEmpty(data)) {
							String circleid=new JSONObject(data).getString("circleid");
							Intent intent = new Intent(CreateCircelActivity.this, FriendInviteActivity.class);
							intent.putExtra("circleid",circleid);
							intent.putExtra("circlename",et_name.getText().toString().trim());
							// circleimgurl carries intentpath, the local path of the cropped file.
							intent.putExtra("circleimgurl",intentpath);
							startActivity(intent);
							finish();
						}
					} else {
						ToastUtil.showShortToast(CreateCircelActivity.this,
								jo.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				CommonUtils.showToast(CreateCircelActivity.this, "网络未连接，请检查您的网络");
				break;
			default:
				break;
			}

		}
	};

	@Override
	public void onBackPressed() {
		// Both image paths are cleared before leaving.
		gallerypath = "";
		filePath = "";
		
		
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause use the same simple class name, so the two
		// calls pair up.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
}
