/*
 * Handles clicks on the about screen: only the email button reacts, sending an email and then
 * closing the screen.
 */
package com.telbevan.speak2call.pro.activities;

import android.view.View;

final class AboutClickListener implements View.OnClickListener 
{
	final Speak2Call_AboutActivity activity;
	
	AboutClickListener(Speak2Call_AboutActivity itsActivity)
	{
		activity = itsActivity;
	}
	
	public final void onClick(View v) 
	{
		if(v==activity.emailButton)
		{
			activity.sendEmail();
			activity.finish();
		}
	}
}
