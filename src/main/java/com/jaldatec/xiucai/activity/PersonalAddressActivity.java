/*
 * Loads the user's saved addresses into a list backed by the shared arrayList and MapListAdapter.
 * The "tag" extra picks the mode. In "personal" mode, a long press deletes an address after
 * confirmation and a tap opens the edit form. In any other mode, a tap marks one address and
 * returns it to the caller with result code 1. The add and edit forms are started with request
 * code 0, and a result of 1 from them reloads the list through initData and the handler.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.MapListAdapter;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * @类功能描述:个人地址的页面
 *
 */

public class PersonalAddressActivity extends Activity {
	@ViewInject(R.id.tv_left)
	private TextView tv_left;
	@ViewInject(R.id.tv_center)
	private TextView tv_center;
	/**
	 * This view is not annotated, so initView looks it up by hand.
	 */
	private MyListView lv_personal_address;
	MapListAdapter adapter;
	/**
	 * Each entry maps addressid, username, tel, address, region and postcode to strings, plus a
	 * "checkbox" state of "unselected" or "isselected".
	 */
	ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
	private String tag;
	/**
	 * Kept so selection mode can put its result extras on the launching intent and hand it back
	 * through setResult.
	 */
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_address_act);
		ViewUtils.inject(this);
		intent = getIntent();
		// Read before initView because initView picks its listeners by this tag and passes it to
		// the adapter.
		tag = intent.getStringExtra("tag");
		initView();
		initData();
	}

	private void initData() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Sent with no parameters. The reply arrives in handler with message code 0.
		new ApiRequest(PersonalAddressActivity.this,
				"https://app.jaldatec.net/index.php/Xiucai/Profile/getAddressList",
				hashMap, handler, 0);
	}

	private void initView() {
		tv_center.setText("地址");
		lv_personal_address = (MyListView) findViewById(R.id.lv_personal_address);
		adapter = new MapListAdapter(arrayList, this,tag);
		lv_personal_address.setAdapter(adapter);
		if ("personal".equals(tag)) {
			lv_personal_address
					.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(
								AdapterView<?> parent,
								View view,
								final int position, long id) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									PersonalAddressActivity.this);
							builder.setTitle("删除地址");
							builder.setMessage("确定删除此地址吗");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// The addressid is read before the row is removed,
											// since removing the row shifts every later position
											// down.
											String addressid = arrayList
													.get(position)
													.get("addressid");
											// The row leaves the screen at once. The delete
											// request has a null handler, so its reply is not
											// handled and the list is not fetched again.
											arrayList.remove(position);
											adapter.notifyDataSetChanged();
											dialog.dismiss();
											if (arrayList != null) {
												HashMap<String, String> hashMap = new HashMap<String, String>();
												hashMap.put("addressid",
														addressid);
												new ApiRequest(
														PersonalAddressActivity.this,
														"https://app.jaldatec.net/index.php/Xiucai/Profile/delAddress",
														hashMap, null, 10000);
											}
										}
									});

							builder.setCancelable(true);
							builder.create().show();
							// Returning true consumes the long press so the item click listener
							// does not also open the edit form.
							return true;
						}
					});
			
			lv_personal_address
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent(
									PersonalAddressActivity.this,
									PersonalAddAddressActivity.class);
							if (arrayList != null
									&& arrayList.size() > 0) {
								// The row's map is passed whole, so the edit form can prefill
								// every field and keep the addressid.
								intent.putExtra("map", arrayList.get(position));
							}
							intent.putExtra("tag", "edit");
							startActivityForResult(intent, 0);
						}
					});
		}else{
			lv_personal_address
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							if (arrayList != null
									&& arrayList.size() > 0) {
								// Every row is set unselected first, then only the tapped row is
								// set selected, so at most one row shows as checked.
								Iterator<HashMap<String, String>> iterator = arrayList
										.iterator();
								while (iterator.hasNext()) {
									HashMap<String, String> hashMap = iterator
											.next();
									hashMap.put("checkbox", "unselected");
								}
								HashMap<String, String> hashMap = arrayList.get(position);
								hashMap.put("checkbox", "isselected");
								adapter.notifyDataSetChanged();
								intent.putExtra("username", hashMap.get("username"));
								intent.putExtra("tel", hashMap.get("tel"));
								// The caller gets username and tel as separate extras and the
								// whole row map under "address".
								intent.putExtra("address", hashMap);
								setResult(1,intent);
								finish();
							}
						}
					});
		}
	}

	@OnClick({ R.id.tv_left, R.id.add_address })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;

		case R.id.add_address:
			Intent intent = new Intent(PersonalAddressActivity.this,
					PersonalAddAddressActivity.class);
			intent.putExtra("tag", "add");
			startActivityForResult(intent, 0);
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result of 1 from a form started here triggers a reload. Backing out of a form
		// returns another code and keeps the current rows.
		if(requestCode == 0&&resultCode == 1){
			initData();
		}
	}
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 0:
				String result = (String) msg.obj;
				try {
					JSONObject jsonObject = new JSONObject(result);
					String code = jsonObject.getString("result");
					if ("0".equals(code)) {
						// "data" is taken as a string and parsed again by paserData, which expects
						// an object holding a "list" array.
						String data = jsonObject.getString("data");
						ArrayList<HashMap<String, String>> list = paserData(data);
						// An empty parse leaves the rows already shown in place rather than
						// clearing them.
						if (list != null && list.size() > 0) {
							arrayList.clear();
							arrayList.addAll(list);
							adapter.notifyDataSetChanged();
						}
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
	 * Turns each element of "list" into a row map; every element must have all six keys. On a
	 * JSONException, parsing stops and the rows built so far are returned. For example, if the
	 * third element has no postcode, two rows come back.
	 */
	final ArrayList<HashMap<String, String>> paserData(String result) {
		ArrayList<HashMap<String, String>> ar = new ArrayList<HashMap<String, String>>();
		try {
			JSONObject object = new JSONObject(result);
			JSONArray arr = object.getJSONArray("list");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				String addressid = obj.getString("addressid");
				String username = obj.getString("username");
				String tel = obj.getString("tel");
				String address = obj.getString("address");
				String region = obj.getString("region");
				String postcode = obj.getString("postcode");
				HashMap<String, String> hashmap = new HashMap<String, String>();
				hashmap.put("addressid", addressid);
				hashmap.put("username", username);
				hashmap.put("tel", tel);
				hashmap.put("address", address);
				hashmap.put("region", region);
				hashmap.put("postcode", postcode);
				// Each row starts unselected. Only a tap in selection mode marks one row as
				// selected.
				hashmap.put("checkbox", "unselected");
				ar.add(hashmap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return ar;
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
}
