/*
 * Builds the pin-only bottom menu for the current feed, writing the screen's viewDialog, dialog,
 * window and wl fields the same way as the full and delete-only menus. The pin button's label and
 * tag come from status. Its listener receives this object and, through it, the type given at
 * construction. Cancel is wired with a lambda instead of a separate listener class.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

/**
 * The bottom menu with only 置顶 (取消置顶 when status is "2") and 取消; recommend and delete are hidden.
 */
class FeedDetailPinMenuClickListener implements View.OnClickListener {
	final FeedDetailListenerOwner outer;
	/**
	 * Not read in this class; it is reachable by the pin listener, which receives this object.
	 */
	final String type;

	FeedDetailPinMenuClickListener(FeedDetailListenerOwner outer, String type) {
		this.outer = outer;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		outer.activity.viewDialog = View.inflate(outer.activity, R.layout.dialog_homepgetotop, (ViewGroup) null);
		outer.activity.dialog = new Dialog(outer.activity, R.style.dialog_translucent);
		outer.activity.dialog.setContentView(outer.activity.viewDialog, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		outer.activity.window = outer.activity.dialog.getWindow();
		outer.activity.window.setWindowAnimations(R.style.dialog_bottom_anim);
		outer.activity.wl = outer.activity.window.getAttributes();
		outer.activity.wl.x = 0;
		// The y offset is the screen height; these fields take effect only once
		// onWindowAttributesChanged applies them below.
		outer.activity.wl.y = CommonUtils.getScreenHeight(outer.activity);
		outer.activity.wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
		outer.activity.wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		outer.activity.dialog.onWindowAttributesChanged(outer.activity.wl);
		outer.activity.dialog.setCanceledOnTouchOutside(true);
		Button flag = (Button)outer.activity.viewDialog.findViewById(R.id.btn_homepage_torop);
		// The tag is "0" by default; status "2" switches the label and sets the tag to "1".
		String tag = "0";
		if("2".equals(outer.activity.status)) {
			flag.setText("取消置顶");
			tag = "1";
		}
		flag.setTag(tag);
		flag.setOnClickListener(new FeedDetailPinMenuPinListener(this));
		outer.activity.viewDialog.findViewById(R.id.btn_recommend_up).setVisibility(View.GONE);
		outer.activity.viewDialog.findViewById(R.id.btn_pindao_delete).setVisibility(View.GONE);
		outer.activity.viewDialog.findViewById(R.id.viewdivider1).setVisibility(View.GONE);
		outer.activity.viewDialog.findViewById(R.id.viewdivider2).setVisibility(View.GONE);
		// The lambda reads the dialog field when tapped, not when created, so it closes whatever
		// dialog the field holds at that moment.
		outer.activity.viewDialog.findViewById(R.id.btn_pindao_cancel).setOnClickListener(view -> outer.activity.dialog.dismiss());
		outer.activity.dialog.show();
	}
}
