/*
 * Start-up screen. onCreate shows a changelog dialog when the helper says it is due, and otherwise
 * asks the speech recognizer for its language details, whose reply goes to an
 * EntranceActionListener. setupLanguages saves default languages when none exist, then shows a
 * welcome dialog or opens the results screen. onActivityResult closes this screen after any child
 * activity returns.
 */
package com.telbevan.speak2call.pro.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import com.google.analytics.tracking.android.EasyTracker;
import com.telbevan.speak2call.pro.R;

import app.contact.AppSettings;
import app.contact.ContactUtils;
import app.contact.DialogHelper;
import app.contact.ProductType;
import speech.LanguageDetailsReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EntranceActivity extends Activity {
	
	/**
	 * Used as a request code; a return under it also opens the results screen.
	 */
	final int resultCodeWelcome = 1;
	/**
	 * Request code for the results screen, whose return just closes this one.
	 */
	final private int resultCodeResults = 2;
	
	DialogHelper changelog;

	// Stores the default languages if none are saved, then asks the user to
	// configure them or opens the results window.
	void setupLanguages() {
		// Storage setup errors are ignored so the language steps still run.
		try {
			ContactUtils.initializeStorage(this);
		}
		catch (IOException e) {}

		if (AppSettings.getLanguages(this) == null) {
			String defaultLanguages = getResources().getString(R.string.Default_Languages);
			List<String> languages = new ArrayList<String>();
			// One saved entry per comma-separated part, so "a,b" gives two languages.
			for (String language : defaultLanguages.split(",")) {
				languages.add(language);
			}
			AppSettings.saveLanguages(this, languages);
		}

		if (!AppSettings.isLanguageConfigured(this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.s2c_full);
			builder.setTitle(getResources().getString(R.string.msg_Welcome));
			builder.setMessage(getResources().getString(R.string.dialog_config_language));
			EntranceDialogListener listener = new EntranceDialogListener(this);
			builder.setPositiveButton(getResources().getString(R.string.msg_yes), listener);
			builder.setNegativeButton(getResources().getString(R.string.msg_no), listener);
			builder.show();
		}
		else {
			startResultsActivity();
		}
	}

	final void startResultsActivity() {
		Intent intent = new Intent(EntranceActivity.this,
				Speak2CallResultsListViewActivity.class);

		// With CLEAR_TOP, an instance already in the task has the activities above it cleared
		// instead of a second copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, resultCodeResults);
	}

	public final void requestLanguageDetails(){
		// Clears the flag the results screen checks in onResume to close itself.
		ContactUtils.autoShutDown = false;
		
		Intent detailsIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
		LanguageDetailsReceiver languageDetailsReceiver = new LanguageDetailsReceiver();				
		languageDetailsReceiver.setListener(new EntranceActionListener(this));
		// The receiver is the ordered broadcast's final receiver, starting from RESULT_OK with no
		// data or extras.
		sendOrderedBroadcast(
		        detailsIntent, null, languageDetailsReceiver, null, Activity.RESULT_OK, null, null); 
	}
		

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == resultCodeWelcome) {
			startResultsActivity(); //Launch the main application window.
		}

		finish(); //Close the welcome window regardless
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		changelog = new DialogHelper(this, ProductType.SPEAK2CALL_PRO);
		
		// If anything here throws, the catch falls through to the language request below, so
		// start-up still continues.
		if(changelog.shouldShow()){
			try{
				AlertDialog.Builder dialog = changelog.createChangelogDialog();
				if(dialog == null){
					requestLanguageDetails();
				}
				else{
					dialog.setPositiveButton(getResources().getString(R.string.changelog_ok_button), new EntranceConfirmListener(this, changelog));
					dialog.setNegativeButton(R.string.changelog_show_full, new ChangeLogPromptListener(this, changelog));
					
					AlertDialog d = dialog.create();
					
					d.show();
				}
				// Returns so the language request below is not also sent.
				return;
			}
			catch (Exception ex){
				//currently does nothing but shouldn't break stuff
			}
		}
		requestLanguageDetails();
		return;
		
	
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		try{
			// Analytics errors here and in onStop are swallowed so lifecycle calls are not
			// interrupted.
			EasyTracker.getInstance().activityStart(this);
		}
		catch(Exception e){}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try{
			EasyTracker.getInstance().activityStop(this);
		}
		catch(Exception e){}
	
	}

}
