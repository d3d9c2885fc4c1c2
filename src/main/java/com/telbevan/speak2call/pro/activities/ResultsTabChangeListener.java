/*
 * Refreshes the tab being switched to on the results screen. The favorites tab reloads favorites
 * and shows a toast when there are none. The results tab marks stored selections on the existing
 * results, or starts voice recognition when there are no results and showing them is allowed.
 */
package com.telbevan.speak2call.pro.activities;

import android.widget.TabHost;
import android.widget.Toast;

import app.contact.AppSettings;
import app.contact.Contact;

import com.telbevan.speak2call.pro.R;

import java.util.ArrayList;
import java.util.Arrays;

final class ResultsTabChangeListener implements TabHost.OnTabChangeListener 
{
	final Speak2CallResultsListViewActivity activity;
	private final String favoritesTag;
	private final String resultsTag;

	ResultsTabChangeListener(Speak2CallResultsListViewActivity itsActivity, String itsFavoritesTag, String itsResultsTag) 
	{
		activity = itsActivity;
		favoritesTag = itsFavoritesTag;
		resultsTag = itsResultsTag;
	}

	@Override
	public final void onTabChanged(String tabId) 
	{
		if(tabId.equals(favoritesTag)){
			try
			{
				//favorites
				activity.allowResults();
				activity.refreshFavorites();
				// Any exception in this branch, such as from the refresh or the size check, is
				// caught and printed so the tab switch goes on.
				int favSize = activity.favorites.size();
				if(favSize==0){
					Toast.makeText(activity, activity.getResources().getString(R.string.msg_NoFavoritesFound), Toast.LENGTH_SHORT).show();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		} else if(tabId.equals(resultsTag)){
			if(activity.results!=null && activity.results.size()!=0)
			{
				//update selection
				String selected = AppSettings.getSelectedContactIds(activity);
				for (Contact result : (ArrayList<Contact>) activity.results)
				{
					// A contact is marked selected when its id is one of the comma-separated ids
					// stored in settings.
					result.setSelected(Arrays.asList(selected.split(",")).contains(result.getContactId()));
				}
				// Setting the adapter again redraws the list with the updated selection marks.
				activity.resultsList.setAdapter(activity.resultsAdapter);
			}
			else if(activity.canShowResults){
				activity.startVoiceRecognition();
			}
		}
	}
}
