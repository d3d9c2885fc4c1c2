/*
 * Starts voice recognition when the speak button is tapped; it first allows results on the
 * activity and switches the button to its pressed image. Other views are ignored.
 */
package com.telbevan.speak2call.pro.activities;

import android.view.View;

import com.telbevan.speak2call.pro.R;

final class ResultsSpeakClickListener implements View.OnClickListener 
{
	final Speak2CallResultsListViewActivity activity;
	
	ResultsSpeakClickListener(Speak2CallResultsListViewActivity itsActivity)
	{
		activity = itsActivity;
	}
	
	public final void onClick(View v) 
	{
		if(v==activity.okButton)
		{
			// start speech recognition
			activity.allowResults();
			activity.okButton.setImageResource(R.drawable.s2c_pressed);
			activity.startVoiceRecognition();
		}
	}

}
