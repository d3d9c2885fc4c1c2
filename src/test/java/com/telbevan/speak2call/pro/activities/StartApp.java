/*
 * Runs a walk-through that prints each step instead of asserting. It accepts the change log,
 * declines the welcome prompt, builds the results screen from the intent that prompt starts, and
 * speaks a name. Each dialog is read from ShadowDialog.getLatestDialog right after the previous
 * click, so the clicks must happen in this order.
 */
package com.telbevan.speak2call.pro.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app from EntranceActivity as a new user would, with the contacts replacement
 * holding a few contacts, and prints what each screen shows.
 */
public class StartApp extends AppTestBase {
	@Test
	public void start() throws Exception {
		EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("Change log: " + shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the welcome prompt be shown before it is read as the latest dialog.
		idle();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("Prompt: " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent results = nextStarted();
		System.out.println("Opens: " + results.getComponent().getShortClassName());
		Speak2CallResultsListViewActivity screen = Robolectric.buildActivity(Speak2CallResultsListViewActivity.class, results).setup().get();
		// The first intent the results screen starts is printed as the recognition request.
		System.out.println("Recognition: " + nextStarted().getAction());
		speak(screen, "mary");
		// Prints the name of each contact the adapter holds after the spoken search.
		for (int i = 0; i < screen.resultsAdapter.getCount(); i++) {
			System.out.println("Result: " + ((app.contact.Contact) screen.resultsAdapter.getItem(i)).getDisplayName());
		}
	}
}
