/*
 * Handles the results screen's settings and suggestions buttons: settings shows the overflow menu
 * anchored at the button with a pressed icon, and suggestions opens the suggestions screen.
 */
package com.telbevan.speak2call.pro.activities;

import android.view.View;

import app.contact.ContactUtils;

import com.telbevan.ui.widgets.menus.overflow.OverflowMenu;
import com.telbevan.speak2call.pro.R;

final class ResultsOverflowClickListener implements View.OnClickListener 
{
	final Speak2CallResultsListViewActivity activity;
	private final OverflowMenu overflowMenu;
	
	ResultsOverflowClickListener(Speak2CallResultsListViewActivity itsActivity,
			OverflowMenu itsOverflow)
	{
		activity = itsActivity;
		overflowMenu = itsOverflow;
	}
	
	public final void onClick(View v) 
	{
		if(v==activity.settingsButton)
		{
			overflowMenu.show(v);
			// The pressed icon stays until ResultsOverflowDismissListener or
			// ResultsOverflowItemListener sets the plain icon again.
			activity.settingsButton.setImageResource(R.drawable.ic_action_overflow_pressed);
		}
		else if(v==activity.suggestionsButton)
		{
			ContactUtils.openSuggestions(activity);
		}
	}

}
