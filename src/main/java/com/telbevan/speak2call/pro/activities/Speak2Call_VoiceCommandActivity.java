package com.telbevan.speak2call.pro.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.contact.ContactUtils;

/**
 * Direct voice command activity
 * marks speech as active and starts the app
 */
public class Speak2Call_VoiceCommandActivity extends Activity {
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the start, so the flag is already in place when EntranceActivity is created.
		ContactUtils.speechActive = true;
		//call app
		Intent i = new Intent(this, EntranceActivity.class);
		startActivity(i);
		// Finishing keeps this pass-through activity off the back stack.
		finish();
	}
}
