package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jaldatec.xiucai.start.AppDriver;

/** Waits for a list to hold the row at a position, and rows of its data (a list's own header is there at once). */
final class Rows {
    private Rows() {
    }

    static void loaded(AppDriver app, String key, int position) {
        app.until(() -> {
            View v = app.find(key);
            if (v instanceof PullToRefreshBase) v = ((PullToRefreshBase<?>) v).getRefreshableView();
            AdapterView<?> list = (AdapterView<?>) v;
            int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
            int footers = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
            assertTrue(Math.max(position, headers) < list.getCount() - footers);
        });
    }
}
