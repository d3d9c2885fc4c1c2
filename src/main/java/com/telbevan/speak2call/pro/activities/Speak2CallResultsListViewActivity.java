/*
 * Main screen: a two-tab view of voice search results and favourite contacts. Speech recognition
 * is launched with request code 100, optionally routing audio over Bluetooth SCO. onActivityResult
 * undoes that routing, lowercases the recognized phrases and hands them to a background
 * ContactSearchTask whose callback is a ResultsLoadListener. showResults renders the results field
 * and may act on a single match. Tab changes, buttons, the overflow menu and list clicks are
 * delegated to listener classes that receive this activity.
 */
package com.telbevan.speak2call.pro.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

import com.telbevan.speak2call.pro.R;
import com.telbevan.ui.widgets.menus.overflow.OverflowMenu;

import dialogs.ChoiceDialogHelper;
import dialogs.SortChoiceDialog;
import app.contact.AppSettings;
import app.contact.Contact;
import contact.ContactSearchTask;
import app.contact.ContactUtils;
import contact.ContactsAdapter;

import java.util.ArrayList;

public class Speak2CallResultsListViewActivity extends Activity 
	{
	
	TabHost tabHost;
	ImageButton okButton, suggestionsButton, settingsButton;
	ListView resultsList, favoritesList;
	
	ContactsAdapter resultsAdapter, favoritesAdapter;
	
	/**
	 * Raw lists of Contact objects; favorites must be loaded by refreshFavorites before
	 * updateTabSelection reads its size.
	 */
	ArrayList results = null, favorites = null;
	
	
	/**
	 * Set false by showResults when a search finds nothing; allowResults sets it back.
	 */
	boolean canShowResults = true;
	
	
	Resources resources;


	private AudioManager audioManager; // the audioMAnager that controls the Bluetooth
	
	
	
	
	
	
	/**
	 * Favorites wins only when it has entries and the user prefers it. For example, three
	 * favourites, the preference set and a last query of "john" select Favorites, and no
	 * recognition starts. With no favourites the Results tab is chosen and recognition starts.
	 */
	final void updateTabSelection() {
		String tabName = (favorites.size() > 0 && 
						  	  AppSettings.isFavoritesTabPreferred(this)) ?   
							  	  getResources().getString(R.string.FavoritesTabName) :
							  	  getResources().getString(R.string.ResultTabName);
		
		tabHost.setCurrentTabByTag(tabName);
		
		// start automatically the voice recognition if the results-tab is selected.
		if(
				AppSettings.getLastQuery(this).equals("") || // if no search performed yet.
				tabName.equals(getResources().getString(R.string.ResultTabName)) // if result-tab selected.
		){
			startVoiceRecognition();
		}
	}
	/**
	 * Rebuilds the adapter each time, so the list reflects the current saved selection.
	 */
	final void refreshFavorites() {
		favorites = ContactUtils.getSelectedContacts(this);
		favoritesAdapter = new ContactsAdapter(this, favorites);
		favoritesList.setAdapter(favoritesAdapter);
	}
	void allowResults() {
		canShowResults = true;
	}
	final void startVoiceRecognition() {

		if (ContactUtils.sdkVersion < Build.VERSION_CODES.JELLY_BEAN
				&& !ContactUtils.isNetworkAvailable(this)) {
			// Below API 16 without an available connection, show the no-network dialog instead.
			ContactUtils.createNoNetworkDialog(this).show();
			// Restores the speak button image, since no recognition will run.
			okButton.setImageResource(R.drawable.s2c_big);
		}
		
		else
		// use a try-catch to show the "speak-button" in case the device doesn't
		// support the speech recognition feature.
			try {
				
				
				
				// Empty list view
				resultsList.setAdapter(null);
				Intent intent = ContactUtils
						.createRecognizerIntent(this);
				
				
				
				
				
				// SCO routing is skipped during a phone call so the call's audio is left alone;
				// MODE_NORMAL is set before SCO is turned on.
				if(AppSettings.isBluetoothScoEnabled(this)){
		        	if(!ContactUtils.isCallInProgress(this)){
		        		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
				    	audioManager.setMode(AudioManager.MODE_NORMAL);
				    	audioManager.setBluetoothScoOn(true);
				    	audioManager.startBluetoothSco();
		        	}
		        }
				
				
				// Request code 100 is what onActivityResult checks to treat the reply as
				// recognized speech.
				startActivityForResult(intent, 100);
				
				ContactUtils.speechActive = false;
				
			} catch (ActivityNotFoundException ex) {
				// No result comes back to undo the Bluetooth routing started above, so it is undone here.
				if(audioManager != null && !ContactUtils.isCallInProgress(this)){
					audioManager.setBluetoothScoOn(false);
					audioManager.stopBluetoothSco();
				}
				ContactUtils.createInstallRecognitionDialog(this)
						.show();
				okButton.setImageResource(R.drawable.s2c_big);
			}
	}
	
	// Shows the found contacts and acts on a single result when enabled.
	void showResults() {
		// Reads the results field, which must be non-null when this runs.
		resultsAdapter = new ContactsAdapter(this, results);
		resultsList.setAdapter(resultsAdapter);
		
		if (results.size() == 0) {
			// Zero hits turn canShowResults off and show a toast; exactly one hit with auto action
			// on runs the default action on that contact.
			canShowResults = false;
			Toast.makeText(this, resources.getString(R.string.no_results), Toast.LENGTH_SHORT).show();
		}
		else if (results.size() == 1 && AppSettings.isAutoActionEnabled(this)) {
			((Contact) results.get(0)).performAction(this, AppSettings.getDefaultAction(this));
		}
		
		// The Results tab is selected in every case, even after an auto action.
		tabHost.setCurrentTabByTag(getResources().getString(R.string.ResultTabName));
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
		{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Runs for any request code: Bluetooth SCO is turned off and the audio mode reset, unless
		// a call is in progress.
		if(!ContactUtils.isCallInProgress(this)){
			audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			audioManager.setBluetoothScoOn(false);
			audioManager.stopBluetoothSco();
			audioManager.setMode(AudioManager.MODE_NORMAL);
		}
		 
		
		// if the recognition succeed
		if (requestCode == 100 && resultCode == RESULT_OK)
			{
			
			// convert the results to lower case.
			ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// This local list shadows the results field. Each phrase is lowercased in place with
			// the app's fixed locale, so "John Smith" becomes "john smith" before matching.
			for(int i=0; i<results.size();i++){
				results.set(i, results.get(i).toLowerCase(ContactUtils.noLocale));
			}
			
			// prepare an AsyncTask to do the recognition in background.
			
			try 
				{
				// The search runs off the UI thread and reports to the ResultsLoadListener; any
				// failure starting it is only printed.
				ContactSearchTask searchTask = new ContactSearchTask(this);
				searchTask.setCallback(new ResultsLoadListener(this));
				searchTask.execute(results);
				} 
			catch (Exception e) 
				{
				e.printStackTrace();
				}
			}
		
		else 
			{
			// The sort dialog is shown only when the recognizer did not report a cancel, there is
			// no network, the SDK is Jelly Bean or newer, and the app's setting for this case
			// returns true.
			if (resultCode != RESULT_CANCELED && !ContactUtils.isNetworkAvailable(this)
					&& ContactUtils.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN
					&& ContactUtils.isNoInternetDialogSuppressed(this)) {
				
				// Provide our own dialog for choosing the filter type.
				SortChoiceDialog sortChoice = new SortChoiceDialog(this);
				Dialog d = sortChoice.createDialog(this);
				d.setOnDismissListener(new ResultsSortDismissListener(this, sortChoice));
				d.show();
	
			}
			
			// Puts back the adapter that was cleared when recognition started, so the previous
			// results reappear.
			resultsList.setAdapter(resultsAdapter);
			
			}
		// The speak button image is reset after every activity result.
		okButton.setImageResource(R.drawable.s2c_big);
		}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
	    // Same lock-screen flags as the phone list popup: show when locked, wake the screen,
	    // dismiss the keyguard.
	    window.addFlags(
	    			LayoutParams.FLAG_SHOW_WHEN_LOCKED |
	    	                LayoutParams.FLAG_TURN_SCREEN_ON |
	    	                LayoutParams.FLAG_DISMISS_KEYGUARD
	    			);
	    }

	
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
		{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_speak2_call_results_list);
		
		// Any failure while building tabs and views is printed and swallowed; the rating or tab
		// step below still runs.
		try{
		
		// Setting-up the TabHost
		tabHost = (TabHost) findViewById(R.id.tabs_host);
        tabHost.setup();
        
        // keep pointers to the Tab-Names.
        String ResultTabName = getResources().getString(R.string.ResultTabName);
		String FavoritesTabName = getResources().getString(R.string.FavoritesTabName);
		String ResultTabTitle = getResources().getString(R.string.ResultsTab_Title);
		String FavoritesTabTitle = getResources().getString(R.string.FavoritesTab_Title);
		
		// Tabs are tagged with their name strings, which updateTabSelection, showResults and the
		// tab-change listener use to address them.
		TabSpec resultsTab = tabHost.newTabSpec(ResultTabName);
		TabSpec favoritesTab = tabHost.newTabSpec(FavoritesTabName);
		
		// setting Results Tab:
		resultsTab.setContent(R.id.lstFoundContacts);
		resultsTab.setIndicator(ResultTabTitle, getResources().getDrawable(R.drawable.ic_action_list_2)); 
		favoritesTab.setContent(R.id.lstFavorites);
		favoritesTab.setIndicator(FavoritesTabTitle, getResources().getDrawable(R.drawable.ic_action_star_10));
		
		tabHost.addTab(resultsTab);
		
		tabHost.addTab(favoritesTab);
		
		tabHost.setOnTabChangedListener(new ResultsTabChangeListener(this,FavoritesTabName,ResultTabName));	
		
		// One overflow menu serves both the settings and suggestions buttons; its item and dismiss
		// listeners are set below.
		final OverflowMenu om = ContactUtils.buildOverflowMenu(this);
		resources = getResources();
		
		okButton = ((ImageButton) findViewById(R.id.btnOk));
		suggestionsButton = ((ImageButton) findViewById(R.id.imgbtnSuggestions));
		settingsButton = ((ImageButton) findViewById(R.id.imgbtnSettings));
		resultsList = ((ListView) findViewById(R.id.lstFoundContacts));
		favoritesList = (ListView) findViewById(R.id.lstFavorites);
		
		ResultsSpeakClickListener okButtonListener = new ResultsSpeakClickListener(this);
		ResultsOverflowClickListener menuListener = new ResultsOverflowClickListener(this, om);
		
		okButton.setOnClickListener(okButtonListener);
		settingsButton.setOnClickListener(menuListener);
		suggestionsButton.setOnClickListener(menuListener);
		
		om.setListener(new ResultsOverflowItemListener(this));
		om.setDismissListener(new ResultsOverflowDismissListener(this));
		
		// Both lists share the same click and long-click listeners.
		ResultsItemClickListener listener = new ResultsItemClickListener(this);
		ResultsItemLongClickListener longListener = new ResultsItemLongClickListener(this);

		
		resultsList.setOnItemLongClickListener(longListener);
		resultsList.setOnItemClickListener(listener);
		
		favoritesList.setOnItemLongClickListener(longListener);
		favoritesList.setOnItemClickListener(listener);
		
		
		refreshFavorites();
		}catch (Exception e) { e.printStackTrace(); }
		
		
		// When the rating prompt is shown, its dismiss listener receives the helper. Otherwise the
		// tab is chosen at once, which may start voice recognition.
		if (ContactUtils.shouldPromptRating(this)){
			ChoiceDialogHelper helper = new ChoiceDialogHelper(this);
			Dialog d = helper.createDialog(this);
			d.setOnDismissListener(new ResultsRatingDismissListener(this,helper));
			d.show();
		} else {
			
			updateTabSelection();
		}
		}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
		{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_speak2_call_main, menu);
		return true;
		}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the contact cache kept by ContactUtils when this screen is destroyed.
		ContactUtils.clearCache(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
		{
		// Share returns at once, and the other handled items break to the final true. Unknown ids
		// return false so the framework can handle them.
		switch (item.getItemId())
			{
			case R.id.menu_settings:
				{
				ContactUtils.openPreferences(this);
				break;
				}

			case R.id.menu_share:
				{
				ContactUtils.shareApplication(this);
				return true;
				}
				
			case R.id.menu_suggestions:
				{
				ContactUtils.openSuggestions(this);
				break;
				}
				
			case R.id.menu_checkForUpdates:
				{
				ContactUtils.openApplicationPage(this);
				break;
				}
				
			default:
				return false;
			
			}		
		return true;
		}
	
	@Override
	protected void onResume() 
		{
		super.onResume();

		// With auto shut-down on when the last call was placed, this screen closes on resume.
		// Otherwise saved selections are applied again to whichever lists are already loaded, and
		// a null list is skipped.
		if (ContactUtils.autoShutDown)
			{
			finish();
			}
		
		else
			{
			if (favorites != null)
				{ContactUtils.applySavedSelections(this,favorites);}
			if (results != null)
				{ContactUtils.applySavedSelections(this,results);}			
			}
		}
	
	}
