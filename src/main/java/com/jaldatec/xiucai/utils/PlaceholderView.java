/*
 * Shows a placeholder with an icon and a message in place of a container view's content, using
 * ViewSwapper. Each show call inflates a fresh layout and swaps it in, and hide calls
 * ViewSwapper.restoreView. showMessageWithAction uses the full-screen layout with a click listener
 * on the whole placeholder. showMessageIfAny uses the non-fixed layout and hides the text when the
 * message is empty.
 */
package com.jaldatec.xiucai.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;

public class PlaceholderView {
	private ViewSwapper viewStub;

	public PlaceholderView(View containerView) {
		this.viewStub = new ViewSwapper(containerView);
	}

	public void showMessage(int iconId, String message) {
		// Passes a null listener, so tapping the placeholder does nothing.
		showMessageWithAction(iconId, message, null);
	}

	public void showMessageWithAction(int iconId, String message, View.OnClickListener listener) {
		View contentView = viewStub.inflateLayout(R.layout.common_placeholder_fullscreen);

		TextView messageTextView = (TextView) contentView.findViewById(R.id.tv_placeholder_msg);
		ImageView iconImageView = (ImageView) contentView.findViewById(R.id.iv_placeholder_icon);
		LinearLayout container = (LinearLayout) contentView.findViewById(R.id.ll_common_placeholder_container);

		container.setOnClickListener(listener);
		messageTextView.setText(message);
		// The icon is set as the background, so it stretches to the ImageView's size.
		iconImageView.setBackgroundResource(iconId);

		viewStub.swapView(contentView);
	}

	public void showMessageIfAny(int iconId, String message) {
		View contentView = viewStub.inflateLayout(R.layout.common_placeholder_nofixed);

		TextView messageTextView = (TextView) contentView.findViewById(R.id.tv_placeholder_msg);
		ImageView iconImageView = (ImageView) contentView.findViewById(R.id.iv_placeholder_icon);
		LinearLayout container = (LinearLayout) contentView.findViewById(R.id.ll_common_placeholder_container);

		if (CommonUtils.isNotEmpty(message)) {
			messageTextView.setVisibility(View.VISIBLE);
			messageTextView.setText(message);
		} else {
			// With the text gone, only the icon is shown.
			messageTextView.setVisibility(View.GONE);
		}
		iconImageView.setBackgroundResource(iconId);

		viewStub.swapView(contentView);
	}
	
	public void hide() {
		viewStub.restoreView();
	}
}
