/*
 * Lets the user pick skill tags for one profile part and returns them to the caller. On start it
 * fetches popular tags for the part from the server. Tapping a popular tag only fetches its linked
 * tags. Tapping a linked tag adds it to the selection and fetches links for it. While fewer than
 * four tags are selected, the last cell of the selected grid opens a dialog for a custom tag.
 * Finish sends the selected list back, with the part number as the result code.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.TagBean;
import com.jaldatec.xiucai.sellperson.DragGrid;
import com.jaldatec.xiucai.sellperson.OtherGridView;
import com.jaldatec.xiucai.sellperson.SelectedTagGridAdapter;
import com.jaldatec.xiucai.sellperson.TagGridAdapter;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DialogViewClickListener;
import com.jaldatec.xiucai.utils.InputDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SellPersonAddSkillActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private DragGrid gv_mine;
	private OtherGridView gv_remen;
	SelectedTagGridAdapter mineAdapter;
	TagGridAdapter remenAdapter, linkAdapter;
	/**
	 * Both lists are filled only by the network handlers and are read by click position, so they
	 * must hold the same items their adapters show.
	 */
	List<TagBean.TAGS> remenList, linkList;
	private TextView tv_finish;
	OtherGridView gv_link;
	TagBean tagBean, linkBean;
	ImageView iv_link;
	private ImageView iv_head;
	private String sex;
	/**
	 * Must be numeric text. It is parsed for the header and the result code, and sent as the
	 * "type" parameter of both requests.
	 */
	String part;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sellerpartthree_connect);
		sex = getIntent().getStringExtra("sex");
		part = getIntent().getStringExtra("part");
		initview();
		// The adapters are created in initview(), so they exist before any response reaches the
		// handlers.
		initdata();

	}

	private void initdata() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", part);
		new ApiRequest(SellPersonAddSkillActivity.this,
				"https://app.example/index.php/Api/Profile/getTags", params, tagHandler,
				0);

	}

	/**
	 * Only message code 0 with a non-empty body whose result is "0" replaces the popular tags. Any
	 * other outcome leaves the grid as it was.
	 */
	private Handler tagHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				if (CommonUtils.isNotEmpty(result)) {
					tagBean = CommonUtils.parseJson(result, TagBean.class);
					if (tagBean != null) {
						String ret = tagBean.result;
						if (CommonUtils.isNotEmpty(ret) && ret.equals("0")) {
							remenList = tagBean.data.taglist;
							remenAdapter.setItems(remenList);
							remenAdapter.notifyDataSetChanged();
						}
					}
				}

				break;

			default:
				break;
			}

		};
	};

	private void initview() {
		iv_head = (ImageView) findViewById(R.id.iv_sell_part);

		// Parts 1 to 3 choose a header image. sex "0" picks the first variant and any other value
		// the "_nv" one. Any other part leaves the header without a background.
		switch (Integer.parseInt(part)) {
		case 1:
			iv_head.setBackgroundResource(sex.equals("0") ? R.drawable.biaoti_cgt_qita
					: R.drawable.biaoti_cgt_qita_nv);
			break;
		case 2:
			iv_head.setBackgroundResource(sex.equals("0") ? R.drawable.biaoti_jt
					: R.drawable.biaoti_jt_nv);

			break;
		case 3:
			iv_head.setBackgroundResource(sex.equals("0") ? R.drawable.biaoti_founder
					: R.drawable.biaoti_founder_nv);

			break;
		}

		gv_mine = (DragGrid) findViewById(R.id.gv_skill_part_mine);
		gv_remen = (OtherGridView) findViewById(R.id.gv_skill_part_remen);
		gv_link = (OtherGridView) findViewById(R.id.gv_skill_part_link);
		iv_link = (ImageView) findViewById(R.id.iv_skill_part_link);
		// The linked-tag header stays hidden until linkHandler receives a non-empty list.
		iv_link.setVisibility(View.GONE);

		tv_finish = (TextView) findViewById(R.id.part_finish);
		tv_finish.setOnClickListener(this);

		mineAdapter = new SelectedTagGridAdapter(SellPersonAddSkillActivity.this);

		gv_mine.setAdapter(mineAdapter);
		gv_mine.setOnItemClickListener(this);

		remenAdapter = new TagGridAdapter(SellPersonAddSkillActivity.this);
		
		gv_remen.setAdapter(remenAdapter);
		gv_remen.setOnItemClickListener(this);

		linkAdapter = new TagGridAdapter(SellPersonAddSkillActivity.this);
		
		gv_link.setAdapter(linkAdapter);
		gv_link.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.gv_skill_part_mine:
			// 判断最后一个item是否是添加
			if (mineAdapter.getSelectedTags().size() < 4
					&& mineAdapter.getCount() - 1 == position) {
				showEditDialog();
			} else {
				mineAdapter.removeTag(mineAdapter.getSelectedTags()
						.get(position));
				List<TagBean.TAGS> selectedTags = mineAdapter.getSelectedTags();
				// When the last selected tag is removed, the linked suggestions are cleared and
				// hidden.
				if (null == selectedTags || selectedTags.size() <= 0) {
					linkAdapter.clear();
					iv_link.setVisibility(View.GONE);
					gv_link.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.gv_skill_part_remen:
			// A popular tag is not added to the selection here; the click only requests its linked
			// tags.
			TagBean.TAGS tags = remenList.get(position);
			//请求关联标签
			requestLinks(tags.tagname);

			break;
		case R.id.gv_skill_part_link:
			TagBean.TAGS tags2 = linkList.get(position);
			boolean addTag = mineAdapter.addTag(tags2);
			//请求关联标签
			if (addTag) {
				requestLinks(tags2.tagname);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Only a non-empty list replaces the suggestions and shows them. An empty or failed reply
	 * keeps the previous ones. When several requests overlap, the reply handled last wins.
	 */
	private Handler linkHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				if (CommonUtils.isNotEmpty(result)) {
					linkBean = CommonUtils.parseJson(result, TagBean.class);
					if (linkBean != null) {
						String ret = linkBean.result;
						if (CommonUtils.isNotEmpty(ret) && ret.equals("0")
								&& linkBean.data.taglist != null
								&& linkBean.data.taglist.size() > 0) {
							linkList = linkBean.data.taglist;
							iv_link.setVisibility(View.VISIBLE);
							gv_link.setVisibility(View.VISIBLE);
							linkAdapter.setItems(linkList);
							linkAdapter.notifyDataSetChanged();
						}
					}
				}

				break;

			default:
				break;
			}

		};
	};

	/**
	 * 显示自定义标签dialog
	 */
	private void showEditDialog() {
		final InputDialog textDialog = new InputDialog(
				SellPersonAddSkillActivity.this, R.style.add_dialog,
				"请输入技能名称", "", "", 4, "");
		textDialog.setConfirmListeners(textDialog, new DialogViewClickListener() {
			public void onDialogViewClick(String text) {
				// The custom tag is stored with the current part. Links are requested only if the
				// tag was accepted, and the dialog closes either way.
				boolean addCustomTag = mineAdapter.addCustomTag(text,part);
				if (addCustomTag) {
					// 请求标签关联
					requestLinks(text);
				}
				textDialog.dismiss();
			}
		});
		textDialog.show();
	}

	/**
	 * 请求关联标签列表
	 */
	final void requestLinks(String name) {
		// Sends the part and the tag name. The reply goes to linkHandler.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", part);
		params.put("name", name);
		new ApiRequest(SellPersonAddSkillActivity.this,
				"https://app.example/index.php/Api/Profile/getTagLinks", params, linkHandler,
				0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.part_finish:
			Intent intent = new Intent(SellPersonAddSkillActivity.this,
					ShenJiaTwo.class);
			List<TagBean.TAGS> list = mineAdapter.getSelectedTags();
			Bundle bundle = new Bundle();
			// The selected list is passed as a Serializable under "list". Using the numeric part
			// as the result code tells the caller which section the tags belong to.
			bundle.putSerializable("list", (Serializable) list);
			intent.putExtras(bundle);
			setResult (Integer.parseInt(part), intent);
			finish();
			break;
		}
	}
}
