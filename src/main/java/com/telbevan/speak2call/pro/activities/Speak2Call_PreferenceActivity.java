/*
 * Builds the settings screen from the preferences XML, fills the language list from the app's
 * language pairs, sets starting summaries for the timer and language entries, and wires the
 * listeners. The change listener keeps those summaries current afterwards, using the same timer
 * format.
 */
package com.telbevan.speak2call.pro.activities;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import app.contact.AppSettings;
import app.contact.ContactUtils;
import app.contact.KeyValuePair;

import com.telbevan.speak2call.pro.R;

import java.util.List;

/**
 * Settings
 * contains preferences such as language, about,changelog and timer
 */
@SuppressWarnings("deprecation")
public class Speak2Call_PreferenceActivity extends PreferenceActivity {

	/* (non-Javadoc)
	 * @see android.preference.PreferenceActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With readAgain false the XML defaults are written only if defaults were not set before,
		// so saved choices are kept.
		PreferenceManager.setDefaultValues(getBaseContext(), R.xml.speak_2_call_preferences, false);
		addPreferencesFromResource(R.xml.speak_2_call_preferences);
		
		Preference aboutPreference = findPreference(getResources().getString(R.string.settings_About_Key));
		Preference changeLogPreference = findPreference(getResources().getString(R.string.settings_ChangeLog_Key));
		Preference timerPreference = findPreference(getResources().getString(R.string.settings_timerTime_Key));
		// Each lookup uses a key string from resources, and the code below assumes each of these
		// preferences exists in the XML.
		Preference regionPreference = findPreference(getResources().getString(R.string.settings_language_region_name));
		
		//Set the list
		ListPreference listPreference = (ListPreference)regionPreference;
		List<KeyValuePair> items = AppSettings.getLanguages(this);
		CharSequence[] entries = new CharSequence[items.size()]; 
		CharSequence[] entryValues = new CharSequence[items.size()]; 
		// entries and entryValues are parallel arrays of equal size, so index i in one matches
		// index i in the other.
		for(int i=0; i<items.size(); i++){
			entryValues[i] = items.get(i).getLabel();
			// Labels become the stored values and values become the shown texts.
			entries[i] = items.get(i).getValue();
		}
		listPreference.setEntryValues(entryValues);
		listPreference.setEntries(entries);
		int timespan = AppSettings.getTimerTime(this);
		// 0 shows the no-timer text and 3000 shows "3 secs".
		timerPreference.setSummary(timespan==0?getResources().getString(R.string.NoTimer):String.format("%s %s", String.valueOf(timespan/1000), timespan==1000?"sec":"secs"));
		regionPreference.setSummary(ContactUtils.getCurrentLanguageName(this));
		
		// One click listener serves about and change log, and one change listener serves timer and
		// language, each telling the preference apart by key.
		PreferenceClickListener preferenceClickListener = new PreferenceClickListener(this);
		PreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener(this, timerPreference,regionPreference);
		aboutPreference.setOnPreferenceClickListener(preferenceClickListener);
		changeLogPreference.setOnPreferenceClickListener(preferenceClickListener);
		timerPreference.setOnPreferenceChangeListener(preferenceChangeListener);
		regionPreference.setOnPreferenceChangeListener(preferenceChangeListener);
	}
}
