/*
 * Checks the results screen's menus: the popup opened from a contact's picture, the overflow popup
 * behind settingsButton with its pressed icon, and the options menu. The field a is shared so four
 * can serve both the overflow and options tests. four drives items 0 to 3 through a
 * caller-supplied click. It checks, in order: settings, a share chooser, suggestions and the store
 * link.
 */
package com.telbevan.speak2call.pro.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import com.telbevan.speak2call.pro.R;
import java.util.Arrays;
import java.util.function.IntConsumer;
import org.junit.Test;

public class MenusTest extends AppTestBase {
	private Speak2CallResultsListViewActivity a;

	/** Job 1: the contact picture opens the quick action menu, whose items act. */
	@Test
	public void pictureOpensQuickActions() throws Exception {
		a = openResults();
		// Discards the recognizer request started when the screen opens.
		nextStarted();
		speak(a, "john");
		ViewGroup m = pictureMenu();
		// Each expected string joins action, data and the email extra array, with "null" where a
		// part is absent.
		String[] want = {"android.intent.action.CALL tel:555-0101 null", "android.intent.action.SENDTO smsto:555-0101 null",
				"android.intent.action.VIEW content://com.android.contacts/contacts/1 null", "android.intent.action.SEND null [john@example.com]"};
		assertEquals(4, m.getChildCount());
		for (int n = 0; n < 4; n++) {
			m.getChildAt(n).performClick();
			Intent i = nextStarted();
			assertEquals(want[n], i.getAction() + " " + i.getData() + " " + Arrays.toString(i.getStringArrayExtra(Intent.EXTRA_EMAIL)));
		}
		speak(a, "mary");
		// The other contact's picture menu has three items instead of four.
		assertEquals(3, pictureMenu().getChildCount());
	}

	/** Job 2: the settings button's overflow menu, its pressed icon, and the suggestions button. */
	@Test
	public void overflowMenu() {
		a = openResults();
		nextStarted();
		four(n -> {
			a.settingsButton.performClick();
			// The icon shows its pressed state while the popup is open and returns to normal after
			// an item click or a dismissal.
			assertEquals(R.drawable.ic_action_overflow_pressed, icon());
			popup().getChildAt(n).performClick();
			assertEquals(R.drawable.ic_action_overflow, icon());
		});
		a.settingsButton.performClick();
		shadowOf(app).getLatestPopupWindow().dismiss();
		assertEquals(R.drawable.ic_action_overflow, icon());
		a.suggestionsButton.performClick();
		assertEquals(Speak2Call_SuggestionsActivity.class.getName(), cls());
	}

	/** Job 3: the options menu offers the same four. */
	@Test
	public void optionsMenu() {
		a = openResults();
		nextStarted();
		int[] ids = {R.id.menu_settings, R.id.menu_share, R.id.menu_suggestions, R.id.menu_checkForUpdates};
		four(n -> shadowOf(a).clickMenuItem(ids[n]));
	}

	private void four(IntConsumer click) {
		// The share text and the update link both carry application_path.
		String path = a.getString(R.string.application_path);
		click.accept(0);
		assertEquals(Speak2Call_PreferenceActivity.class.getName(), cls());
		click.accept(1);
		Intent i = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		// The chooser wraps the real SEND intent in EXTRA_INTENT, so the share text is checked on
		// the inner intent.
		i = i.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + path, i.getAction() + i.getStringExtra(Intent.EXTRA_TEXT));
		click.accept(2);
		assertEquals(Speak2Call_SuggestionsActivity.class.getName(), cls());
		click.accept(3);
		i = nextStarted();
		assertEquals(Intent.ACTION_VIEW + path, i.getAction() + i.getData());
	}

	private ViewGroup pictureMenu() {
		row(a.resultsList, 0).findViewById(R.id.imgContact_Picture).performClick();
		return popup();
	}

	private ViewGroup popup() {
		return (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
	}

	private int icon() {
		// getCreatedFromResId tells which drawable resource the button currently shows.
		return shadowOf(a.settingsButton.getDrawable()).getCreatedFromResId();
	}

	private String cls() {
		return nextStarted().getComponent().getClassName();
	}
}
