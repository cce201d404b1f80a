/*
 * Click handler that cancels a circle: it reads the list position from the tapped view's tag and
 * sends that circle's id in a request whose reply goes to the adapter's followHandler.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class CancelCircleClickListener implements View.OnClickListener {
	final CircleListAdapter adapter;

	CancelCircleClickListener(CircleListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag must hold an Integer, or the cast throws. The position is left in
		// adapter.spacing after the click.
		adapter.spacing = (int) v.getTag();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("circleid", adapter.circles.get(adapter.spacing).circleid);
		new ApiRequest(adapter.context,
				"https://api.example/index.php/Xiucai/Circle/cancleCircle", params,
				adapter.followHandler, 0);
	}
}
