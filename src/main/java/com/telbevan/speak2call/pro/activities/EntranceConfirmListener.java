/*
 * Handles a confirm button: it marks the dialog as seen through the helper, then asks the activity
 * for language details, the same steps the change log OK button takes.
 */
package com.telbevan.speak2call.pro.activities;

import android.content.DialogInterface;

import app.contact.DialogHelper;

final class EntranceConfirmListener implements DialogInterface.OnClickListener 
{
	final EntranceActivity activity;
	private final DialogHelper dialogHelper;

	EntranceConfirmListener(EntranceActivity itsMainActivity, DialogHelper itsHelper) 
	{
		activity = itsMainActivity;
		dialogHelper = itsHelper;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		dialogHelper.markAsSeen();
		activity.requestLanguageDetails();
	}
}
