/*
 * Saves the tapped language into shared preferences under the language region key and closes the
 * picker.
 */
package com.telbevan.speak2call.pro.activities;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.telbevan.speak2call.pro.R;

import java.util.List;

final class LanguageItemClickListener implements AdapterView.OnItemClickListener 
{
	final Speak2Call_LanguageActivity activity;
	private final SharedPreferences preferences;
	private final List languages;

	LanguageItemClickListener(Speak2Call_LanguageActivity itsActivity, SharedPreferences itsPreferences, List itsLanguages) 
	{
		activity = itsActivity;
		preferences = itsPreferences;
		languages = itsLanguages;
	}

	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
	{
		SharedPreferences.Editor editor = preferences.edit();
		// The position indexes the languages list directly, so the list must be in the same order
		// as the rows; each element must be a String or the cast throws.
		editor.putString(activity.getResources().getString(R.string.settings_language_region_name), (String) languages.get(position));
		// commit writes synchronously, so the value is stored before the screen closes.
		editor.commit();
		activity.finish();
	}
}
