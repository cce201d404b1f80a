/*
 * Builds and shows a bottom sheet that offers only delete and cancel for the current feed. It
 * inflates the shared menu layout and stores the view, dialog, window and window attributes in the
 * screen's fields. It then hides the pin and recommend buttons and both dividers. The delete and
 * cancel listeners reach back through this object to those same screen fields, so each tap on the
 * menu replaces whatever dialog those fields held before.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

class FeedDetailDeleteMenuClickListener implements View.OnClickListener {
	final FeedDetailListenerOwner outer;

	FeedDetailDeleteMenuClickListener(FeedDetailListenerOwner outer) {
		this.outer = outer;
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
		// The y offset is the screen height, so the sheet is pushed to the bottom edge.
		outer.activity.wl.y = CommonUtils.getScreenHeight(outer.activity);
		outer.activity.wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
		outer.activity.wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		// Applies the edited attributes, so it must run after x, y, width and height are set;
		// later edits would need another call.
		outer.activity.dialog.onWindowAttributesChanged(outer.activity.wl);
		outer.activity.dialog.setCanceledOnTouchOutside(true);
		((Button)outer.activity.viewDialog.findViewById(R.id.btn_pindao_delete)).setBackgroundResource(R.drawable.comm_layoutvitem_bs);
		outer.activity.viewDialog.findViewById(R.id.btn_pindao_delete).setOnClickListener(new FeedDetailDeleteMenuDeleteListener(this));
		outer.activity.viewDialog.findViewById(R.id.btn_homepage_torop).setVisibility(View.GONE);
		outer.activity.viewDialog.findViewById(R.id.btn_recommend_up).setVisibility(View.GONE);
		outer.activity.viewDialog.findViewById(R.id.viewdivider1).setVisibility(View.GONE);
		outer.activity.viewDialog.findViewById(R.id.viewdivider2).setVisibility(View.GONE);
		outer.activity.viewDialog.findViewById(R.id.btn_pindao_cancel).setOnClickListener(new FeedDetailDeleteMenuCancelListener(this));
		outer.activity.dialog.show();
	}
}
