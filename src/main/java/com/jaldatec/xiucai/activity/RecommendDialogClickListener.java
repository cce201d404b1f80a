/*
 * Builds and shows an action-sheet dialog for one feed whose buttons toggle its pinned state and
 * its recommended state through server requests. The dialog, its view, window and layout params
 * are stored on the owner's activity, and every button handler dismisses the dialog through that
 * shared field, so it acts on the dialog most recently stored there. The status string picks each
 * button's label and request: "2" marks the feed as pinned, "0" as recommended. The update-flag
 * and pick-people rows are hidden, and the report button only closes the dialog.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.HashMap;

class RecommendDialogClickListener implements View.OnClickListener {

	private final FeedOptionsListener owner;
	private final String status;
	private final String feedid;
	private final String type;

	RecommendDialogClickListener(FeedOptionsListener owner,
			String status, String feedid, String type) {
		this.owner = owner;
		this.status = status;
		this.feedid = feedid;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		owner.activity.viewDialog = View.inflate(owner.activity, R.layout.dialog_feed_operation, null);
		owner.activity.dialog = new Dialog(owner.activity, R.style.ActionSheet);
		owner.activity.dialog.setContentView(owner.activity.viewDialog, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		owner.activity.window = owner.activity.dialog.getWindow();
		owner.activity.window.setWindowAnimations(R.style.animDialog);
		owner.activity.wl = owner.activity.window.getAttributes();
		owner.activity.wl.x = 0;
		owner.activity.wl.y = CommonUtils.getScreenHeight(owner.activity);
		owner.activity.wl.width = LayoutParams.MATCH_PARENT;
		owner.activity.wl.height = LayoutParams.WRAP_CONTENT;
		// Hands the edited wl to the dialog; this must come after all four fields are set.
		owner.activity.dialog.onWindowAttributesChanged(owner.activity.wl);
		owner.activity.dialog.setCanceledOnTouchOutside(true);
		Button tv1 = (Button) owner.activity.viewDialog.findViewById(R.id.action_cancel);
		// The pin flag travels on the button's tag: status "2" gives the text 取消置顶 and flag "1",
		// while any other status, including null, keeps "0".
		String flag="0";
		if ("2".equals(status)) {//置顶状态
			tv1.setText("取消置顶");
			flag="1";
		}
		tv1.setTag(flag);
		tv1.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View view) {
				// The flag is read back from the tag because the local flag above is reassigned,
				// so the anonymous class cannot capture it.
				String flag=(String) view.getTag();
				HashMap<String, String> params1 = new HashMap<String, String>();
				params1.put("flag", flag);
				params1.put("feedid", feedid);
				params1.put("type", type);
				// The pin request reports through a new ToastMessageHandler, while both recommend
				// requests below use the activity's shared tuijianandler.
				new ApiRequest(owner.activity, "https://app.feed-service.example/index.php/Xiucai/Feed/homepageToTop",
						params1, new ToastMessageHandler(owner.activity), 0);
				owner.activity.dialog.dismiss();
			}
		});
		final Button tv2 = (Button) owner.activity.viewDialog.findViewById(R.id.action_more);
		// Status "0" wires the second button to the cancel-recommend request; any other status
		// keeps the layout's text and sends the push-to-home request with circleid "0".
		if ("0".equals(status)) {//推荐状态:取消推荐
			tv2.setText("取消推荐");
			tv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HashMap<String, String> params1 = new HashMap<String, String>();
					params1.put("type", type);
					params1.put("feedid", feedid);
					new ApiRequest(owner.activity, "https://app.feed-service.example/index.php/Xiucai/Feed/cancelRecommendFeed",
							params1, owner.activity.tuijianandler, 0);
					owner.activity.dialog.dismiss();
				}
			});
		}else {//未推荐状态:推荐
			tv2.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View view) {
					HashMap<String, String> params1 = new HashMap<String, String>();
					params1.put("circleid", "0");
					params1.put("feedid", feedid);
					params1.put("type", type);
					new ApiRequest(owner.activity, "https://app.feed-service.example/index.php/Xiucai/Circle/pushFeedToHome",
							params1, owner.activity.tuijianandler, 0);
					owner.activity.dialog.dismiss();
				}
			});
		}
		owner.activity.viewDialog.findViewById(R.id.action_updateFlag).setVisibility(View.GONE);
		owner.activity.viewDialog.findViewById(R.id.action_pickPeople).setVisibility(View.GONE);
		// The second button gets the button_style09 background on either branch, a step
		// TopDialogClickListener does not take.
		tv2.setBackgroundResource(R.drawable.button_style09);
		owner.activity.viewDialog.findViewById(R.id.action_report).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				owner.activity.dialog.dismiss();
			}
		});
		owner.activity.dialog.show();//显示对话框
	}
}
