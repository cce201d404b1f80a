/*
 * Finishes the activity hosting the given video picker fragment whenever the view it is registered
 * on is clicked.
 */
package com.jaldatec.xiucai.fragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VideoPickerFragment fragment;

    CloseClickListener(VideoPickerFragment videopickerfragment) {
        fragment = videopickerfragment;
    }

    @Override
	public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
