/*
 * Drives the results screen's calling paths: the countdown dialog, default actions that run at
 * once, row taps and long presses, the phone number picker and the call counter. Each test sets
 * preferences first and then calls find, which opens the results screen, drops every intent
 * already started and speaks a name. Because of that, later assertions see only the intents caused
 * by the action under test. started takes the next started intent and checks its action and data
 * together, so tests must take intents in the order the app fires them. The countdown tests rely
 * on real time passing, hence the sleeps.
 */
package com.telbevan.speak2call.pro.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;
import actions.ResultAction;
import app.contact.AppSettings;
import app.contact.ContactUtils;
import com.telbevan.progresswheel.ProgressWheel;
import com.telbevan.speak2call.pro.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CallingTest extends AppTestBase {
	private Speak2CallResultsListViewActivity find(String name) throws Exception {
		Speak2CallResultsListViewActivity a = openResults();
		while (nextStarted() != null);
		speak(a, name);
		return a;
	}

	private Intent started(String action, String uri) {
		Intent i = nextStarted();
		// Concatenating action and data checks both in one assertion; a null data value shows as
		// "null" in the string instead of throwing.
		assertEquals(action + uri, i.getAction() + i.getData());
		return i;
	}

	private void tap(ListView l, int p) {
		// The rendered row view is passed, and the position doubles as the item id.
		l.performItemClick(row(l, p), p, p);
	}

	private void hold(Speak2CallResultsListViewActivity a) {
		// Calls the list's long-click listener directly for row 0 with id 0, standing in for a
		// long press on the first result.
		a.resultsList.getOnItemLongClickListener().onItemLongClick(a.resultsList, row(a.resultsList, 0), 0, 0);
	}

	private void close(Dialog d, int button) throws Exception {
		d.findViewById(button).performClick();
		idle();
		assertFalse(d.isShowing());
		Thread.sleep(50);
	}

	private Dialog dialog() {
		// Asserting isShowing keeps an older, already closed dialog from being returned as the
		// current one.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		return d;
	}

	private PhoneNumberActivity pick(Intent i) {
		// Builds a fresh picker each time from the given intent, which is how phonePicker reopens
		// it after an earlier instance finished.
		return Robolectric.buildActivity(PhoneNumberActivity.class, i).setup().get();
	}

	private int count() {
		// Reads the call counter, giving 0 when it was never stored.
		return PreferenceManager.getDefaultSharedPreferences(app).getInt(app.getString(R.string.settings_Counter_Key), 0);
	}

	/** Job 1: one match with a timer shows the countdown, which calls when it completes. */
	@Test
	public void countdownCalls() throws Exception {
		setting(R.string.settings_AutoAction_Key, true);
		// The timer value is milliseconds as a string: "3000" is the 3 second countdown that the
		// preferences screen summarises as "3 secs".
		setting(R.string.settings_timerTime_Key, "3000");
		find("john");
		Dialog d = dialog();
		assertEquals("john smith\n555-0101", ((TextView) d.findViewById(R.id.txtWaitCall_Contact)).getText().toString());
		ProgressWheel w = d.findViewById(R.id.progressBarTwo);
		Thread.sleep(300);
		assertNull(nextStarted());
		// After about 300 ms of a 3000 ms countdown no call has started, and the wheel has moved
		// but is still below 300.
		assertTrue(w.getProgress() > 0 && w.getProgress() < 300);
		// Polls every 10 ms for up to 900 rounds, about 9 s, using peek so the intent is not
		// consumed before started reads it.
		for (int n = 0; n < 900 && shadowOf(app).peekNextStartedActivity() == null; n++) Thread.sleep(10);
		started(Intent.ACTION_CALL, "tel:555-0101");
		assertFalse(d.isShowing());
	}

	/** Job 1: OK on the countdown calls at once, Cancel or dismissal places no call. */
	@Test
	public void okCallsCancelDoesNot() throws Exception {
		setting(R.string.settings_timerTime_Key, "3000");
		Speak2CallResultsListViewActivity a = find("john");
		// AutoAction is off here, so the countdown appears only through the long press.
		hold(a);
		close(dialog(), R.id.btnWaitCallOK);
		started(Intent.ACTION_CALL, "tel:555-0101");
		hold(a);
		close(dialog(), R.id.btnWaitCallCancel);
		hold(a);
		dialog().dismiss();
		idle();
		// Sleeps past the 3000 ms timer so that a countdown still running after Cancel or
		// dismissal would have placed its call by now.
		Thread.sleep(3500);
		assertNull(nextStarted());
	}

	/** Job 1: with no timer the default action runs at once: CALL calls, SMS texts. */
	@Test
	public void noTimerCallsOrTexts() throws Exception {
		setting(R.string.settings_AutoAction_Key, true);
		Speak2CallResultsListViewActivity a = find("john");
		started(Intent.ACTION_CALL, "tel:555-0101");
		setting(R.string.settings_DefaultAction_Key, "SMS");
		// Speaks again on the same screen without reopening it, so the SMS default is picked up by
		// the next search.
		speak(a, "john");
		started(Intent.ACTION_SENDTO, "smsto:555-0101");
	}

	/** Job 2: a tap or long press calls a one-number contact, or opens the picker. */
	@Test
	public void rowTapAndLongPress() throws Exception {
		Speak2CallResultsListViewActivity a = find("john");
		tap(a.resultsList, 0);
		started(Intent.ACTION_CALL, "tel:555-0101");
		hold(a);
		started(Intent.ACTION_CALL, "tel:555-0101");
		// This contact has two numbers, so a tap opens the picker instead of calling.
		speak(a, "mary");
		tap(a.resultsList, 0);
		Intent i = nextStarted();
		assertEquals(PhoneNumberActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(ResultAction.CALL, i.getSerializableExtra("OperationType"));
		assertEquals(a.resultsAdapter.getItem(0), i.getSerializableExtra("Contact"));
		hold(a);
		assertEquals(i.getComponent(), nextStarted().getComponent());
	}

	/** Job 3: the picker lists, calls, texts, closes, opens the contact and saves a number. */
	@Test
	public void phonePicker() throws Exception {
		Speak2CallResultsListViewActivity a = find("mary");
		tap(a.resultsList, 0);
		Intent i = nextStarted();
		PhoneNumberActivity p = pick(i);
		assertEquals("mary jones", p.nameView.getText().toString());
		for (int n = 0; n < 2; n++) {
			String shown = "";
			for (int v : new int[] {R.id.txtPhone_Number, R.id.txtPhone_Type})
				shown += ((TextView) row(p.phoneList, n).findViewById(v)).getText() + " ";
			// Each picker row shows number then type; row 0 is the mobile number and row 1 the
			// work number.
			assertEquals(n == 0 ? "555-0202 Mobile " : "555-0203 Work ", shown);
		}
		tap(p.phoneList, 1);
		started(Intent.ACTION_CALL, "tel:555-0203");
		assertTrue(p.isFinishing());
		p = pick(i);
		p.closeButton.performClick();
		assertTrue(p.isFinishing());
		p = pick(i);
		p.mainLayout.performClick();
		assertTrue(p.isFinishing());
		pick(i).nameView.performClick();
		started(Intent.ACTION_VIEW, "content://com.android.contacts/contacts/2");
		p = pick(i);
		// Tapping the primary icon on row 1 stores that number as the default for contact id "2".
		// After that, a tap on the results row calls it directly without the picker.
		row(p.phoneList, 1).findViewById(R.id.imgPhone_Primary).performClick();
		assertEquals("555-0203", AppSettings.getSelectedNumbers(app).get("2"));
		speak(a, "mary");
		tap(a.resultsList, 0);
		started(Intent.ACTION_CALL, "tel:555-0203");
		// The same picker intent is reused with the SMS operation, so tapping row 0 texts the
		// first number instead of calling it.
		tap(pick(i.putExtra("OperationType", ResultAction.SMS)).phoneList, 0);
		started(Intent.ACTION_SENDTO, "smsto:555-0202");
	}

	/** Job 4: each call raises the counter the rating prompt reads; a negative one stays. */
	@Test
	public void callCounter() throws Exception {
		// Worked case: at 25 no prompt is due; one call raises the counter to 26, and then the
		// prompt is due.
		setting(R.string.settings_Counter_Key, 25);
		Speak2CallResultsListViewActivity a = find("john");
		assertFalse(ContactUtils.shouldPromptRating(app));
		tap(a.resultsList, 0);
		assertEquals(26, count());
		assertTrue(ContactUtils.shouldPromptRating(app));
		// A counter of -1 is left unchanged by a call, so a negative value does not count up
		// toward the prompt again.
		setting(R.string.settings_Counter_Key, -1);
		tap(a.resultsList, 0);
		assertEquals(-1, count());
	}
}
