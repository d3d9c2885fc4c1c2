// Stand-in for Google's analytics EasyTracker, which no package registry serves.
// It sends nothing; it only logs that it was reached.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public final void activityStart(Activity activity) {
		Log.d("EasyTracker", "activityStart " + activity.getClass().getSimpleName());
	}

	public final void activityStop(Activity activity) {
		Log.d("EasyTracker", "activityStop " + activity.getClass().getSimpleName());
	}
}
