/*
 * Base for Robolectric tests of the results screen. Before each test it registers
 * ContactsReplacementProvider under the contacts authority and fills it with three contacts, so
 * searches run against known data. Contact 2 has two numbers, and contact 1 also has an email.
 * Helpers write settings of any type, run pending main-looper work, and fetch the next started
 * activity. Others open the results screen, answer its recognition request and wait for the
 * search, and lay out list rows.
 */
package com.telbevan.speak2call.pro.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;


import app.contact.ContactUtils;
import contacts.replacement.ContactsReplacementProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shared set-up: the contacts replacement with a few contacts, and steps a user takes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected Application app;

	@Before
	public void setUpContacts() {
		app = RuntimeEnvironment.getApplication();
		// These static fields of ContactUtils are set afresh for each test; sdkVersion follows the
		// platform level Robolectric runs.
		ContactUtils.autoShutDown = false;
		ContactUtils.sdkVersion = android.os.Build.VERSION.SDK_INT;
		Robolectric.setupContentProvider(ContactsReplacementProvider.class, ContactsContract.AUTHORITY);
		addPhone(1, "john smith", "555-0101", Phone.TYPE_MOBILE);
		addPhone(2, "mary jones", "555-0202", Phone.TYPE_MOBILE);
		// Same id and name as the row above, which gives contact 2 a mobile and a work number.
		addPhone(2, "mary jones", "555-0203", Phone.TYPE_WORK);
		// A single-word name containing an apostrophe.
		addPhone(3, "O'Brien", "555-0303", Phone.TYPE_HOME);
		ContentValues email = new ContentValues();
		email.put(Email.CONTACT_ID, 1);
		email.put(Email.ADDRESS, "john@example.com");
		app.getContentResolver().insert(Email.CONTENT_URI, email);
	}

	protected final void addPhone(int id, String name, String number, int type) {
		ContentValues row = new ContentValues();
		row.put(Phone.CONTACT_ID, id);
		row.put(Phone.DISPLAY_NAME, name);
		row.put(Phone.NUMBER, number);
		row.put(Phone.TYPE, type);
		app.getContentResolver().insert(Phone.CONTENT_URI, row);
	}

	protected final void setting(int keyId, Object value) {
		String key = app.getString(keyId);
		android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
		// The value's class picks the typed put. Anything that is not a Boolean or an Integer is
		// cast to String, so other types throw ClassCastException.
		if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
		else if (value instanceof Integer) editor.putInt(key, (Integer) value);
		else editor.putString(key, (String) value);
		editor.commit();
	}

	protected final void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected final Intent nextStarted() {
		// Runs pending main-looper work first, so activities started by posted tasks are recorded.
		idle();
		return shadowOf(app).getNextStartedActivity();
	}

	/** Opens the results screen, which starts recognition at once. */
	protected final Speak2CallResultsListViewActivity openResults() {
		return Robolectric.buildActivity(Speak2CallResultsListViewActivity.class).setup().get();
	}

	/** Answers the screen's recognition request with the phrases and waits for the search. */
	protected final void speak(Speak2CallResultsListViewActivity activity, String... phrases) throws Exception {
		Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList(phrases)));
		// Cleared so the loop below can tell when the search has set a new adapter.
		activity.resultsAdapter = null;
		shadowOf(activity).receiveResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), Activity.RESULT_OK, data);
		// Polls up to 500 times at 10 ms, about five seconds, running main-looper work each time
		// because the search runs on another thread. On timeout it returns without an error and
		// leaves resultsAdapter null.
		for (int i = 0; i < 500 && activity.resultsAdapter == null; i++) {
			Thread.sleep(10);
			idle();
		}
	}

	/** The row view at a position of a list, laid out as the user sees it. */
	protected final View row(ListView list, int position) {
		ShadowListView shadow = shadowOf(list);
		// The ListView has no children until it is populated, so getChildAt would return null
		// without this step.
		shadow.populateItems();
		return list.getChildAt(position);
	}
}
