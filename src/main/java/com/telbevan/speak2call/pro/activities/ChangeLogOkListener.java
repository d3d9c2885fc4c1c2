/*
 * Handles the OK button of the change log dialog: it records the dialog as seen, then asks the
 * entrance activity for language details.
 */
package com.telbevan.speak2call.pro.activities;

import android.content.DialogInterface;

import app.contact.DialogHelper;

final class ChangeLogOkListener implements DialogInterface.OnClickListener 
{
	final ChangeLogPromptListener parentListener;
	private final DialogHelper dialogHelper;

	ChangeLogOkListener(ChangeLogPromptListener itsParentListener, DialogHelper itsHelper) 
	{
		parentListener = itsParentListener;
		dialogHelper = itsHelper;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		dialogHelper.markAsSeen();
		// The activity is reached through the prompt listener that created this one, so both act
		// on the same activity.
		parentListener.activity.requestLanguageDetails();
	}
}
