package com.telbevan.speak2call.pro.activities;

import android.content.DialogInterface;
import android.content.Intent;

final class EntranceDialogListener implements DialogInterface.OnClickListener 
{
	final EntranceActivity activity;

	EntranceDialogListener(EntranceActivity itsMainActivity) 
	{
		activity = itsMainActivity;
	}

	@Override
	public final void onClick(android.content.DialogInterface dialog, int which) 
	{
		// Positive opens the language picker with the welcome request code. Negative, neutral or
		// any other button goes straight to results.
		if(which == DialogInterface.BUTTON_POSITIVE){
			activity.startActivityForResult(new Intent(activity, Speak2Call_LanguageActivity.class), activity.resultCodeWelcome);
		} else {
			activity.startResultsActivity();
		}
	}
}
