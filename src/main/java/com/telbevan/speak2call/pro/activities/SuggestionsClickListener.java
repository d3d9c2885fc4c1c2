/*
 * Handles the suggestions screen's buttons: cancel shows its pressed image and closes the screen,
 * and send shows its pressed image and passes the activity to sendSuggestion.
 */
package com.telbevan.speak2call.pro.activities;

import android.view.View;

import com.telbevan.speak2call.pro.R;

final class SuggestionsClickListener implements View.OnClickListener 
{
	final Speak2Call_SuggestionsActivity activity;

	SuggestionsClickListener(Speak2Call_SuggestionsActivity itsActivity) 
	{
		activity = itsActivity;
	}

	public final void onClick(View v) 
	{
		if(v==activity.cancelButton)
		{
			activity.cancelButton.setImageResource(R.drawable.ic_action_cancel_pressed);
			activity.finish();
		}
		else if(v==activity.sendButton)
		{
			activity.sendButton.setImageResource(R.drawable.ic_action_tick_pressed);
			// If sending fails the screen stays open with the send button still showing its
			// pressed image.
			Speak2Call_SuggestionsActivity.sendSuggestion(activity);
		}
	}

}
