/*
 * Covers the results screen's search, favourites, resume behaviour, Bluetooth SCO handling and
 * cache cleanup. asked drains every pending recognizer request and reports whether any was made,
 * checking that each uses RECOGNIZE_SPEECH with request code 100. shown lists the names in the
 * rendered rows. starred compares a row's star drawable with the platform's btn_star_big_on
 * resource.
 */
package com.telbevan.speak2call.pro.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;
import app.contact.AppSettings;
import com.telbevan.speak2call.pro.R;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class ResultsScreenTest extends AppTestBase {
	private ActivityController<Speak2CallResultsListViewActivity> open() {
		return Robolectric.buildActivity(Speak2CallResultsListViewActivity.class).setup();
	}

	private boolean asked(Speak2CallResultsListViewActivity a) {
		idle();
		boolean n = false;
		// n becomes true only after at least one request is taken, so it stays false when none was
		// pending.
		for (IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; n = true) {
			assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, r.intent.getAction());
			assertEquals(100, r.requestCode);
		}
		return n;
	}

	private String shown(ListView l) {
		String s = "";
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			s += ((TextView) row(l, i).findViewById(R.id.txtContact_Name)).getText() + ",";
		return s;
	}

	private void star(ListView l, int i) {
		row(l, i).findViewById(R.id.imgContact_Favorite).performClick();
	}

	private boolean starred(ListView l, int i) {
		return shadowOf(((android.widget.ImageView) row(l, i).findViewById(R.id.imgContact_Favorite)).getDrawable())
				.getCreatedFromResId() == android.R.drawable.btn_star_big_on;
	}

	/** Job 1: speak button, background search, sorted results, last query, no match and canShowResults. */
	@Test
	public void speakSearchesAndShowsResults() throws Exception {
		addPhone(4, "adam john", "555-0404", 2);
		Speak2CallResultsListViewActivity a = openResults();
		asked(a);
		a.okButton.performClick();
		assertTrue(asked(a));
		// Results for two tokens come back sorted by name, and the last query is stored as "john"
		// in lower case.
		speak(a, "John", "mary");
		assertEquals("adam john,john smith,mary jones,", shown(a.resultsList));
		assertEquals("john", AppSettings.getLastQuery(a));
		a.tabHost.setCurrentTab(1);
		a.okButton.performClick();
		asked(a);
		speak(a, "zzz");
		assertEquals(app.getString(R.string.no_results), ShadowToast.getTextOfLatestToast());
		assertEquals(0, a.tabHost.getCurrentTab());
		// A search with no match shows the no-results toast, returns to tab 0, and does not start
		// another recognition by itself.
		assertFalse(asked(a));
		a.tabHost.setCurrentTab(1);
		a.tabHost.setCurrentTab(0);
		// Leaving tab 0 and coming back to it starts a new recognition.
		assertTrue(asked(a));
	}

	/** Job 2: favourite stars, favourites tab, favourites-first opening, stars re-marked. */
	@Test
	public void starsKeepFavorites() throws Exception {
		Speak2CallResultsListViewActivity a = openResults();
		speak(a, "john", "mary");
		a.tabHost.setCurrentTab(1);
		assertEquals(app.getString(R.string.msg_NoFavoritesFound), ShadowToast.getTextOfLatestToast());
		a.tabHost.setCurrentTab(0);
		star(a.resultsList, 0);
		star(a.resultsList, 1);
		// Ids are stored comma-joined in the order starred; starring a row again removes its id.
		assertEquals("1,2", AppSettings.getSelectedContactIds(a));
		star(a.resultsList, 0);
		assertEquals("2", AppSettings.getSelectedContactIds(a));
		a.tabHost.setCurrentTab(1);
		assertEquals("mary jones,", shown(a.favoritesList));
		// Removing the star from the favourites tab also clears it in the results list once that
		// tab is shown again.
		star(a.favoritesList, 0);
		a.tabHost.setCurrentTab(0);
		assertFalse(starred(a.resultsList, 1));
		star(a.resultsList, 1);
		setting(R.string.settings_FavoritesTab_Key, true);
		// With the favourites-tab setting on, a newly opened screen starts on tab 1.
		assertEquals(1, openResults().tabHost.getCurrentTab());
	}

	/** Job 3: saved default numbers applied on resume; auto shut-down after a call. */
	@Test
	public void resumeAppliesNumbersAndShutsDown() throws Exception {
		setting(R.string.settings_AutoShutDown_Key, true);
		ActivityController<Speak2CallResultsListViewActivity> c = open();
		Speak2CallResultsListViewActivity a = c.get();
		speak(a, "mary");
		AppSettings.setSelectedNumber(a, "2", "555-0203");
		// The first resume applies the saved number but does not finish, since no call has
		// happened yet. After the call the next resume finishes the screen because auto shut-down
		// is on.
		c.pause().resume();
		assertFalse(a.isFinishing());
		a.resultsList.performItemClick(row(a.resultsList, 0), 0, 0);
		assertEquals("tel:555-0203", nextStarted().getDataString());
		c.pause().resume();
		assertTrue(a.isFinishing());
	}

	/** Job 4: Bluetooth SCO around recognition, undone with no recognizer, not during a call; cache cleared on destroy. */
	@Test
	public void bluetoothScoAndCache() throws Exception {
		setting(R.string.settings_BluetoothSco_Key, true);
		ActivityController<Speak2CallResultsListViewActivity> c = open();
		Speak2CallResultsListViewActivity a = c.get();
		AudioManager am = a.getSystemService(AudioManager.class);
		// SCO is on once the screen opens with the setting, and off after a recognition result
		// arrives.
		assertTrue(am.isBluetoothScoOn());
		speak(a, "john");
		assertFalse(am.isBluetoothScoOn());
		shadowOf(app).checkActivities(true);
		// With no recognizer resolvable, the attempt leaves SCO off.
		a.okButton.performClick();
		shadowOf(app).checkActivities(false);
		assertFalse(am.isBluetoothScoOn());
		shadowOf(a.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		// While a call is off-hook, recognition does not turn SCO on.
		a.okButton.performClick();
		assertFalse(am.isBluetoothScoOn());
		File f = new File(a.getCacheDir(), "x");
		assertTrue(f.createNewFile());
		// Destroying the screen removes files in the cache directory.
		c.destroy();
		assertFalse(f.exists());
	}
}
