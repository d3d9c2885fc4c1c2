/*
 * Tests dialogs the results screen shows before or instead of speech recognition. The dialogs are
 * the rating prompt, the sort choice after failed recognition, the voice search install offer and
 * the no-network notice. choose picks a list item from the latest dialog, or dismisses it when
 * given a negative index. resetSdk runs after each test because installAndNoNetworkPrompts lowers
 * the static ContactUtils.sdkVersion to 15, which would otherwise carry into later tests.
 */
package com.telbevan.speak2call.pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import app.contact.ContactUtils;
import com.telbevan.speak2call.pro.R;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PromptsTest extends AppTestBase {
	@After
	public void resetSdk() {
		ContactUtils.sdkVersion = Build.VERSION.SDK_INT;
	}

	/** Job 4: above 25 calls the rating prompt comes first; each choice and a dismissal. */
	@Test
	public void ratingPrompt() {
		String rec = RecognizerIntent.ACTION_RECOGNIZE_SPEECH, store = Intent.ACTION_VIEW + app.getString(R.string.application_path);
		// Each row is the choice, the expected intent as action plus data, and the counter
		// afterward. Item 1 opens the store and sets -1; item 0 and a dismissal start recognition
		// and set 0; item 2 starts recognition and sets -1.
		Object[][] cases = {{1, store, -1}, {0, rec, 0}, {-1, rec, 0}, {2, rec, -1}};
		for (Object[] c : cases) {
			// Drops intents left from the previous case so nextStarted sees only this one.
			shadowOf(app).clearNextStartedActivities();
			setting(R.string.settings_Counter_Key, 26);
			openResults();
			// The rating prompt comes first, so nothing has been started before a choice is made.
			assertNull(nextStarted());
			choose((Integer) c[0]);
			Intent i = nextStarted();
			assertEquals(c[1], i.getAction() + (i.getData() == null ? "" : i.getData()));
			assertEquals(c[2], counter(R.string.settings_Counter_Key));
		}
	}

	/** Job 5: a failed recognition offline offers the sort choice and stores it; a cancelled one does not. */
	@Test
	public void sortChoiceAfterFailedRecognition() {
		offline();
		Speak2CallResultsListViewActivity a = openResults();
		nextStarted();
		Intent rec = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		shadowOf(a).receiveResult(rec, Activity.RESULT_CANCELED, null);
		assertNull(ShadowDialog.getLatestDialog());
		a.startVoiceRecognition();
		shadowOf(a).receiveResult(rec, Activity.RESULT_FIRST_USER, null);
		choose(1);
		idle();
		// The sort method is stored as the chosen item's index, here 1.
		assertEquals(1, counter(R.string.settings_SortMethod_Key));
	}

	/** Job 6: no recognizer offers the voice search install; below API 16 offline shows the no-network dialog. */
	@Test
	public void installAndNoNetworkPrompts() {
		// checkActivities(true) makes starting an unresolvable activity fail, standing in for a
		// missing recognizer. It is turned off again so the dialog's button can start the install
		// link.
		shadowOf(app).checkActivities(true);
		openResults();
		shadowOf(app).checkActivities(false);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.msg_GoogleRecognitionInstall_Title), shadowOf(d).getTitle());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(app.getString(R.string.voiceSearch_path), nextStarted().getDataString());
		// With the SDK level at 15 and no network, no recognition starts and the no-network dialog
		// appears.
		ContactUtils.sdkVersion = 15;
		offline();
		openResults();
		assertNull(nextStarted());
		d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.msg_noInternetConnection_Title), shadowOf(d).getTitle());
	}

	private void choose(int item) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		if (item < 0) d.dismiss();
		else d.getListView().performItemClick(null, item, item);
	}

	private void offline() {
		// A null active network info makes the device look offline.
		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	private int counter(int key) {
		// The default 99 tells an unset key apart from stored values such as 0 and -1.
		return PreferenceManager.getDefaultSharedPreferences(app).getInt(app.getString(key), 99);
	}
}
