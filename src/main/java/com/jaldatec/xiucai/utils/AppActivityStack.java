/*
 * Process-wide registry of activities. Every tracked activity can be finished at exit, and a
 * separate group can be closed together with result code 9.
 */
package com.jaldatec.xiucai.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class AppActivityStack {
	private List<Activity> activities;
	private List<Activity> resultActivities;
	/**
	 * getInstance creates this lazily, without synchronization.
	 */
	private static AppActivityStack instance;

	private AppActivityStack() {
		activities = new LinkedList<Activity>();
		resultActivities = new LinkedList<Activity>();
	}

	public static AppActivityStack getInstance() {
		if (instance == null) {
			instance = new AppActivityStack();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}
	
	/** Forgets an activity that is destroyed. */
	public void removeActivity(Activity activity) {
		activities.remove(activity);
		// Removing the activity from both lists keeps finishResultActivities and exitApp from
		// touching a destroyed activity.
		resultActivities.remove(activity);
	}

	public void addResultActivity(Activity activity) {
		resultActivities.add(activity);
	}
	
	public void finishResultActivities() {
		for (Activity activity : resultActivities) {
			activity.setResult(9);
			activity.finish();
		}
		resultActivities.clear();
	}

	public void exitApp() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Each registered activity is asked to finish first, and then the process itself is
		// killed.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
