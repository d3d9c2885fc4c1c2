package com.telbevan.speak2call.pro.activities;

import android.view.View;
import android.widget.AdapterView;

import actions.ResultAction;
import app.contact.Contact;

final class ResultsItemLongClickListener implements AdapterView.OnItemLongClickListener 
{
	final Speak2CallResultsListViewActivity activity;
	
	ResultsItemLongClickListener(Speak2CallResultsListViewActivity itsActivity)
	{
		activity = itsActivity;
	}
	
	/**
	 * Maps the position to a contact the same way as ResultsItemClickListener, then performs CALL,
	 * which shows the countdown dialog when a timer is set.
	 */
	public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) 
	{
		Contact contact = null;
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
			contact.performAction(activity, ResultAction.CALL);
		}
		
		// Always true, consuming the long press even when no contact matched.
		return true;
	}

}
