// Stand-in for Baidu LocationClient: the fix is System property standin.location = "lat,lon,province,city" (e.g. "39.91,116.40,北京市,北京市"); start() reports it to the listeners on the main thread, again every scan span (>= 1000 ms) until stop(); unset, nothing is reported.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable fix = new Runnable() {
		@Override
		public void run() {
			String place = System.getProperty("standin.location");
			if (!started || place == null) {
				return;
			}
			String[] f = place.split(",", 4);
			boolean addr = "all".equals(option.addrType);
			BDLocation location = new BDLocation(Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()),
					addr ? f[2].trim() : null, addr ? f[3].trim() : null);
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				main.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			main.post(fix);
		}
	}

	public void stop() {
		started = false;
		main.removeCallbacks(fix);
	}
}
