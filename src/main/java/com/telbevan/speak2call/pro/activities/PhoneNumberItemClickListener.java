/*
 * Acts on the tapped phone number with the screen's operation type, calling or texting it, and
 * closes the screen in every case.
 */
package com.telbevan.speak2call.pro.activities;

import android.view.View;
import android.widget.AdapterView;

import app.contact.PhoneNumber;

final class PhoneNumberItemClickListener implements AdapterView.OnItemClickListener 
{
	final PhoneNumberActivity activity;
	
	PhoneNumberItemClickListener(PhoneNumberActivity itsActivity)
	{
		activity = itsActivity;
	}
	
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
	{
		// With no contact or no phones nothing is dialed or sent, but the screen still closes
		// below.
		if(activity.contact!=null && activity.contact.getPhones().size()>0){
			// The position is used as an index into the contact's phone list, so that list must
			// match the rows shown.
			PhoneNumber phoneNumber = (PhoneNumber) activity.contact.getPhones().get(position);
			switch (activity.operationType){
			case CALL:
				activity.contact.callPhone(activity, phoneNumber);
				break;
			case SMS:
				activity.contact.sendSms(activity, phoneNumber);
				break;
			default:
				break;
			}
		}
		activity.finish();
	}

}
