/*
 * Updates the summary of the timer or language preference when its value changes and accepts the
 * change; for any other preference the change is refused.
 */
package com.telbevan.speak2call.pro.activities;

import android.preference.Preference;

import app.contact.ContactUtils;

import com.telbevan.speak2call.pro.R;

final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener 
{
	final Speak2Call_PreferenceActivity activity;
	private final Preference timerPreference;
	private final Preference regionPreference;

	PreferenceChangeListener(Speak2Call_PreferenceActivity itsActivity, Preference itsTimer, Preference itsRegion) 
	{
		activity = itsActivity;
		timerPreference = itsTimer;
		regionPreference = itsRegion;
	}

	
	public final boolean onPreferenceChange(Preference preference, Object newValue) 
	{
		boolean result=false;
		//timer
		if(preference.getKey().equals(timerPreference.getKey())){
			// The new value arrives as text holding milliseconds; a non-numeric value throws
			// NumberFormatException here.
			int timespan = Integer.valueOf(newValue.toString());
			// Zero shows the no-timer text; otherwise whole seconds are shown, e.g. 5000 gives "5
			// secs" and 1000 gives "1 sec".
			timerPreference.setSummary(timespan==0?activity.getResources().getString(R.string.NoTimer):String.format("%s %s", String.valueOf(timespan/1000), timespan==1000?"sec":"secs"));
			result=true;
		} else if(preference.getKey().equals(regionPreference.getKey())){
			regionPreference.setSummary(ContactUtils.getLanguageName(newValue.toString()));
			result = true;
		}
		// Returning false tells the framework not to store the new value.
		return result;
	}
}
