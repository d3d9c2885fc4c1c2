package com.telbevan.speak2call.pro.activities;

import android.view.View;
import android.widget.AdapterView;

import app.contact.Contact;

final class ResultsItemClickListener implements AdapterView.OnItemClickListener 
{
	final Speak2CallResultsListViewActivity activity;
	
	ResultsItemClickListener(Speak2CallResultsListViewActivity itsActivity)
	{
		activity = itsActivity;
	}
	
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
	{
		Contact contact = null;
		// One listener serves both lists, and the row's parent decides which adapter the position
		// refers to. Rows from any other list are ignored.
		if(view.getParent() == activity.resultsList)
		{
			contact = (Contact) activity.resultsAdapter.getItem(position);
		}
		else if(view.getParent() == activity.favoritesList)
		{
			contact = (Contact) activity.favoritesAdapter.getItem(position);
		}
		if(contact!=null)
		{
			// A tap calls at once, while a long press counts down first when a timer is set.
			contact.callNow(activity);
		}
	}
}
