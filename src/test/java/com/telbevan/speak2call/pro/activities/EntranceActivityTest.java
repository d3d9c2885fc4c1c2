/*
 * Tests EntranceActivity's start-up sequence. The change log appears when the stored version
 * differs, then the welcome prompt, language discovery from the recognizer, language choice and
 * import of the s2c settings file. start builds the activity and idles so posted work and
 * broadcasts finish before assertions read the latest dialog. seen stores change log version "1.0"
 * so tests not about the log begin at the welcome prompt. Preferences are read back by their
 * literal key names.
 */
package com.telbevan.speak2call.pro.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.widget.ListView;
import app.contact.ContactUtils;
import com.telbevan.speak2call.pro.R;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class EntranceActivityTest extends AppTestBase {
	private EntranceActivity start() {
		EntranceActivity a = Robolectric.buildActivity(EntranceActivity.class).setup().get();
		// Drains the main looper so a dialog or intent posted during start-up exists before the
		// test inspects it.
		idle();
		return a;
	}

	private AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	private void click(int which) {
		dialog().getButton(which).performClick();
		idle();
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app);
	}

	private void assertWelcome() {
		assertEquals(app.getString(R.string.msg_Welcome), shadowOf(dialog()).getTitle());
	}

	private void seen() {
		setting(R.string.settings_ChangeLogVersion_Key, "1.0");
	}

	private void assertResults() {
		assertEquals(Speak2CallResultsListViewActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	/** Job 1: change log, Show full, OK, none next start. */
	@Test
	public void changeLog() {
		String log = "- Speak a name to call or text\n- Favorites\n- Countdown timer";
		start();
		assertEquals(log, message());
		click(AlertDialog.BUTTON_NEGATIVE);
		// The negative button expands the message to every version, each under its version
		// heading, oldest last.
		assertEquals("1.0\n" + log + "\n\n0.9\n- First test release", message());
		click(AlertDialog.BUTTON_POSITIVE);
		assertWelcome();
		// OK stores the current version. Setting "0.9" brings the short log back, and the third
		// start, with "1.0" stored, goes straight to the welcome prompt.
		assertEquals("1.0", prefs().getString("changeLogVersion", ""));
		setting(R.string.settings_ChangeLogVersion_Key, "0.9");
		start();
		assertEquals(log, message());
		click(AlertDialog.BUTTON_POSITIVE);
		assertWelcome();
		start();
		assertWelcome();
	}

	/** Job 2: languages saved from the recognizer. */
	@Test
	public void languageDetails() {
		seen();
		start();
		// With no receiver answering, the default five-language list is stored.
		assertEquals("en,fr,de,es,it", prefs().getString("languages", null));
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context c, Intent i) {
				// Answers the language-details broadcast through its result extras; the activity
				// stores the returned codes joined by commas.
				getResultExtras(true).putStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, new ArrayList<>(List.of("fr", "de")));
			}
		}, new IntentFilter(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), Context.RECEIVER_EXPORTED);
		// Clears the tracked dialogs so assertWelcome reads the dialog from this start, not an
		// earlier one.
		ShadowDialog.reset();
		start();
		assertEquals("fr,de", prefs().getString("languages", null));
		assertWelcome();
	}

	/** Job 3: welcome prompt and language list. */
	@Test
	public void welcomePrompt() {
		seen();
		start();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertResults();
		EntranceActivity a = start();
		click(AlertDialog.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		// The language screen is started for a result with request code 1.
		assertEquals(1, r.requestCode);
		ListView list = Robolectric.buildActivity(Speak2Call_LanguageActivity.class, r.intent).setup().get().findViewById(R.id.lv_languages);
		// Position 1 shows the display name for "fr"; clicking it stores "fr" and finishes the
		// language screen.
		assertEquals(ContactUtils.getLanguageName("fr"), list.getItemAtPosition(1));
		list.performItemClick(row(list, 1), 1, 1);
		assertEquals("fr", prefs().getString("language", null));
		assertTrue(((android.app.Activity) list.getContext()).isFinishing());
		// Delivering result code 0 with no data still moves on to the results screen.
		shadowOf(a).receiveResult(r.intent, 0, null);
		assertResults();
		ShadowDialog.reset();
		start();
		// Once a language is stored, start-up shows no dialog and goes straight to results.
		assertNull(dialog());
		assertResults();
	}

	/** Job 4: s2c settings file import. */
	@Test
	public void settingsFile() throws Exception {
		// Reflection sets the private static storageMounted to true so the import reads the file;
		// the earlier value is restored in finally.
		Field mounted = ContactUtils.class.getDeclaredField("storageMounted");
		mounted.setAccessible(true);
		Object was = mounted.get(null);
		mounted.set(null, true);
		File f = new File(Environment.getExternalStorageDirectory(), "s2c");
		try {
			seen();
			// Each line is key, "_=_", value; the three keys come back as boolean, int and string.
			Files.writeString(f.toPath(), "autoAction_=_true\ncounter_=_7\ntimerTime_=_3000\n");
			start();
			assertTrue(prefs().getBoolean("autoAction", false));
			assertEquals(7, prefs().getInt("counter", 0));
			assertEquals("3000", prefs().getString("timerTime", null));
			// The file is deleted after import. A second file written afterward leaves the counter
			// at 7, so it is not applied on the next start.
			assertFalse(f.exists());
			Files.writeString(f.toPath(), "counter_=_9\n");
			start();
			assertEquals(7, prefs().getInt("counter", 0));
		} finally {
			mounted.set(null, was);
			f.delete();
		}
	}
}
