/*
 * Exercises the preference, About, suggestions and voice-command screens, each built and set up
 * fresh by open. Preference listeners are invoked directly on the preference objects instead of
 * through clicks on the list.
 */
package com.telbevan.speak2call.pro.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.*;
import app.contact.ContactUtils;
import com.telbevan.speak2call.pro.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class SettingsScreensTest extends AppTestBase {
	private <T extends Activity> T open(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	/** Job 5: settings timer, languages, About, change log. */
	@Test
	public void preferences() {
		setting(R.string.settings_Languages_Key, "en,fr");
		Speak2Call_PreferenceActivity a = open(Speak2Call_PreferenceActivity.class);
		Preference p = a.findPreference("timerTime");
		assertEquals("No timer", p.getSummary());
		// The listener accepts "3000" and the summary changes from "No timer" to "3 secs".
		assertTrue(p.getOnPreferenceChangeListener().onPreferenceChange(p, "3000"));
		assertEquals("3 secs", p.getSummary());
		ListPreference lang = (ListPreference) a.findPreference("language");
		// The language list is built from the stored "en,fr": entries are display names and values
		// are codes, in the same order.
		assertArrayEquals(new CharSequence[] {ContactUtils.getLanguageName("en"), ContactUtils.getLanguageName("fr")}, lang.getEntries());
		assertArrayEquals(new CharSequence[] {"en", "fr"}, lang.getEntryValues());
		p = a.findPreference("about");
		p.getOnPreferenceClickListener().onPreferenceClick(p);
		assertEquals(Speak2Call_AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
		p = a.findPreference("changeLog");
		p.getOnPreferenceClickListener().onPreferenceClick(p);
		// The change log opened from settings shows every version in full, not the short form
		// shown at start-up.
		assertEquals("1.0\n- Speak a name to call or text\n- Favorites\n- Countdown timer\n\n0.9\n- First test release",
				shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	/** Job 6: About version and feedback mail. */
	@Test
	public void about() {
		Speak2Call_AboutActivity a = open(Speak2Call_AboutActivity.class);
		// The version text is "version " followed by the version name.
		assertEquals("version 1.0", ((android.widget.TextView) a.findViewById(R.id.txt_About_Version)).getText().toString());
		a.findViewById(R.id.img_About_Email).performClick();
		Intent mail = nextStarted();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The About screen finishes right after starting the feedback mail.
		assertTrue(a.isFinishing());
	}

	/** Job 7: suggestion mail, thanks, no mail app, cancel. */
	@Test
	public void suggestions() {
		Speak2Call_SuggestionsActivity a = open(Speak2Call_SuggestionsActivity.class);
		a.subjectField.setText("Hi");
		a.suggestionField.setText("Great app");
		a.sendButton.performClick();
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		// The suggestion mail is started for result code 17. RESULT_OK shows the thanks toast and
		// finishes the screen.
		assertEquals(17, r.requestCode);
		assertEquals("Hi", r.intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Great app", r.intent.getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
		assertEquals("Thanks for your suggestion!", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		a = open(Speak2Call_SuggestionsActivity.class);
		shadowOf(app).checkActivities(true);
		a.sendButton.performClick();
		shadowOf(app).checkActivities(false);
		// With no mail app resolvable, sending shows the error toast and the screen stays open
		// until Cancel.
		assertEquals("An error occurred while trying to send the email", ShadowToast.getTextOfLatestToast());
		a.cancelButton.performClick();
		assertTrue(a.isFinishing());
	}

	/** Job 8: voice command start and EasyTracker. */
	@Test
	public void voiceCommand() {
		Activity v = open(Speak2Call_VoiceCommandActivity.class);
		ContactUtils.speechActive = false;
		assertTrue(v.isFinishing());
		Intent i = nextStarted();
		assertEquals(EntranceActivity.class.getName(), i.getComponent().getClassName());
		// EasyTracker logs start and stop entries for EntranceActivity, in that order.
		Robolectric.buildActivity(EntranceActivity.class, i).setup().stop();
		assertEquals("activityStart EntranceActivity", ShadowLog.getLogsForTag("EasyTracker").get(0).msg);
		assertEquals("activityStop EntranceActivity", ShadowLog.getLogsForTag("EasyTracker").get(1).msg);
	}
}
