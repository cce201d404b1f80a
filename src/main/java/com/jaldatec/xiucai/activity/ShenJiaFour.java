/*
 * Loads a list of extra tags from the server, shows each as a tappable row whose image switches
 * between an unselected and a selected picture, and returns the chosen tags to the activity that
 * started it. initData sends the request with the handler, and the handler's case 0 parses the
 * reply into FuJiaInfo and adds one row per tag to ll_list. Row clicks keep fjtags and fjurl in
 * step, and the last row's text field keeps weight current. The next button packs the ids, URLs
 * and weight into a result with code 4 and finishes, but only once at least one tag is selected.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.content.Intent;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FuJiaInfo;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身价信息填报4
 */
public class ShenJiaFour extends Activity {
	/**
	 * Tag rows from the last successful reply; the row positions stored on the views index into
	 * this list.
	 */
	ArrayList<FuJiaInfo.DataEntity.TaglistEntity> arrayList;
	/**
	 * Parallel to fjurl: a selection adds to both lists and a deselection removes from both, so
	 * equal indexes describe the same tag.
	 */
	ArrayList<String> fjtags=new ArrayList<>();//附加字段数组
	ArrayList<String> fjurl=new ArrayList<>();//附加字段图片url数组
	FuJiaInfo fuJiaInfo;
	LinearLayout ll_list;
	/**
	 * Stays empty until a number is typed in the last row, and goes back to empty when that field
	 * is cleared.
	 */
	String weight="";//斤数
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			// Case 0 matches the request code passed in initData; rows are built only when the
			// reply parses and its result is "0".
			switch (msg.what) {
				case 0:
					if(CommonUtils.isNotEmpty(json)){
						fuJiaInfo= CommonUtils.parseJson(json,FuJiaInfo.class);
						if(fuJiaInfo!=null){
							String result=fuJiaInfo.getResult();
							if(CommonUtils.isNotEmpty(result)&&result.equals("0")){
								arrayList= (ArrayList<FuJiaInfo.DataEntity.TaglistEntity>) fuJiaInfo.getData().getTaglist();
								for(int a=0;a<arrayList.size();a++){
									View view=View.inflate(ShenJiaFour.this,R.layout.item_list_fujiainfo,null);
									final LinearLayout ll_view=(LinearLayout) view.findViewById(R.id.ll_view);
									final ImageView imageView=(ImageView) view.findViewById(R.id.iv_tag);
									final TextView textView=(TextView) view.findViewById(R.id.tv_tags);
									final TextView tv_sum=(TextView) view.findViewById(R.id.tv_sum);
									final EditText edittext=(EditText) view.findViewById(R.id.ed_weight);
									ImageLoader.getInstance().loadUrl(ShenJiaFour.this, imageView, arrayList.get(a).getInvalidimgurl());
									textView.setText(arrayList.get(a).getDesc());
									//是否显示斤数
									if(a==arrayList.size()-1){
										tv_sum.setText("斤*20元=0元");
										edittext.setVisibility(View.VISIBLE);
										edittext.addTextChangedListener(new TextWatcher() {
											@Override
											public void beforeTextChanged(CharSequence s, int start, int count, int after) {

											}

											@Override
											public void onTextChanged(CharSequence s, int start, int before, int count) {

											}

											@Override
											public void afterTextChanged(Editable s) {
												String weights=edittext.getText().toString().trim();
												// Clearing the field resets both the shown total and
												// weight to their initial values.
												if(!TextUtils.isEmpty(weights)){
													// The total is the weight times 20, so typing 5
													// shows 100.
													int iweight=Integer.parseInt(weights);
													tv_sum.setText(" 斤*20元="+iweight*20+"元");
													weight=""+iweight;
												}else{
													tv_sum.setText("斤*20元=0元");
													weight="";
												}
											}
										});
									}
									// View ids act as tag keys here: iv_tag holds the row position
									// and tv_tags holds the tag id, and the click listener reads
									// both back.
									ll_view.setTag(R.id.iv_tag,a);
									ll_view.setTag(R.id.tv_tags,arrayList.get(a).getId());
									//选择
									fjtags.clear();
									fjurl.clear();
									ll_view.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											int position=(Integer)v.getTag(R.id.iv_tag);
											int id =(Integer)v.getTag(R.id.tv_tags);
											// Whether fjtags already holds the id decides the
											// toggle; an unselected row switches to its valid
											// image and records its id and URL.
											if(!fjtags.contains(""+id)){
												//选中
												ImageLoader.getInstance().loadUrl(ShenJiaFour.this, imageView, arrayList.get(position).getValidimgurl());
												fjtags.add(""+id);
												fjurl.add(arrayList.get(position).getValidimgurl());
											}else{
												//未选中
												ImageLoader.getInstance().loadUrl(ShenJiaFour.this, imageView, arrayList.get(position).getInvalidimgurl());
												fjtags.remove(""+id);
												// Removes the first equal URL, so fjurl stays the
												// same length as fjtags.
												fjurl.remove(arrayList.get(position).getValidimgurl());
											}
										}
									});
									ll_list.addView(view);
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shenjia_four);
		initView();
		initData();
	}
	public void initView(){
		Button btn_next=(Button) findViewById(R.id.btn_next);
		ll_list=(LinearLayout) findViewById(R.id.ll_list);
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(fjtags!=null&&fjtags.size()>0){
					// Each id gets a leading space, so ids 3 and 7 become " 3 7".
					String tags="";
					for(int a=0;a<fjtags.size();a++){
						tags=tags+" "+fjtags.get(a);
					}
					Intent intent = new Intent();
					intent.putExtra("fjurl",list2json(fjurl));
					intent.putExtra("fjtags",tags);
					intent.putExtra("weight",weight);
					// Result code 4 carries the URL JSON, the id string and the weight back to the
					// caller.
					setResult(4,intent);
					ShenJiaFour.this.finish();
				}else{
					ToastUtil.showShortToast(ShenJiaFour.this,"请选择附加项");
				}
			}
		});
	}
	public void initData(){
		HashMap<String,String> map=new HashMap<String,String>();
		new ApiRequest(this,"https://api.example/index.php/Xiucai/Profile/getAdditionalTags",map,handler,0);
	}
	/**
	 *
	 * @Title: list2json
	 * @Description: arraylist 转化成Json数组
	 * @param arrayList
	 * @return String
	 */
	public String list2json(ArrayList<String> arrayList) {
		// Wraps each URL in an object under "url": ["a","b"] becomes [{"url":"a"},{"url":"b"}],
		// and an empty list gives "[]".
		JSONArray jsonArray = new JSONArray();
		for (int x = 0; x < arrayList.size(); x++) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("url", arrayList.get(x));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(jo);
		}
		return jsonArray.toString();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps this screen open, so the user leaves it through the next
		// button.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
