/*
 * Publishes a feed in the background for three request types read from the intent. "0" uploads an
 * image feed with an optional voice file, "1" fetches a video upload token for VideoTokenHandler,
 * and "2" uploads a task with a price and an end time. Image and task uploads go through
 * ApiRequest.uploadFiles to ReleaseFeedHandler, which broadcasts progress and the result. The
 * instance fields hold the values of the latest start, and the handlers read them later: mediaDir
 * for cleanup, and videoPath, videoKey and videoBucket for the video upload.
 */
package com.jaldatec.xiucai.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.lidroid.xutils.http.RequestParams;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 后台发布秀吧图文动态/视频动态
 */
public class ReleaseFeedService extends Service {

	String videoKey = "";// 获取上传凭证时返回的key名
	String videoBucket = "";// 获取上传凭证时返回的存储空间名
	String videoFormat = "mp4";// 视频格式

	/**
	 * Receives code 999 progress and code 0 or 1 results; VideoTokenHandler also sends its
	 * failures here.
	 */
	Handler uploadHandler = new ReleaseFeedHandler(this);// 图片上传回调Handler

	String topicId;// 话题id
	String feedContent;// 图文信息
	String circleId;// 圈子id
	String skillId;// 技能id
	String videoPath;

	private Handler videoTokenHandler = new VideoTokenHandler(this);// 获取视频动态上传凭证

	/**
	 * Stays "" until an image or task upload sets it; ReleaseFeedHandler deletes this folder only
	 * when it is non-empty.
	 */
	String mediaDir = "";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			// Set for any non-null intent, even one of unknown type that sends nothing and so
			// never reaches the reset in ReleaseFeedHandler.
			RrpApplication.getInstance().setInForeground(true);
			final String type = intent.getStringExtra("type");
			if ("0".equals(type)) {// 图文（图片）动态
				topicId = intent.getStringExtra("topicid");
				circleId = intent.getStringExtra("circleid");
				feedContent = intent.getStringExtra("feedcontent");
				skillId = intent.getStringExtra("skillid");
				String feedId = intent.getStringExtra("feedid");
				String luyinPath = intent.getStringExtra("luyinPath");
				String voiceLen = intent.getStringExtra("voicelen");

				RequestParams params = new RequestParams();
				// The images come from LoginChecker.getFiles on external storage under rrpImg and
				// the feed id; ReleaseFeedHandler deletes this folder once the upload ends.
				mediaDir = Environment.getExternalStorageDirectory() + "/rrpImg/" + feedId;
				File mediaFile = new File(mediaDir);

				ArrayList<File> images = LoginChecker.getFiles(mediaFile);

				boolean isDefinition = AppSettings.getInstance(ReleaseFeedService.this).isDefinition();

				params.addBodyParameter("skillid", skillId);
				params.addBodyParameter("feedcontent", feedContent);
				params.addBodyParameter("sessionid", RrpApplication.getInstance().getSessionId());
				params.addBodyParameter("uuid", RrpApplication.getInstance().getUuid());
				params.addBodyParameter("softversion", getVersionName());
				params.addBodyParameter("devicetype", "ANDROID");
				// Missing circle and topic ids are sent as "0" and "" rather than left out.
				params.addBodyParameter("circleid", circleId == null ? "0" : circleId);
				params.addBodyParameter("topicid", topicId == null ? "" : topicId);
				// The voice file and its length are sent only when a recording path is given.
				if (luyinPath != null && !"".equals(luyinPath)) {
					File voiceFile = new File(luyinPath);
					params.addBodyParameter("voicefile", voiceFile);
					params.addBodyParameter("voicelen", voiceLen); // 语音长度
				}
				params.addBodyParameter("unittype", CommonUtils.getPhoneModel(ReleaseFeedService.this));
				if (isDefinition) {
					params.addBodyParameter("iscompressed", "1");// 为1则为压缩模式
				} else {
					params.addBodyParameter("iscompressed", "0");// 为0则为标准模式
				}
				String atStr = extractAtMentions(feedContent);
				atStr = atStr.replace("@", "");
				params.addBodyParameter("usernamelist", atStr);// @的用户名列表
				ApiRequest.uploadFiles(this, "https://api.service.example/index.php/Xiucai/Feed/upload", params, images, uploadHandler);
			} else if ("1".equals(type)) {// 视频动态
				topicId = intent.getStringExtra("topicid");
				circleId = intent.getStringExtra("circleid");
				feedContent = intent.getStringExtra("feedcontent");
				skillId = intent.getStringExtra("skillid");
				videoPath = intent.getStringExtra("videopath");

				// ApiRequest still adds its four keys to the empty map; the reply goes to
				// VideoTokenHandler with a 10000 timeout.
				new ApiRequest(this, "https://api.service.example/index.php/Xiucai/Qiniu/getuploadtoken", new HashMap<String, String>(), videoTokenHandler,
						10000);

			} else if ("2".equals(type)) {
				String feedId = intent.getStringExtra("feedid");
				String name = intent.getStringExtra("name");
				String price = intent.getStringExtra("money");
				String content = intent.getStringExtra("content");
				String endTime = intent.getStringExtra("time");
				circleId = intent.getStringExtra("circleid");

				RequestParams params = new RequestParams();
				mediaDir = Environment.getExternalStorageDirectory() + "/rrpImg/" + feedId;
				File mediaFile = new File(mediaDir);
				ArrayList<File> images = LoginChecker.getFiles(mediaFile);

				boolean isDefinition = AppSettings.getInstance(ReleaseFeedService.this).isDefinition();

				params.addBodyParameter("sessionid", RrpApplication.getInstance().getSessionId());
				params.addBodyParameter("uuid", RrpApplication.getInstance().getUuid());
				params.addBodyParameter("softversion", getVersionName());
				params.addBodyParameter("devicetype", "ANDROID");
				params.addBodyParameter("unittype", CommonUtils.getPhoneModel(getApplicationContext()));
				params.addBodyParameter("title", name);
				// The money extra is divided by 100, e.g. "1250" is sent as "12.5"; it must parse
				// as a number.
				params.addBodyParameter("price", (Double.parseDouble(price) / 100) + "");
				params.addBodyParameter("content", content);
				params.addBodyParameter("circleid", circleId == null ? "0" : circleId);
				params.addBodyParameter("endtime", computeEndTime(endTime));
				String atStr = extractAtMentions(content);
				atStr = atStr.replace("@", "");
				params.addBodyParameter("usernamelist", atStr);// @的用户名列表
				if (isDefinition) {
					params.addBodyParameter("iscompressed", "1");// 为1则为压缩模式
				} else {
					params.addBodyParameter("iscompressed", "0");// 为0则为标准模式
				}
				ApiRequest.uploadFiles(this, "https://api.service.example/index.php/Xiucai/Task/upload", params, images, uploadHandler);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public String getVersionName() {
		// Returns null when the package lookup throws.
		String version = null;
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return version;
	}

	public String extractAtMentions(String text) {
		Pattern pattern = Pattern
				.compile("(@[^ ]*(?: |$))");
		Matcher matcher = pattern.matcher(text);
		List<String> result = new ArrayList<String>();
		while (matcher.find()) {
			result.add(matcher.group());
		}

		Iterator<String> it = result.iterator();
		String resultString = "";
		while (it.hasNext()) {
			resultString = resultString + it.next();
		}

		return resultString;
	}

	/**
	 * 计算结束时间
	 * @param time:任务有效期（天数）
	 */
	private String computeEndTime(String time){
		Calendar calendar=Calendar.getInstance();
		// time must parse as an int; e.g. "3" moves the current local time three days ahead, and a
		// negative value moves it back.
		int days=Integer.parseInt(time);
		calendar.add(Calendar.DATE, days);
		Date date=calendar.getTime();
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}
}
