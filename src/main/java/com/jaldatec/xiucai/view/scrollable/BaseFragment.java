package com.jaldatec.xiucai.view.scrollable;

import android.content.res.Resources;
import android.support.v4.app.Fragment;

/**
 * A page of a ScrollablePagerAdapter: it names its tab, the tag it is kept under, and whether its
 * content can still scroll (so the ScrollableLayout knows whether to move the header instead).
 */
public abstract class BaseFragment extends Fragment {

	public abstract boolean canScrollVertically(int direction);

	public abstract CharSequence getTitle(Resources resources);

	public abstract String getSelfTag();
}
