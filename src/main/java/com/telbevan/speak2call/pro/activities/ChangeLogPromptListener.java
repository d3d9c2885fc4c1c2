/*
 * Responds to a dialog button by opening the change log dialog, whose OK button is handled by
 * ChangeLogOkListener built with the same DialogHelper and this listener as its parent.
 */
package com.telbevan.speak2call.pro.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.contact.DialogHelper;

import com.telbevan.speak2call.pro.R;

final class ChangeLogPromptListener implements DialogInterface.OnClickListener 
{
	final EntranceActivity activity;
	private final DialogHelper dialogHelper;

	ChangeLogPromptListener(EntranceActivity itsMainActivity, DialogHelper itsHelper) 
	{
		activity = itsMainActivity;
		dialogHelper = itsHelper;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		AlertDialog.Builder changeLogDialog = dialogHelper.getChangeLogBuilder();
		// The OK listener gets this listener to reach the activity, and the shared helper so that
		// marking as seen acts on the same helper.
		changeLogDialog.setPositiveButton(activity.getResources().getString(R.string.changelog_ok_button), new ChangeLogOkListener(this, dialogHelper));
		changeLogDialog.show();
	}
}
