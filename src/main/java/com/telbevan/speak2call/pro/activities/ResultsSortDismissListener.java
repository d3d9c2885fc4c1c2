/*
 * Saves the sort dialog's selection as the sort method whenever the dialog is dismissed.
 */
package com.telbevan.speak2call.pro.activities;

import android.content.DialogInterface;

import dialogs.SortChoiceDialog;
import app.contact.AppSettings;

final class ResultsSortDismissListener implements DialogInterface.OnDismissListener 
{
	final Speak2CallResultsListViewActivity activity;
	private final SortChoiceDialog sortDialog;
	
	ResultsSortDismissListener(Speak2CallResultsListViewActivity itsActivity,
			SortChoiceDialog itsSort)
	{
		activity = itsActivity;
		sortDialog = itsSort;
	}
	
	public final void onDismiss(DialogInterface dialog) 
	{
		//set sort method
		int resultCode = sortDialog.getSelection();
		// Every dismissal stores the selection, including leaving the dialog without choosing; the
		// value is saved as is, without checks.
		AppSettings.setSortMethod(activity, resultCode);
	}
}
