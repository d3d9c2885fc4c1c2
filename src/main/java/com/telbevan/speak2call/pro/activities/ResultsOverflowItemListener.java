package com.telbevan.speak2call.pro.activities;

import app.contact.ContactUtils;

import com.telbevan.ui.widgets.menus.overflow.OverflowMenuListener;
import com.telbevan.speak2call.pro.R;

final class ResultsOverflowItemListener implements OverflowMenuListener 
{
	final Speak2CallResultsListViewActivity activity;
	
	ResultsOverflowItemListener(Speak2CallResultsListViewActivity itsActivity)
	{
		activity = itsActivity;
	}
	
	@Override
	public final void onItemSelected(int position) 
	{
		// 1 opens settings, 2 shares the app, 3 opens suggestions and 4 opens the store page to
		// check for updates. Any other position does nothing.
		switch(position)
		{
		case 1:
			ContactUtils.openPreferences(activity);
			break;
		case 2:
			ContactUtils.shareApplication(activity);
			break;
		case 3:
			ContactUtils.openSuggestions(activity);
			break;
		case 4:
			ContactUtils.openApplicationPage(activity);
			break;
		default:
			break;
		}
		// Restores the normal icon after every item, including unmatched positions.
		activity.settingsButton.setImageResource(R.drawable.ic_action_overflow);
	}
}
