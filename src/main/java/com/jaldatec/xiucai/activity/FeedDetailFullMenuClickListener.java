/*
 * Builds the full bottom menu with pin, recommend, delete and cancel for the current feed. The
 * window setup matches the other menu listeners and writes the same screen fields: viewDialog,
 * dialog, window and wl. The screen's status string chooses the labels and actions. The type given
 * at construction is not used here; the pin and unrecommend listeners read it later through this
 * object.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

class FeedDetailFullMenuClickListener implements View.OnClickListener {
	final FeedDetailListenerOwner outer;
	final String type;

	FeedDetailFullMenuClickListener(FeedDetailListenerOwner outer, String type) {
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
		outer.activity.wl.y = CommonUtils.getScreenHeight(outer.activity);
		outer.activity.wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
		outer.activity.wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		outer.activity.dialog.onWindowAttributesChanged(outer.activity.wl);
		outer.activity.dialog.setCanceledOnTouchOutside(true);
		Button flag = (Button)outer.activity.viewDialog.findViewById(R.id.btn_homepage_torop);
		// The tag becomes the flag sent by the pin listener: "1" when status is "2", otherwise
		// "0". For example, status "0" keeps the default pin label and tag "0", while recommend
		// switches to 取消推荐.
		String tag = "0";
		if("2".equals(outer.activity.status)) {
			flag.setText("取消置顶");
			tag = "1";
		}
		flag.setTag(tag);
		flag.setOnClickListener(new FeedDetailFullMenuPinListener(this));
		Button btn_recommend_up = (Button)outer.activity.viewDialog.findViewById(R.id.btn_recommend_up);
		// Status "0" gets the unrecommend request. Every other value, including null because
		// equals is called on the literal, gets the recommend request.
		if("0".equals(outer.activity.status)) {
			btn_recommend_up.setText("取消推荐");
			btn_recommend_up.setOnClickListener(new FeedDetailFullMenuUnrecommendListener(this));
		} else {
			btn_recommend_up.setOnClickListener(new FeedDetailFullMenuRecommendListener(this));
		}
		// Delete is always offered here, and it asks for confirmation before any request is sent.
		outer.activity.viewDialog.findViewById(R.id.btn_pindao_delete).setOnClickListener(new FeedDetailFullMenuDeleteListener(this));
		outer.activity.viewDialog.findViewById(R.id.btn_pindao_cancel).setOnClickListener(new FeedDetailFullMenuCancelListener(this));
		outer.activity.dialog.show();
	}
}
