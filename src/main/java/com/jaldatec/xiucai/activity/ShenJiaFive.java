/*
 * Shows the final worth screen. The background depends on sex and level, and a counter counts up
 * to the money value from the intent. When the count ends, the root view is captured. On a worker
 * thread the capture is written to a PNG on external storage, falling-flake bursts are scheduled
 * by level, and the file is uploaded as base64. A successful upload posts message 1, which opens a
 * share popup with the returned image and reveals the share and finish buttons. The back key is
 * swallowed.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.UploadSellBean;
import com.jaldatec.xiucai.dialog.SharePlatformPopup;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.Base64Util;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.view.sellperson.FlakeView;
import com.jaldatec.xiucai.view.sellperson.RiseNumberTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ShenJiaFive extends Activity implements View.OnClickListener {
	String money, desc, sharedesc;
	private String level, taglist;
	/**
	 * filePath is set on the worker thread in screenshot(). releaseHandler reads it afterwards to
	 * delete the uploaded image.
	 */
	File file = null;
	SharePlatformPopup popwin;
	private View bg_root;
	LinearLayout container;
	FlakeView flakeView;
	private TextView tv_desc;
	TextView tv_finish;
	RelativeLayout rl_desc;
	private RiseNumberTextView rnTextView;
	private String sex;
	String filePath;
	/**
	 * Set by releaseHandler before it posts message 1. Case 1 of handler reads imgBean.data from
	 * it.
	 */
	UploadSellBean imgBean;
	View layout_share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.release_price);
		money = getIntent().getStringExtra("money");
		desc = getIntent().getStringExtra("desc");
		level = getIntent().getStringExtra("level");
		sex = getIntent().getStringExtra("sex");
		sharedesc = getIntent().getStringExtra("sharedesc");
		taglist = getIntent().getStringExtra("taglist");
		initview();

	}

	private void initview() {
		rl_desc = (RelativeLayout) findViewById(R.id.rl_relesel_price_desc);
		container = (LinearLayout) findViewById(R.id.layout_container);
		flakeView = new FlakeView(this);
		container.addView(flakeView);

		bg_root = findViewById(R.id.rl_root);
		tv_finish = (TextView) findViewById(R.id.part_finish);
		layout_share = findViewById(R.id.layout_share);

		// Sharing stays hidden until an upload succeeds.
		layout_share.setVisibility(View.GONE);
		// sex "0" uses the plain backgrounds and any other value the "_nv" ones. Levels 1 to 4
		// pick the image; other levels keep the layout's background.
		if (sex.equals("0")) {
			switch (Integer.parseInt(level)) {
			case 1:
				bg_root.setBackgroundResource(R.drawable.bg_founder);
				break;
			case 2:
				bg_root.setBackgroundResource(R.drawable.bg_founder_two);
				break;
			case 3:
				bg_root.setBackgroundResource(R.drawable.bg_founder_three);
				break;
			case 4:
				bg_root.setBackgroundResource(R.drawable.bg_founder_four);
				break;
			}
		} else {
			switch (Integer.parseInt(level)) {
			case 1:
				bg_root.setBackgroundResource(R.drawable.bg_founder_nv);
				break;
			case 2:
				bg_root.setBackgroundResource(R.drawable.bg_founder_nv_two);

				break;
			case 3:
				bg_root.setBackgroundResource(R.drawable.bg_founder_nv_three);
				break;
			case 4:
				bg_root.setBackgroundResource(R.drawable.bg_founder_nv_four);
				break;
			}
		}

		tv_desc = (TextView) findViewById(R.id.tv_releaze_price_desc);
		tv_desc.setText(desc);
		tv_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShenJiaFive.this, MainActivity.class);
				startActivity(intent);
			}
		});

		rnTextView = (RiseNumberTextView) findViewById(R.id.moneynum);
		// money must be integer text, or parsing fails.
		rnTextView.withNumber(Integer.parseInt(money));
		rnTextView.setDuration(1000);// 设置数字动画时长
		rnTextView.start();
		rnTextView.setOnEnd(new RiseNumberTextView.EndListener() {
			@Override
			public void onEndFinish() {
				// The bitmap is taken synchronously inside screenshot(), before rl_desc is made
				// visible.
				screenshot();
				rl_desc.setVisibility(View.VISIBLE);
			}
		});

	}

	final void screenshot() {
		/**
		 * 需要截屏的类名或者id
		 */
		View rootView = findViewById(R.id.rl_root);
		rootView.setDrawingCacheEnabled(true);// 允许保存绘图缓存
		rootView.buildDrawingCache();
		Bitmap cacheBitmap = rootView.getDrawingCache();// 获得缓存的bitmap
		// The drawing cache belongs to the view and may be rebuilt, so an immutable copy is handed
		// to the worker thread instead.
		final Bitmap rootBitmap = cacheBitmap != null ? cacheBitmap.copy(cacheBitmap.getConfig(), false) : null;
		new Thread() {
			public void run() {
				super.run();

				// The path is chosen and flakes are scheduled even when no bitmap was captured;
				// only the write and upload need it.
				filePath = getFileName();
				file = new File(filePath);

				// diaoqian() only posts delayed messages to handler, which was created on the main
				// thread, so the flake work runs there.
				diaoqian();

				if (rootBitmap != null) {
					FileOutputStream out = null;
					try {
						out = new FileOutputStream(file);
						// 把位图输出到指定的文件中
						rootBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
						out.flush();
						out.close();

						// The upload starts only after the write and close succeed. Any exception
						// skips it.
						releaseFeed();

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						// Closes the stream if an exception came before the close in the try
						// block. A repeat close after success has no effect.
						if (out != null) {
							try {
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			};
		}.start();
	}

	
	
	private Handler releaseHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				String result = (String) msg.obj;
				if (CommonUtils.isNotEmpty(result)) {
					imgBean = CommonUtils
							.parseJson(result, UploadSellBean.class);
					if (imgBean != null) {
						String ret = imgBean.result;
						if (CommonUtils.isNotEmpty(ret) && ret.equals("0")) {
							// The popup is built through message 1 of handler rather than here.
							// The local screenshot is then deleted using filePath.
							handler.sendEmptyMessageDelayed(1, 1);
							//删除本地生成的截图
							CommonUtils.deleteFolder(filePath);
						}
					}
				}

				break;
			}
		}

	};

	final void releaseFeed() {

		HashMap<String, String> params = new HashMap<String, String>();
		try {
			// encodeBase64 gives null when the file can't be read; the request is still sent.
			params.put("file", Base64Util.encodeBase64(filePath));
		} catch (RuntimeException e) {
			// If encoding throws, the "file" entry is left out and the request below is still
			// sent.
			e.printStackTrace();
		}
		
		new ApiRequest(ShenJiaFive.this, "https://app.example/index.php/Api/Profile/uploadSellImg", params,
				releaseHandler, 0);

	}

	/**
	 * Returns the app's versionName, or null if the package lookup throws.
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

	final void diaoqian() {
		// Level 2 gets one flake burst at 500 ms, level 3 two (500 and 1000 ms), and level 4 three
		// (500, 1000, 1500 ms). Level 1 and any other value get none.
		switch (Integer.parseInt(level)) {
		case 2:
			handler.sendEmptyMessageDelayed(0, 500);
			break;
		case 3:
			handler.sendEmptyMessageDelayed(0, 500);
			handler.sendEmptyMessageDelayed(0, 1000);
			break;
		case 4:
			handler.sendEmptyMessageDelayed(0, 500);
			handler.sendEmptyMessageDelayed(0, 1000);
			handler.sendEmptyMessageDelayed(0, 1500);
			break;
		default:
			break;
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Passes the current flake count to addFlakes on each burst.
				flakeView.addFlakes(flakeView.getNumFlakes());
				break;
			case 1:
				/**
				 * 封面>原图>logo
				 */
				String thumbimgurl = imgBean.data.thumbimgurl;
				String srcimgurl = imgBean.data.srcimgurl;
				// Image fallback order: thumbnail, then source image, then the fixed logo URL.
				if (!CommonUtils.isNotEmpty(thumbimgurl)) {
					if (CommonUtils.isNotEmpty(srcimgurl)) {
						thumbimgurl = srcimgurl;
					} else {
						thumbimgurl = "http://share.example/mobile/img/logo.png";
					}
				}
				String uuid = RrpApplication.getInstance().getUuid();
				// The share link repeats the app uuid twice, followed by a trailing 1.
				String url = "http://www.share.example/Share/worth/" + uuid + "/"+uuid+"/1";
				popwin = new SharePlatformPopup(ShenJiaFive.this, money,
						sharedesc, desc, url,thumbimgurl);
				popwin.show2(container);
				// The listener is attached only now, so the share button can reopen the popup only
				// after a successful upload.
				layout_share.setOnClickListener(ShenJiaFive.this);
				layout_share.setVisibility(View.VISIBLE);
				tv_finish.setVisibility(View.VISIBLE);
				break;
			}
		};
	};

	/**
	 * mkdir creates only the last folder and its result is ignored. Names are timestamps to the
	 * second, so two calls within the same second give the same path.
	 */
	final String getFileName() {
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/rrpImg/");
		if (!file.exists()) {
			file.mkdir();
		}
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		return Environment.getExternalStorageDirectory() + "/rrpImg/"
				+ sdf.format(date) + ".png";

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed, so the screen is left through the finish button, which starts
		// MainActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕获返回键
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flake animation is resumed and paused together with the activity lifecycle.
		flakeView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		flakeView.pause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_share:
			if (popwin != null) {
				popwin.show2(container);
			}
			break;

		default:
			break;
		}
	}
}
