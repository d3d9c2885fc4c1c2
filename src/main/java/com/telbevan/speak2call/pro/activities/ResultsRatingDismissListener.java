package com.telbevan.speak2call.pro.activities;

import android.content.DialogInterface;

import dialogs.ChoiceDialogHelper;
import app.contact.AppSettings;
import app.contact.ContactUtils;

final class ResultsRatingDismissListener implements DialogInterface.OnDismissListener 
{
	final Speak2CallResultsListViewActivity activity;
	private final ChoiceDialogHelper choiceDialog;
	
	ResultsRatingDismissListener(Speak2CallResultsListViewActivity itsActivity,
			ChoiceDialogHelper itsChoice)
	{
		activity = itsActivity;
		choiceDialog = itsChoice;
	}
	
	/**
	 * Runs on every dismissal, so the current selection is saved even without an explicit confirm.
	 */
	public final void onDismiss(DialogInterface dialog) 
	{
		// store the selected option
		int resultCode = choiceDialog.getSelection();
		AppSettings.setRatingChoice(activity,resultCode);
		// 1 rates the app on its store page; any other choice goes on to the tabs.
		if (resultCode == 1) {
			ContactUtils.openApplicationPage(activity);
		} else{
			activity.updateTabSelection();
		}
	}
}
