/*
 * Handles clicks on the about and change log preferences by key, opening the about screen or
 * showing the change log dialog.
 */
package com.telbevan.speak2call.pro.activities;

import android.content.res.Resources;
import android.preference.Preference;

import app.contact.ContactUtils;
import app.contact.DialogHelper;
import app.contact.ProductType;

import com.telbevan.speak2call.pro.R;

final class PreferenceClickListener implements Preference.OnPreferenceClickListener 
{
	final Speak2Call_PreferenceActivity activity;

	PreferenceClickListener(Speak2Call_PreferenceActivity itsActivity) 
	{
		activity = itsActivity;
	}
	
	public final boolean onPreferenceClick(Preference preference) 
	{
		boolean result=false;
		Resources res = activity.getResources();
        if(preference.getKey().equals(res.getString(R.string.settings_About_Key))){
        	ContactUtils.openAbout(activity);
        	result = true;
		} else if(preference.getKey().equals(res.getString(R.string.settings_ChangeLog_Key))){
			// A fresh helper is built on each click, tied to the pro product type.
			DialogHelper dialogHelper = new DialogHelper(activity, ProductType.SPEAK2CALL_PRO);
			dialogHelper.getChangeLogDialog().show();
			result = true;
		}
        // True marks the click as handled; for any other key false lets the default handling run.
        return result;
	}

	
}
