package com.telbevan.speak2call.pro.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telbevan.speak2call.pro.R;

import app.contact.AppSettings;
import app.contact.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class Speak2Call_LanguageActivity extends Activity {
	String[] languages = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_languages);

		// Get the shared preferences object.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Read the languages array.
		List<KeyValuePair> array = AppSettings.getLanguages(this);
		// Parallel lists: index i in languagesKeys and in languageNames comes from the same
		// KeyValuePair.
		List<String> languagesKeys = new ArrayList<String>();
		List<String> languageNames = new ArrayList<String>();

		// Separate the language array into
		// key-locale and save each of them for later usage.
		for (KeyValuePair language : array) {
			languagesKeys.add(language.getLabel());
			languageNames.add(language.getValue());
		}

		ListView lv = (ListView) findViewById(R.id.lv_languages);
		// The rows show the values, while the click listener gets the labels, which it can match
		// by row position.
		ArrayAdapter<String> adapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_multiple_choice, languageNames);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new LanguageItemClickListener(this, prefs,
				languagesKeys));
	}
}
