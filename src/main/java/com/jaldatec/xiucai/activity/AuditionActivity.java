/*
 * Fetches a task's detail for the intent's taskid and shows the photos from its tiprecordlist as a
 * grid of square 100dp thumbnails; tapping one opens CheckPhotoActivity for that photo. onCreate
 * builds the adapter over the shared photos list and fires the request, so the grid starts empty
 * until the reply arrives. The handler then refills photos on the main thread and notifies the
 * adapter. The parsed reply stays in bean because item clicks read the poster's name and creation
 * time from it.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All applicants' photos of an audition task (extra taskid), read from the task detail; a photo opens
 * CheckPhotoActivity with the extras TaskDetailAcitivity sends.
 */
public class AuditionActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Last parsed detail reply; onItemClick reads usertruename and createtime from its data.
	 */
	private FeedDetailBean bean;
	/**
	 * Backing list of the grid adapter; the handler clears and refills it, so a repeated reply
	 * replaces the photos rather than appending to them.
	 */
	private ArrayList<FeedDetailBean.Data.PraiseList> photos = new ArrayList<FeedDetailBean.Data.PraiseList>();
	private BaseAdapter adapter;
	private TextView tv_empty;

	/**
	 * Receives the ApiRequest result: what 0 carries the response body as a String in obj, and any
	 * other what is treated as a network failure.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what != 0) {
				CommonUtils.showNetError(AuditionActivity.this);
				return;
			}
			bean = CommonUtils.parseJson((String) msg.obj, FeedDetailBean.class);
			// A missing bean, an errno other than "0" or no data leaves the previous photos in
			// place and only changes the empty-view text.
			if (bean == null || !"0".equals(bean.errno) || bean.data == null) {
				tv_empty.setText("加载失败");
				return;
			}
			photos.clear();
			// A null tiprecordlist counts as no photos, so the empty view becomes visible.
			if (bean.data.tiprecordlist != null) {
				photos.addAll(bean.data.tiprecordlist);
			}
			tv_empty.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audition);
		((TextView) findViewById(R.id.tv_center)).setText("全部照片");
		findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		GridView gv_photos = (GridView) findViewById(R.id.gv_photos);
		adapter = new BaseAdapter() {
			public int getCount() {
				return photos.size();
			}

			public Object getItem(int position) {
				return photos.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// This adapter creates only ImageViews, so convertView is either null or one of
				// them and the cast holds; recycled views keep the layout params set below.
				ImageView img = (ImageView) convertView;
				if (img == null) {
					img = new ImageView(AuditionActivity.this);
					int size = CommonUtils.dp2px(AuditionActivity.this, 100);
					img.setLayoutParams(new GridView.LayoutParams(size, size));
				}
				ImageLoader.getInstance().loadSquareUrl(AuditionActivity.this, img, photos.get(position).imgurl);
				return img;
			}
		};
		gv_photos.setAdapter(adapter);
		gv_photos.setOnItemClickListener(this);
		HashMap<String, String> params = new HashMap<String, String>();
		// The taskid extra is sent as feedid, with count 10 and type 3; the reply arrives at
		// handler.
		params.put("feedid", getIntent().getStringExtra("taskid"));
		params.put("count", "10");
		params.put("type", "3");
		new ApiRequest(this, "https://app.example/index.php/Xiucai/Feed/getFeedDetail", params, handler, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes photos directly because the adapter's items are the same list in the
		// same order; selected and imgCount let CheckPhotoActivity show a counter, e.g. position 2
		// of 12 photos becomes 3/12.
		FeedDetailBean.Data.PraiseList photo = photos.get(position);
		Intent intent = new Intent(this, CheckPhotoActivity.class);
		intent.putExtra("picType", 1);
		intent.putExtra("name", bean.data.usertruename);
		intent.putExtra("date", bean.data.createtime);
		intent.putExtra("content", photo.imgurl);
		intent.putExtra("url", photo.imgurl);
		intent.putExtra("selected", position);
		intent.putExtra("userid", photo.touuid);
		intent.putExtra("username", photo.username);
		intent.putExtra("imgCount", photos.size());
		startActivity(intent);
	}
}
