/*
 * Album page for the application's target uuid: it loads album entries from the server in pages
 * into a grid and adds photos from the camera or the gallery. List replies go to a
 * PhotoListHandler, which fills photos and the adapter and advances lastId. The adapter signals
 * dialogHandler to show the source dialog. A camera result is uploaded at once; a gallery result
 * is first copied by ImageProcessTask on a worker thread, which then signals prepareUploadHandler
 * to upload the folder. uploadHandler reports the outcome, refreshes the list and deletes the
 * temporary folder.
 */
package com.jaldatec.xiucai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.TestPicActivity;
import com.jaldatec.xiucai.adapter.ImageGridAdapter4;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.PhotoBean;
import com.jaldatec.xiucai.dialog.WaitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.PlaceholderView;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;
import com.jaldatec.xiucai.view.scrollable.BaseFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class MinePhotoFragment extends BaseFragment implements IXListViewListener {
	
	public static MinePhotoFragment newInstance(String title) {
		MinePhotoFragment newFragment = new MinePhotoFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		newFragment.setArguments(bundle);
		return newFragment;
	}
	
	ListViewFrame listView;	
	PlaceholderView placeholderView;
	ImageGridAdapter4 adapter;	
	/**
	 * Paging cursor sent as lastid. Empty means the first page, and in that case PhotoListHandler
	 * replaces the list instead of appending to it.
	 */
	String lastId = "";
	/**
	 * A new random value on every buildView; it names the temporary folder under rrpImg that both
	 * capture paths write into and that is deleted after upload.
	 */
	String folderId;
	String folderPath;
	PhotoBean photoBean;	
	/**
	 * Album entries gathered across pages and handed to the adapter on each reply.
	 */
	ArrayList<ImgList> photos = new ArrayList<ImgList>();
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = buildView(inflater);
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if(parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first page loads only once the host activity exists, since loadPhotos needs
		// getActivity for the network check and the request.
		loadPhotos();
	}
	
	private View buildView(LayoutInflater inflater) {
		
		BitmapLoader2.loadCount = 9;
		
		folderId = UUID.randomUUID().toString();
		folderPath = Environment.getExternalStorageDirectory() + "/rrpImg/" + folderId;
		
		View view = inflater.inflate(R.layout.fragment_minephoto, null);
		listView = (ListViewFrame) view.findViewById(R.id.gv_images);

		placeholderView = new PlaceholderView(view.findViewById(R.id.gv_images));

		//设置间距
		LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) listView.getLayoutParams();
		// Outside UserInfoActivity the list keeps a 58-unit bottom margin; inside it, the bottom
		// margin is zero.
		if(getActivity().getClass().getSimpleName().equals("UserInfoActivity")){
			params.setMargins(CommonUtils.px2dip(getActivity(), 5.0F), CommonUtils.px2dip(getActivity(), 5.0F), CommonUtils.px2dip(getActivity(), 5.0F), 0);
		}else{
			params.setMargins(CommonUtils.px2dip(getActivity(), 5.0F), CommonUtils.px2dip(getActivity(), 5.0F), CommonUtils.px2dip(getActivity(), 5.0F), CommonUtils.px2dip(getActivity(), 58.0F));
		}
		listView.setLayoutParams(params);
		
		// The last argument is true when the target uuid equals the application's own uuid.
		// dialogHandler is already set here because field initializers run during construction,
		// before any lifecycle call.
		adapter = new ImageGridAdapter4(getActivity(), dialogHandler,RrpApplication.getInstance().getToUuid().equals(RrpApplication.getInstance().getUuid()));
		
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		// Universal Image Loader pauses loading while the user scrolls, but not during a fling.
		final PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, false);
		listView.setOnScrollListener(listener);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		return view;
	}	

	public void loadPhotos() {
		
		// When offline, code 2 is posted after one second, so the handler stops the spinners and
		// shows the no-network toast.
		if(CommonUtils.isNetworkUnavailable(getActivity())) {
			Message msg = new Message();
			msg.what = 2;
			listHandler.sendMessageDelayed(msg, 1000);
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("lastid", lastId);
			// Page size 30; PhotoListHandler enables load-more only when a reply holds exactly
			// this many entries.
			params.put("count", "30");
			params.put("touuid", RrpApplication.getInstance().getToUuid());
			@SuppressWarnings("unused")
			ApiRequest api = new ApiRequest(getActivity(), "https://app.example/index.php/Xiucai/Profile/getPhotoAlbumList", params, listHandler, 0);
		}		
	}
	
	private Handler listHandler = new PhotoListHandler(this);
	
	@Override
	public void onRefresh() {
		// Clearing the cursor makes the next reply replace the list instead of appending to it.
		lastId = "";
		loadPhotos();
	}

	@Override
	public void onLoadMore() {		
		loadPhotos();
	}
	
	@Override
	public boolean canScrollVertically(int direction) {
		return listView != null ? listView.canScrollVertically(direction) : false;
	}	

	@Override
	public CharSequence getTitle(Resources resources) {
		return "相册";
	}

	@Override
	public String getSelfTag() {
		return "tag.MinePhotoFragment";
	}
	
	private Handler dialogHandler = new DialogHandler(this);

	/**
	 * Called through DialogHandler. It builds a full-width dialog with three buttons, and each
	 * listener holds both this fragment and the dialog so it can dismiss it.
	 */
	final void showPickDialog() {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_select_attachment, null, true);

		Dialog dlg = new Dialog(getActivity(), R.style.FullHeightDialog);		
		Button camera = (Button) layout.findViewById(R.id.btn_take_photo);		
		camera.setBackgroundResource(R.drawable.btn_bg_orange);		

		dlg.setContentView(layout, new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dlg.getWindow();
		window.setWindowAnimations(R.style.DialogFade);
		WindowManager.LayoutParams param = window.getAttributes();
		param.x = 0;
		// Setting y to the screen height moves the dialog down to the bottom edge.
		param.y = CommonUtils.getScreenHeight(getActivity());
		param.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		param.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		dlg.onWindowAttributesChanged(param);

		layout.findViewById(R.id.btn_choose).setOnClickListener(new PickImageClickListener(this, dlg));
		camera.setOnClickListener(new CameraClickListener(this, dlg));
		layout.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this, dlg));

		dlg.show();
	}
	
	public void openGallery() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), TestPicActivity.class);
		// Request code 9 sends the result to the ImageProcessTask branch of onActivityResult.
		startActivityForResult(intent, 9);
	}

	private String cameraPhotoPath;
	/**
	 * Set by openCamera and uploaded by the request code 4 branch; it stays null until a capture
	 * starts.
	 */
	File photoFile = null;
	public void openCamera() {
		String state = android.os.Environment.getExternalStorageState();
		// Capture needs mounted external storage; otherwise a log line is written and no camera
		// starts.
		if(state.equals(android.os.Environment.MEDIA_MOUNTED)){
			cameraPhotoPath = createPhotoPath();
			photoFile = new File(cameraPhotoPath);
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra("orientation", 0);
			// The camera app writes the full image to photoFile instead of returning it in the
			// result intent.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(cameraIntent, 4);
		}else{
			LogUtils.i("请检查手机是否有SD卡");

		}
	}
	private String createPhotoPath() {

		// The parent is created first because mkdir makes only one level, so the folder under it
		// could not be made otherwise.
		File dirFile = new File(Environment.getExternalStorageDirectory()+"/rrpImg/");
		if(!dirFile.exists()){
		dirFile.mkdir();
		}

		File folderFile = new File(folderPath);

		if (!folderFile.exists()) {
			folderFile.mkdir();
		}
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		// Names go down to the second, so two captures in the same second map to the same path.
		return folderPath + "/" + format.format(date) + ".jpg";
	}

	public String getAppVersion() {
		String version = null;
		try {
			PackageInfo pi = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			version = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null when the package lookup fails, and that null is then sent as softversion.
		return version;
	}
	
	Handler prepareUploadHandler = new UploadStartHandler(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 4:
			// A cancelled or failed capture uploads nothing, and photoFile keeps its last value.
			if (resultCode != Activity.RESULT_OK) {
				break;
			}
			WaitDialog.getInstance(getActivity()).show();
			RequestParams params = new RequestParams();
			ArrayList<File> files = new ArrayList<File>();
			files.add(photoFile);
			boolean isDefinition = AppSettings.getInstance(getActivity()).isDefinition();
			params.addBodyParameter("sessionid", RrpApplication.getInstance().getSessionId());
			params.addBodyParameter("uuid", RrpApplication.getInstance().getUuid());
			params.addBodyParameter("softversion", getAppVersion());
			params.addBodyParameter("devicetype", "ANDROID"); //设备类型
			params.addBodyParameter("unittype", CommonUtils.getPhoneModel(getActivity()));
			// iscompressed mirrors the isDefinition setting as 1 or 0, the same mapping
			// UploadStartHandler uses.
			if (isDefinition) {
				params.addBodyParameter("iscompressed", "1");
			} else {
				params.addBodyParameter("iscompressed", "0");
			}
			// Uploads only the captured file; the reply goes to uploadHandler, which afterwards
			// deletes folderPath.
			ApiRequest.uploadFiles(getActivity(),
					"https://app.example/index.php/Xiucai/Profile/uploadAlbum", params, files, uploadHandler);

			break;
			case 9:
				// No resultCode check here; the worker copies whatever BitmapLoader2 holds, off
				// the main thread.
				WaitDialog.getInstance(getActivity()).show();
				new Thread(new ImageProcessTask(this)).start();
				break;
		}
	}

	Handler uploadHandler = new UploadResultHandler(this);
}
