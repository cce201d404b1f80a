/*
 * Screen for editing the user's own profile. On creation it reads the current values from the
 * launching intent and fills the header images, gender icon and verification label. It also builds
 * a wrap layout of removable tag chips and an inline wheel date picker. Name, sex, birthday and
 * tags are each sent as a single fieldname/fieldvalue pair, and handlerUpdate applies each reply
 * using the shared key and value fields, so a reply is read against whatever edit set them last.
 * Photos come back through activity results and are scaled on a worker thread; the avatar is then
 * cropped and uploaded, while the background is uploaded directly. Leaving by back or the title
 * button returns the edited values with result code 1.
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.account.store.PersonalInfoDao;
import com.jaldatec.xiucai.adapter.NumericWheelAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.dialog.ImagePopup;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.service.DeleteTagService;
import com.jaldatec.xiucai.utils.Base64Util;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DialogViewClickListener;
import com.jaldatec.xiucai.utils.FileUtils2;
import com.jaldatec.xiucai.utils.ImageCompressor;
import com.jaldatec.xiucai.utils.InputDialog;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.FlowLayout;
import com.jaldatec.xiucai.view.OnWheelScrollListener;
import com.jaldatec.xiucai.view.WheelView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the rows registered in initListener. Tag chips, the add chip,
 * tv_left and tv_ok use their own anonymous listeners instead.
 */
public class PersonEditIntro extends Activity implements OnClickListener{

	private RelativeLayout rl_person_photo,rl_person_desc,rl_person_address,rl_person_sex,rl_person_name,rl_person_age,rl_identification;
	ImageView iv_person_photo;
	private TextView tv_identification;
	TextView tv_person_desc,tv_ok;
	/**
	 * authflag holds "0" to "3". It picks both the status text in initView and the screen opened
	 * from rl_identification.
	 */
	private String desc,name,age,authflag;
	String photo,background,sex;
	ImageView iv_background,iv_gender;
	TextView tv_center,tv_left,tv_person_age,tv_person_name;
	/**
	 * key and value hold the field name and value of the most recent update request, and
	 * handlerUpdate reads them when the reply arrives. tags is the space-separated tag string
	 * handed back by transferData.
	 */
	String key,value,tags;
	private Window window;
	WindowManager.LayoutParams wl;
	private View view ;
	Dialog dialog;
	WheelView year,month,day;
	PersonalInfoDao dao;
	Bundle extras;
	/**
	 * Working image path shared by the camera intent, onActivityResult, the scaling threads and
	 * upDataBackground. The empty string means no path, and onBackPressed resets it to that.
	 */
	String filePath="";
	LinearLayout ll_date;
	
	/**
	 * Source path of the picked gallery image. Scaling threads read it, while filePath is pointed
	 * at the scaled copy.
	 */
	private String gallerypath;
	
	  /**
	   * Initial wheel position: year 1996, month index 0 (January), day 1. This matches the
	   * "1996-01-01" default that tv_ok uploads when the wheels were never scrolled.
	   */
	  private int mYear=1996;
	    private int mMonth=0;
	    private int mDay=1;
    /**
     * Output file of the crop screen, which upDataHeadImage encodes and uploads.
     */
    private String intentpath;
   View viewDialog;
   /**
    * Assigned only in AlertEditDialog; handlerUpdate dismisses it after a successful username or
    * userdesc reply.
    */
   InputDialog textDialog;
   private TextView tv_choice;
   /**
    * Text used to pre-fill the edit dialog, captured from the label just before the dialog opens.
    */
   private String content = "";
   FlowLayout mFlowLayout_zdy;
   /**
    * Tag texts in display order. Each chip's delete icon stores its index into this list.
    */
   ArrayList<String> listZDY = new ArrayList<String>();
   LayoutInflater mInflater;
   // 是否滚动过日期选择器
   Boolean flag = false;
   
    @Override
  	protected void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		// Every value arrives as a string extra. initView calls tags.split and transferData calls
  		// tags.trim, so the launcher is expected to pass "tags".
  		desc = getIntent().getStringExtra("desc");
  		photo = getIntent().getStringExtra("photo");
  		background = getIntent().getStringExtra("background");
  		name = getIntent().getStringExtra("name");
  		age = getIntent().getStringExtra("age");
  		desc = getIntent().getStringExtra("desc");
  		sex = getIntent().getStringExtra("sex");
  		tags = getIntent().getStringExtra("tags");
  		authflag = getIntent().getStringExtra("authflag");
  		// initView must run first because initListener registers listeners on the views it looks
  		// up.
  		initView();
  		initListener();
  	}

	private void initView() {
		setContentView(R.layout.persondata_edit_layout);
		tv_center = (TextView)findViewById(R.id.tv_title);
		tv_left = (TextView)findViewById(R.id.tv_left);
		tv_person_name = (TextView)findViewById(R.id.tv_person_name);
		tv_person_age = (TextView)findViewById(R.id.tv_person_age);
		tv_person_desc = (TextView)findViewById(R.id.tv_person_desc);
		rl_person_photo = (RelativeLayout)findViewById(R.id.rl_person_photo);
		rl_person_desc = (RelativeLayout)findViewById(R.id.rl_person_desc);
		rl_person_address = (RelativeLayout)findViewById(R.id.rl_person_address);
		rl_person_sex = (RelativeLayout)findViewById(R.id.rl_person_sex);
		rl_person_name = (RelativeLayout)findViewById(R.id.rl_person_name);
		rl_person_age = (RelativeLayout)findViewById(R.id.rl_person_age);
		rl_identification = (RelativeLayout)findViewById(R.id.rl_identification);
		iv_person_photo = (ImageView)findViewById(R.id.iv_person_photo);
		iv_background = (ImageView)findViewById(R.id.iv_background);
		iv_gender = (ImageView)findViewById(R.id.iv_gender);
		tv_identification = (TextView)findViewById(R.id.tv_identification);
		
		tv_ok = (TextView)findViewById(R.id.tv_ok);
		ll_date = (LinearLayout)findViewById(R.id.ll_date);
		
		// The wheel picker is inflated once here. rl_person_age and tv_ok only toggle the
		// visibility of ll_date.
		ll_date.addView(getDataPick());
		
		ImageLoader.getInstance().loadCircleUrl(this, iv_person_photo, photo);
		// With no background URL, the bundled default drawable is shown instead.
		if(TextUtils.isEmpty(background))
			ImageLoader.getInstance().loadResource(this, iv_background, R.drawable.editor_detail_background);
		else
			ImageLoader.getInstance().loadUrl(this, iv_background, background);
		
		tv_person_desc = (TextView)findViewById(R.id.tv_person_desc);
		tv_choice = (TextView)findViewById(R.id.tv_choice);
		tv_person_desc.setText(desc);
		tv_center.setText("编辑简介");
		tv_person_name.setText(name);
		tv_person_age.setText(age);
		tv_person_desc.setText(desc);
		
		// Here the intent's sex value is matched against text labels, whereas handlerUpdate later
		// stores the codes "0" to "3". An unmatched value leaves the icon as the layout sets it.
		if(!TextUtils.isEmpty(sex)){
			switch (sex) {
			case "男":
				iv_gender.setBackgroundResource(R.drawable.sex_man);
				break;
			case "女":
				iv_gender.setBackgroundResource(R.drawable.sex_woman);
				break;
			case "男男":
				iv_gender.setBackgroundResource(R.drawable.lesbian);
				break;
			case "女女":
				iv_gender.setBackgroundResource(R.drawable.sex_woman_man);
				break;
			
			}
		}
			
		// Any authflag outside "0" to "3" leaves the label text from the layout.
		if("0".equals(authflag)){
			tv_identification.setText("未认证");
		}else if("1".equals(authflag)){
			tv_identification.setText("认证中");
		}else if("2".equals(authflag)){
			tv_identification.setText("认证成功");
		}else if("3".equals(authflag)){
			tv_identification.setText("认证失败");
		}
		
		
		//标签
		mFlowLayout_zdy = (FlowLayout)findViewById(R.id.mFlowLayout_zdy);
		mInflater = LayoutInflater.from(this);
		// Splitting on a single space leaves empty strings where spaces repeat, so the loop drops
		// them. For example, "a  b" splits to ["a","","b"] and ends as ["a","b"].
		String[] strings = tags.split(" ");
		List<String> mList = new ArrayList<String>();
		for(String st : strings){
			if(st == null || st.length() == 0){
				continue;
			}

			mList.add(st);
		}
		strings =  mList.toArray(new String[0]);
		
		for (int i = 0; i < strings.length; i++) {
			 // Each chip's delete icon is tagged with its index i. A click removes that entry from
			 // listZDY and passes the removed text to DeleteTagService as "tagid". deleteTag then
			 // rebuilds every chip so the indices become contiguous again.
			 final View view = mInflater.inflate(R.layout.flow_item_zdy,mFlowLayout_zdy, false);
			 TextView mTextView = (TextView) view.findViewById(R.id.tv);
			 mTextView.setText(strings[i].trim());
			 listZDY.add(strings[i].trim());
			 ImageView imdelete = (ImageView)view.findViewById(R.id.iv_delete);
			 imdelete.setTag(i);
			 imdelete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					int index = (Integer)arg0.getTag();
					startService(new Intent(PersonEditIntro.this, DeleteTagService.class).putExtra("tagid", listZDY.remove(index)));
					deleteTag(mFlowLayout_zdy);
				}
			});
			 
			 mFlowLayout_zdy.addView(view);
		}
		
		// The add chip is appended after all tag chips. New tags are inserted just before it at
		// getChildCount()-1, so it always stays last.
		final TextView tvAdd =  (TextView) mInflater.inflate(R.layout.flow_item_add, mFlowLayout_zdy, false);
		tvAdd.setBackgroundResource(R.drawable.ic_trade_circle);
		tvAdd.setText("+添加");
		tvAdd.setTextColor(getResources().getColor(R.color.blue));
		tvAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The 14-tag cap is checked before the dialog opens, so a confirm can add at most
				// one tag past a count of 13.
				if(listZDY.size() >= 14){
					ToastUtil.showShortToast(PersonEditIntro.this, "自定义标签不可超过14个");
				
				}else{
			    InputDialog textDialog = new InputDialog(PersonEditIntro.this, R.style.input_Dialog_Style,"请输入标签,7个字以内","标签","标签",7,"");
				textDialog.setConfirmListeners(textDialog,new DialogViewClickListener() {
					@Override
					public void onDialogViewClick(String value) {
			            // On confirm the tag is appended, a chip is added with index size-1, and
			            // the whole list is joined with spaces, trimmed and sent as "tags". For
			            // example, ["a","b"] becomes "a b ", which trims to "a b".
			            listZDY.add(value);
						final View view = mInflater.inflate(R.layout.flow_item_zdy,mFlowLayout_zdy, false);
						TextView mTextView = (TextView) view.findViewById(R.id.tv);
						mTextView.setText(value);
						ImageView imdelete = (ImageView)view.findViewById(R.id.iv_delete);
						imdelete.setTag(listZDY.size()-1);
						imdelete.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								int index = (Integer)arg0.getTag();
								startService(new Intent(PersonEditIntro.this, DeleteTagService.class).putExtra("tagid", listZDY.remove(index)));
								deleteTag(mFlowLayout_zdy);
							}
						});
						// The add chip is the last child, so count minus one places the new chip
						// directly before it.
						int position = mFlowLayout_zdy.getChildCount()-1;
						mFlowLayout_zdy.addView(view,position);
						
						String resultNickName = "";
						for(int i = 0 ; i < listZDY.size();i++){
							resultNickName += listZDY.get(i)+" ";
						}
						key = "tags";
						PersonEditIntro.this.value = resultNickName.trim();
						HashMap<String, String> upload_param = new HashMap<String, String>();
						upload_param.put("fieldname", key);
						upload_param.put("fieldvalue", PersonEditIntro.this.value);
						new ApiRequest(PersonEditIntro.this, "https://app.example/index.php/app/Profile/updateField", upload_param, handlerUpdate, 0);
						textDialog.dismiss();
						}
				});
				textDialog.show();
				}
			}
		});
		mFlowLayout_zdy.addView(tvAdd);
		
		
	}
	
	//删除某个标签
		public void deleteTag(final FlowLayout mFlowLayout_zdy){
				mFlowLayout_zdy.removeAllViews();
				for (int i = 0; i < listZDY.size(); i++) {
					final View view = mInflater.inflate(R.layout.flow_item_zdy,mFlowLayout_zdy, false);
					final TextView tv = (TextView) view.findViewById(R.id.tv);
					tv.setText(listZDY.get(i));
					ImageView imdelete = (ImageView)view.findViewById(R.id.iv_delete);
					imdelete.setTag(i);
					imdelete.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							int index = (Integer)arg0.getTag();
							startService(new Intent(PersonEditIntro.this, DeleteTagService.class).putExtra("tagid", listZDY.remove(index)));
							deleteTag(mFlowLayout_zdy);
						}
					});
					mFlowLayout_zdy.addView(view);
				}
				
				// Same join as on add. An empty list gives "", so an empty "tags" value is
				// uploaded after the last tag is removed.
				String resultNickName = "";
				for(int i = 0 ; i < listZDY.size();i++){
					resultNickName += listZDY.get(i)+" ";
				}
				key = "tags";
				PersonEditIntro.this.value = resultNickName.trim();
				HashMap<String, String> upload_param = new HashMap<String, String>();
				upload_param.put("fieldname", key);
				upload_param.put("fieldvalue", PersonEditIntro.this.value);
				new ApiRequest(PersonEditIntro.this, "https://app.example/index.php/app/Profile/updateField", upload_param, handlerUpdate, 0);
				
				
				// removeAllViews dropped the previous add chip, so a new one is built and appended
				// last.
				final TextView tvAdd =  (TextView) mInflater.inflate(R.layout.flow_item_add, mFlowLayout_zdy, false);
				tvAdd.setBackgroundResource(R.drawable.ic_trade_circle);
				tvAdd.setText("+添加");
				tvAdd.setTextColor(getResources().getColor(R.color.blue));
				tvAdd.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(listZDY.size() >= 14){
							ToastUtil.showShortToast(PersonEditIntro.this, "标签不可超过14个");
						}else{
					    InputDialog textDialog = new InputDialog(PersonEditIntro.this, R.style.input_Dialog_Style,"请输入标签,10个字以内","标签","标签",7,"");
						textDialog.setConfirmListeners(textDialog,new DialogViewClickListener() {
							@Override
							public void onDialogViewClick(String value) {
					            listZDY.add(value);
								final View view = mInflater.inflate(R.layout.flow_item_zdy,mFlowLayout_zdy, false);
								TextView mTextView = (TextView) view.findViewById(R.id.tv);
								mTextView.setText(value);
								ImageView imdelete = (ImageView)view.findViewById(R.id.iv_delete);
								imdelete.setTag(listZDY.size()-1);
								imdelete.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										int index = (Integer)arg0.getTag();
										startService(new Intent(PersonEditIntro.this, DeleteTagService.class).putExtra("tagid", listZDY.remove(index)));
										deleteTag(mFlowLayout_zdy);
									}
								});
								int position = mFlowLayout_zdy.getChildCount()-1;
								mFlowLayout_zdy.addView(view,position);
								
								String resultNickName = "";
								for(int i = 0 ; i < listZDY.size();i++){
									resultNickName += listZDY.get(i)+" ";
								}
								key = "tags";
								PersonEditIntro.this.value = resultNickName.trim();
								HashMap<String, String> upload_param = new HashMap<String, String>();
								upload_param.put("fieldname", key);
								upload_param.put("fieldvalue", PersonEditIntro.this.value);
								new ApiRequest(PersonEditIntro.this, "https://app.example/index.php/app/Profile/updateField", upload_param, handlerUpdate, 0);
								textDialog.dismiss();
								}
						});
						textDialog.show();
						}
					}
				});
				mFlowLayout_zdy.addView(tvAdd);
		}
	
	/**
	 * tv_left ends the screen through transferData, the same path as the back key.
	 */
	private void initListener() {
		rl_identification.setOnClickListener(this);
		
		rl_person_age.setOnClickListener(this);
		rl_person_name.setOnClickListener(this);
		rl_person_sex.setOnClickListener(this);
		rl_person_address.setOnClickListener(this);
		rl_person_desc.setOnClickListener(this);
		tv_choice.setOnClickListener(this);
		rl_person_photo.setOnClickListener(this);
		iv_person_photo.setOnClickListener(this);
		tv_left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				transferData();
			}
		});
		tv_identification.setOnClickListener(this);
		
		// Closing the picker shows the tags again. If no wheel was ever scrolled, flag is still
		// false and the default date shown by the wheels is uploaded. Otherwise
		// onScrollingFinished has already uploaded each change.
		tv_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_date.setVisibility(View.GONE);
				tv_ok.setVisibility(View.GONE);
				mFlowLayout_zdy.setVisibility(View.VISIBLE);
				if(!flag){
					updataBirthday("1996-01-01");
				}
			}
		});
	}
	
/**
 * Shows the progress dialog, then uploads the cropped image at intentpath as Base64 under "file".
 * If encoding throws a RuntimeException, the request is still sent without "file". The reply goes
 * to handler, which cancels the dialog.
 */
private void upDataHeadImage(){
		ExitDialog.getInstance(PersonEditIntro.this).show();
		HashMap<String, String> upload_param = new HashMap<String,String>();
		try {
			upload_param.put("file", Base64Util.encodeBase64(intentpath));
		} catch (RuntimeException e1) {
			e1.printStackTrace();
		}
		new ApiRequest(PersonEditIntro.this, "https://app.example/index.php/app/Profile/updateImgurl", upload_param, handler, 0);
}

/**
 * 上传背景图
 */
final void upDataBackground(){
	ExitDialog.getInstance(PersonEditIntro.this).show();
	HashMap<String, String> upload_param = new HashMap<String,String>();
	try {
		upload_param.put("file", Base64Util.encodeBase64(filePath));
	} catch (RuntimeException e1) {
		e1.printStackTrace();
	}
	new ApiRequest(this, "https://app.example/index.php/app/Profile/updateBackImgurl", upload_param, upDataBackgroundHandler, 0);
}
/**
 * Cancels the progress dialog and, for message 0, parses the reply. On result "0", data is itself
 * a JSON string whose imgurl becomes the new background, which transferData hands back. Other
 * results keep the old background without a message.
 */
private Handler upDataBackgroundHandler = new Handler(){
	public void handleMessage(android.os.Message msg) {
		ExitDialog.getInstance(PersonEditIntro.this).cancel();
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
				try {
					JSONObject jsonObject = new JSONObject((String)msg.obj);
					String result = jsonObject.getString("result");
					String data = jsonObject.getString("data");
					if(result.equals("0")){
						JSONObject object = new JSONObject(data);
						background =  (String)object.get("imgurl");
						ImageLoader.getInstance().loadUrl(PersonEditIntro.this, iv_background, background);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
			break;
		}
	}
};


	/**
	 * Applies a successful field update according to the shared key. birthday refreshes the age
	 * label, tags replaces the tags string, username and userdesc refresh their labels and close
	 * textDialog, and sex swaps the icon. A failed result shows the server's message instead.
	 */
	Handler handlerUpdate = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			ExitDialog.getInstance(PersonEditIntro.this).cancel();
			switch (msg.what) {
			case 0:
				try {
					JSONObject sData = new JSONObject((String) msg.obj);
					if (sData.getString("result").equals("0")) {
						if (CommonUtils.isNotEmpty(key)) {
							if(key.equals("birthday"))
								tv_person_age.setText(value);
							if(key.equals("tags"))
								tags = value;
								
							if(key.equals("username")){
								tv_person_name.setText(value);
								// textDialog is assigned only in AlertEditDialog, which is the
								// path that sets key to "username".
								textDialog.dismiss();
							}
								
							if(key.equals("userdesc")){
								tv_person_desc.setText(value);
								textDialog.dismiss();
							}
								
							// The codes "0" to "3" are the ones the sex dialog's buttons send
							// through updateSex.
							if("sex".equals(key)){
								switch (value) {
								case "0":
									iv_gender.setBackgroundResource(R.drawable.sex_man);
									sex = "0";
									break;
								case "1":
									iv_gender.setBackgroundResource(R.drawable.sex_woman);
									sex = "1";
									break;
								case "2":
									iv_gender.setBackgroundResource(R.drawable.lesbian);
									sex = "2";
									break;
								case "3":
									iv_gender.setBackgroundResource(R.drawable.sex_woman_man);
									sex = "3";
									break;
								}
									
								
							  }
							
							// The field is stored locally under the application's uuid only after
							// the server reports success.
							dao = PersonalInfoDao.getInstance(getApplicationContext());
							dao.saveField(key, value, ((RrpApplication) getApplication()).getUuid());
						}
					
					} else {
						ToastUtil.showLongToast(PersonEditIntro.this, sData.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}

	};
	
	/**
	 * Reply for the avatar upload. The photo is replaced only when extras is non-null, which the
	 * crop-result branch assigns right after starting the upload. A non-zero result shows a short
	 * failure toast.
	 */
	private Handler handler = new Handler(){
    	public void handleMessage(android.os.Message msg){
    		ExitDialog.getInstance(PersonEditIntro.this).cancel();
    		super.handleMessage(msg);
    		switch (msg.what) {
    		case 0:
    				try {
    					JSONObject jsonObject = new JSONObject((String)msg.obj);
    					String result = jsonObject.getString("result");
    					String data = jsonObject.getString("data");
						if(result.equals("0")){
							if (extras != null) {
								JSONObject object = new JSONObject(data);
								photo =  (String)object.get("imgurl");
								ImageLoader.getInstance().loadCircleUrl(PersonEditIntro.this,  iv_person_photo,photo);
							}
						}else{
							Toast.makeText(PersonEditIntro.this, "上传失败", Toast.LENGTH_SHORT).show();
						}
    					
    				} catch (JSONException e) {
    					e.printStackTrace();
    				}
    			
    			break;
    		}
    	}
    };
    
    /**
     * Posted by the scaling threads once the avatar copy is written. It opens the crop screen from
     * the main thread on that file.
     */
    Handler savaBitmapHandler = new Handler(){
    	public void handleMessage(android.os.Message msg){
    		startPhotoZoom(Uri.fromFile( new File(filePath)));
    	}
    };
    /**
     * Background images skip cropping, so once the scaled copy is written the upload starts
     * directly.
     */
    Handler savaBitmapBackHandler = new Handler(){
    	public void handleMessage(android.os.Message msg){
    		upDataBackground();
    	}
    };
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page start and page end calls use the same simple class name so the analytics agent can
		// pair them.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Request codes: 0 is avatar camera, 1 is avatar gallery, 3 is crop, 4 is description editor,
	 * 7 is background gallery and 8 is background camera. They are issued by getPhonePic,
	 * getLocalPic, startPhotoZoom and the rl_person_desc row.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0: //拍头像
			try {
				if(!filePath.equals("")){
					// When the photo carries a non-zero rotation, it is reloaded through
					// BitmapLoader2 and rewritten in place before scaling.
					int degree = ImageCompressor.readRotationDegrees(filePath);
				if(degree!=0){
					 FileUtils2.saveBitmap(BitmapLoader2.loadBitmap(filePath, false), filePath);
				}
				}
				// -1 is Activity.RESULT_OK. Decoding with the 480 and 800 bounds and saving run on
				// a worker thread; savaBitmapHandler then continues on the main thread.
				if(filePath!=null&&resultCode==-1){
					new Thread(){
						public void run() {
							  Bitmap mBitmap=ImageCompressor.loadScaledBitmap(filePath, 480, 800);
							  FileUtils2.saveBitmap(mBitmap, filePath);
							  savaBitmapHandler.sendEmptyMessage(0);
						};
					}.start();
				}
		    } catch (Exception e) {
			}
			   
			break;
			
		case 1: //从相册选取
	    	if(data!=null){
				if(data.getData()!=null){
					Uri uri = data.getData();
					String[] proj = {MediaStore.Images.Media.DATA};
					Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
					if (cursor != null) {
						try {
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							gallerypath = cursor.getString(column_index);
						} finally {
							cursor.close();
						}
						 filePath=gallerypath;
						  
					} else {
						 filePath = data.getDataString();
						 if(filePath!=null){
							 if(filePath.startsWith("file://")){
								 filePath = filePath.replace("file://", "");
							 }
							
						 }
						
						   gallerypath = filePath;
						  
					}
				}
				// The scaled copy goes to a new timestamped file, so the picked original is not
				// overwritten. filePath is switched to that copy before the thread starts, so the
				// crop step opens the copy.
				if(gallerypath!=null){
					 filePath=getFileName();
					 new Thread(){
  						public void run() {
  							  Bitmap mBitmap=ImageCompressor.loadScaledBitmap(gallerypath, 480, 800);
  							  FileUtils2.saveBitmap(mBitmap, filePath);
  							 savaBitmapHandler.sendEmptyMessage(0);
  						};
  					}.start();
				}
			
			}
			
			break;
		case 3: //裁剪返回的图片
			// 0 is Activity.RESULT_CANCELED, so a cancelled crop uploads nothing.
			if (resultCode != 0 && data != null) {
				upDataHeadImage();
				extras = data.getExtras(); 
			}
			break;
		case 4:
			// The description editor returns its text in the "descBundle" bundle. Here only the
			// label is updated, and only when the text is non-empty.
			if(data !=null && !"".equals(data)){
				Bundle bd = data.getBundleExtra("descBundle");
				if(bd !=null){
					String content = bd.getString("content");
					if(CommonUtils.isNotEmpty(content)){
						tv_person_desc.setText(content);
					}
				}
			}
				
			break;
			//个人编辑背景图
		case 7:
			if(data!=null){
				if(data.getData()!=null){
					Uri uri = data.getData();
					String[] proj = {MediaStore.Images.Media.DATA};
					Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
					if (cursor != null) {
						try {
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							gallerypath = cursor.getString(column_index);
						} finally {
							cursor.close();
						}
						 filePath=gallerypath;
						  
					} else {
						 filePath = data.getDataString();
						 if(filePath!=null){
							 if(filePath.startsWith("file://")){
								 filePath = filePath.replace("file://", "");
							 }
							
						 }
						
						   gallerypath = filePath;
						  
					}
				}
				if(gallerypath!=null){
					 filePath=getFileName();
					 new Thread(){
  						public void run() {
  							  // Background images use the larger 720 and 1280 bounds.
  							  // savaBitmapBackHandler then uploads the file without cropping.
  							  Bitmap mBitmap=ImageCompressor.loadScaledBitmap(gallerypath, 720, 1280);
  							  FileUtils2.saveBitmap(mBitmap, filePath);
  							 savaBitmapBackHandler.sendEmptyMessage(0);
  						};
  					}.start();
				}
			
			}
			
			break;
		// Mirrors case 0 with the background bounds and handler; here an exception is printed
		// instead of silently dropped.
		case 8://拍摄背景
			try {
				if(!filePath.equals("")){
					int degree = ImageCompressor.readRotationDegrees(filePath);
				if(degree!=0){
					 FileUtils2.saveBitmap(BitmapLoader2.loadBitmap(filePath, false), filePath);
				}
				}
				if(filePath!=null&&resultCode==-1){
					new Thread(){
						public void run() {
							  Bitmap mBitmap=ImageCompressor.loadScaledBitmap(filePath, 720, 1280);
							  FileUtils2.saveBitmap(mBitmap, filePath);
							 savaBitmapBackHandler.sendEmptyMessage(0);
						};
					}.start();
					   
				}
		    } catch (Exception e) {
				e.printStackTrace();
			}
		
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		// For authflag "0" and "3" this screen closes after opening the application screen. For
		// "1" and "2" the status screen opens on top of it.
		switch (view.getId()) {
		case R.id.rl_identification:
			if("0".equals(authflag)){
				startActivity(new Intent(this,ApplyingCertificateActivity.class));
				finish();
			}else if("1".equals(authflag)){
				startActivity(new Intent(this,SubmittedActivity.class));
			}else if("2".equals(authflag)){
				startActivity(new Intent(this,CertificateSuccessActivity.class));
			}else if("3".equals(authflag)){
				startActivity(new Intent(this,ApplyingCertificateActivity.class));
				finish();
			}
			
			break;
		case R.id.tv_choice://标签
			// showCamera(1) leads to request codes 7 and 8, which handle the background image.
			// rl_person_photo's showCamera(2) leads to 1 and 0, which handle the avatar.
			showCamera(1);
			break;
		case R.id.rl_person_photo: //上传图片
			showCamera(2);
			break;
		case R.id.iv_person_photo:
			// Tapping the avatar itself previews the current photo URL rather than replacing it.
			new ImagePopup(this, photo).show(iv_person_photo);
			break;
		case R.id.rl_person_name:  //修改姓名
			// The current name is captured so AlertEditDialog can pre-fill it.
			content = tv_person_name.getText().toString().trim();
			AlertEditDialog("username", "姓名");
			
			break;
			
		case R.id.rl_person_sex:
			// Builds a full-width, wrap-height dialog with wl.y set to the screen height and the
			// preview animation. Each option sends code "0" to "3" through updateSex and closes
			// the dialog.
			viewDialog = View.inflate(PersonEditIntro.this, R.layout.update_sex_dialog_layout, null);
			dialog = new Dialog(PersonEditIntro.this, R.style.update_head_img_style);
			dialog.setContentView(viewDialog, new ViewGroup.LayoutParams(-1,-2));
			window = dialog.getWindow();
			window.setWindowAnimations(R.style.AnimationPreview);
			wl=window.getAttributes();
			wl.x =0;
			wl.y =CommonUtils.getScreenHeight(PersonEditIntro.this);
			wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
			wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.onWindowAttributesChanged(wl);
			dialog.setCanceledOnTouchOutside(true);
			viewDialog.findViewById(R.id.rl_nan).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					updateSex("sex", "0");
					dialog.dismiss();
				}
			});
			viewDialog.findViewById(R.id.rl_nv).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					updateSex("sex", "1");
					dialog.dismiss();
				}
			});
			viewDialog.findViewById(R.id.rl_nanmeinu).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					updateSex("sex", "2");
					dialog.dismiss();
				}
			});
			viewDialog.findViewById(R.id.rl_nvmenin).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					updateSex("sex", "3");
					dialog.dismiss();
				}
			});
			
			viewDialog.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			dialog.show();
			
			break;
			
		case R.id.rl_person_age:
			// The picker and its OK button replace the tag area while a date is chosen.
			ll_date.setVisibility(View.VISIBLE);
			tv_ok.setVisibility(View.VISIBLE);
			mFlowLayout_zdy.setVisibility(View.GONE);
			break;
			
		case R.id.rl_person_address:
			Intent intent = new Intent(PersonEditIntro.this,PersonalAddressActivity.class);
			intent.putExtra("tag", "personal");
			startActivity(intent);
			PersonEditIntro.this.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
			
		case R.id.rl_person_desc:
			// The editor's reply returns through request code 4 in onActivityResult.
			Intent  intent_key = new Intent(PersonEditIntro.this,PersonalDetailEditActivity.class);
		
			content = tv_person_desc.getText().toString().trim();
			intent_key.putExtra("key", "userdesc");
			intent_key.putExtra("content", content);
			startActivityForResult(intent_key, 4);
			PersonEditIntro.this.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		}
	}
	
	/**
	 * Builds the same style of dialog as the sex picker, offering gallery, camera or cancel. which
	 * is passed through unchanged: 1 selects the background request codes, and any other value
	 * selects the avatar codes.
	 */
	public  void showCamera(final int which){
		view = getLayoutInflater().inflate(R.layout.camera_layout, null);
			dialog = new Dialog(PersonEditIntro.this, R.style.update_head_img_style);
			dialog.setContentView(view, new ViewGroup.LayoutParams(-1,
					-2));
			window = dialog.getWindow();
			window.setWindowAnimations(R.style.AnimationPreview); // 添加动画
			wl = window.getAttributes();
			wl.x = 0;
			wl.y = CommonUtils.getScreenHeight(getApplicationContext());
			wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
			wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.onWindowAttributesChanged(wl);
			dialog.setCanceledOnTouchOutside(true);

			view.findViewById(R.id.tv_camera_package).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View view) {
							if(which==1){
								getLocalPic(1);
							}else{
								 getLocalPic(2);
							}
							dialog.dismiss();
						}
					});
			view.findViewById(R.id.tv_camera_from_camera).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View view) {
							if(which==1){
								getPhonePic(1);
							}else{
								getPhonePic(2);
							}
								
							dialog.dismiss();
						}
					});
			view.findViewById(R.id.tv_camera_cancel).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});
			dialog.show();
	
	}        

	/**
	 * Opens the system picker for any image type. which 1 maps to request code 7 and anything else
	 * to code 1.
	 */
	public void getLocalPic(int which) {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);// 打开相册
		intent.addCategory(Intent.CATEGORY_DEFAULT); 
		if(which==1){
			startActivityForResult(intent, 7);
		}else{
			 startActivityForResult(intent, 1);
		}
		
	}

	/**
	 * filePath is set to a fresh timestamped name before the storage check, and the camera writes
	 * its photo there through EXTRA_OUTPUT. which 1 maps to request code 8 and anything else to
	 * code 0. Without mounted storage, only a log line is written.
	 */
	public void getPhonePic(int which) {
		String status = Environment.getExternalStorageState();
		filePath=getFileName();
		if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra("camerasensortype", 2);
		LogUtils.i("filePath:"+filePath);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
		if(which==1){
			startActivityForResult(intent, 8);
		}else{
			startActivityForResult(intent, 0);
		}
		
	} else {
		LogUtils.i("请检查手机是否有SD卡");
	}
}
	
	/**
	 * Builds a path under the rrpImg folder of external storage, named by the current time to the
	 * second in yyyy-MM-dd_HH-mm-ss form. Two calls within the same second return the same path.
	 */
	private String getFileName() {
	    String saveDir = Environment.getExternalStorageDirectory() + "/rrpImg";
	    File dir = new File(saveDir);
	    if (!dir.exists()) {
	        dir.mkdir(); // 创建文件夹
	    }
	    SimpleDateFormat t =new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
	    Date time = new Date();
	    String timeStr = t.format(time);
	    return (saveDir + "/" + timeStr + ".jpg");
	}


/**
 * Decodes the image behind a content URI and returns null when the stream cannot be opened.
 */
private Bitmap decodeUriAsBitmap(Uri uri){
    Bitmap bitmap = null;
    try {
        bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
    } catch (FileNotFoundException e) {
        e.printStackTrace();
        return null;
    }
    return bitmap;
}




public void startPhotoZoom(Uri uri) { 
	 // The crop output is named by the current time in milliseconds, and mkdirs creates rrpImg if
	 // it is missing.
	 intentpath=Environment.getExternalStorageDirectory()+"/rrpImg/"+Calendar.getInstance().getTimeInMillis()+".jpg";
	 new File(intentpath).getParentFile().mkdirs();
    Intent intent = new Intent("com.android.camera.action.CROP"); 
    intent.setDataAndType(uri, "image/*"); 
    // crop为true是设置在开启的intent中设置显示的view可以剪裁 
    intent.putExtra("crop", "true"); 

    // aspectX aspectY 是宽高的比例 
    intent.putExtra("aspectX", 1); 
    intent.putExtra("aspectY", 1); 

    intent.putExtra("scale", true);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(intentpath))); 
    // With return-data false, the cropped image is not carried in the result intent; it is read
    // from intentpath by upDataHeadImage.
    intent.putExtra("return-data", false);
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 返回格式 
    intent.putExtra("noFaceDetection", true); 
    
    startActivityForResult(intent, 3); 
}


/**
 * Stores key first so handlerUpdate knows which label to refresh. On confirm, every whitespace run
 * is removed; for example, "Li  Ming " becomes "LiMing". That value becomes the shared value and
 * is sent to the server.
 */
private void AlertEditDialog(final String key,String title) {
	this.key = key;
	 textDialog = new InputDialog(PersonEditIntro.this, R.style.input_Dialog_Style,content,title,key,10,content);
	textDialog.show();
	textDialog.setConfirmListeners(textDialog,new DialogViewClickListener() {
		
		@Override
		public void onDialogViewClick(String value) {
			String resultNickName = value.replaceAll("\\s+","");
			value = resultNickName;
			PersonEditIntro.this.value = value;
			HashMap<String, String> upload_param = new HashMap<String, String>();
			upload_param.put("fieldname", key);
			upload_param.put("fieldvalue", value);
			new ApiRequest(PersonEditIntro.this, "https://app.example/index.php/app/Profile/updateField", upload_param, handlerUpdate, 0);
		}
	});
}

/**
 * Shows the progress dialog, which handlerUpdate cancels when the reply arrives.
 */
final void updateSex(String key,String value){
	ExitDialog.getInstance(PersonEditIntro.this).show();
	this.key = key;
	this.value = value;
	HashMap<String, String> upload_param = new HashMap<String, String>();
	upload_param.put("fieldname", key);
	upload_param.put("fieldvalue", value);
	new ApiRequest(this, "https://app.example/index.php/app/Profile/updateField", upload_param, handlerUpdate, 0);
	
}
/**
 * Hands the current labels and image URLs back to the caller with result code 1, then closes. Age
 * is read from the label, so it carries whatever date was last shown.
 */
final void transferData(){
	Intent intent = new Intent();
	String desc = tv_person_desc.getText().toString();
	String username = tv_person_name.getText().toString();
	intent.putExtra("desc", desc);
	intent.putExtra("username", username);
	intent.putExtra("backmiageurl", background);
	intent.putExtra("headurl", photo);
	intent.putExtra("sex", sex);
	intent.putExtra("tags", tags.trim());
	intent.putExtra("age", tv_person_age.getText().toString());
	setResult(1, intent);
	finish();
}

private View getDataPick() {
    Calendar c = Calendar.getInstance();
    // The year wheel spans 1950 to last year. For example, if the current year is Y, the wheel
    // covers 1950 to Y-1.
    int npYear = c.get(Calendar.YEAR)-1;
    int curYear = mYear;
    int npMonth = mMonth + 1;
    int npDay = mDay;
    View view = View.inflate(this, R.layout.wheel_main, null);
    // 年
    year = (WheelView) view.findViewById(R.id.year);
    NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950, npYear);
    year.setAdapter(numericWheelAdapter1);
    year.setLabel("年");
    year.setCyclic(true);
    year.addScrollingListener(scrollListener);
    // 月
    month = (WheelView) view.findViewById(R.id.month);
    NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12,
            "%02d");
    month.setAdapter(numericWheelAdapter2);
    month.setLabel("月");
    month.setCyclic(true);
    month.addScrollingListener(scrollListener);
    // 日
    day = (WheelView) view.findViewById(R.id.day);
    initDay(curYear, npMonth);
    day.setLabel("日");
    day.setCyclic(true);
    day.addScrollingListener(scrollListener);
        // The wheel index is the year minus 1950, so 1996 is index 46; month and day use value
        // minus one.
        year.setCurrentItem(curYear - 1950);
    month.setCurrentItem(npMonth - 1);
    day.setCurrentItem(npDay-1);
       return view;
}

/**
 * Fires when any of the three wheels stops scrolling.
 */
OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
    @Override
    public void onScrollingStarted(WheelView wheel) {
    }
    

    @Override
    public void onScrollingFinished(WheelView arg0) {
    	// Marks that a date was chosen, so tv_ok does not upload the default.
    	flag = true;
            int n_year = year.getCurrentItem() + 1950;// 年
            int n_month = month.getCurrentItem() + 1;// 月
            // Rebuilds the day wheel for the chosen month before the date string is read.
            initDay(n_year, n_month);
            // Month and day are zero-padded to two digits. For example, indices 46, 1 and 4 give
            // "1996-02-05".
            String begin =  (year.getCurrentItem() + 1950)+"-"+(((month.getCurrentItem() + 1)<10)?("0"+(month.getCurrentItem() + 1)):(month.getCurrentItem() + 1))+
		    				"-"+(((day.getCurrentItem()+1)<10)?("0"+(day.getCurrentItem()+1)):(day.getCurrentItem()+1));
            updataBirthday(begin);
    }
};

/**
 * Sets the age label immediately, then records key and value and uploads the date. handlerUpdate
 * writes the same value to the label again on success.
 */
public void updataBirthday(String value){
	
	tv_person_age.setText(value);
			key = "birthday";
			this.value = value;
			HashMap<String, String> upload_param = new HashMap<String, String>();
			upload_param.put("fieldname", key);
			upload_param.put("fieldvalue", value);
			new ApiRequest(this, "https://app.example/index.php/app/Profile/updateField", upload_param, handlerUpdate, 0);
			
}

/**
* 根据年月重设日期滚轮
*/
final void initDay(int year, int month) {
    // The day adapter runs from 1 to the month's length, formatted as two digits.
    day.setAdapter(new NumericWheelAdapter(1, getDay(year, month), "%02d"));
}

/**
* 返回某年某月的天数，能被4整除的年份按闰年计算
*/
private int getDay(int year, int month) {
    // For example, getDay(1996, 2) returns 29 because 1996 % 4 is 0, getDay(1997, 2) returns 28,
    // and getDay(1997, 4) falls to the default of 30.
    int day = 30;
    boolean flag = false;
    switch (year % 4) {
    case 0:
        flag = true;
        break;
    default:
        flag = false;
        break;
    }
    switch (month) {
    case 1:
    case 3:
    case 5:
    case 7:
    case 8:
    case 10:
    case 12:
        day = 31;
        break;
    case 2:
        day = flag ? 29 : 28;
        break;
    default:
        day = 30;
        break;
    }
    return day;
}

@Override
public void onBackPressed() {
	// Clears both image paths, then leaves through transferData instead of the default back
	// handling, so the caller always receives the result intent.
	gallerypath = "";
	filePath= "";
	transferData();
}
}
