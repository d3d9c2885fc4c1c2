/*
 * Routes clicks on the phone number screen: the close button or a tap on the main layout closes
 * it, and the name or operation icon opens the contact.
 */
package com.telbevan.speak2call.pro.activities;

import android.view.View;

final class PhoneNumberClickListener implements View.OnClickListener 
{
	final PhoneNumberActivity activity;
	
	PhoneNumberClickListener(PhoneNumberActivity itsActivity)
	{
		activity = itsActivity;
	}
	
	public final void onClick(View v) 
	{
		if(v==activity.closeButton || v==activity.mainLayout)
		{
			activity.finish();
		}
		else if(v==activity.nameView || v==activity.operationIcon)
		{
			activity.contact.viewContact(activity);
		}
	}

}
