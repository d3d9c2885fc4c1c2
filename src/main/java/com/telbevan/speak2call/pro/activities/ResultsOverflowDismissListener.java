/*
 * Restores the plain overflow icon on the settings button when the overflow menu closes, undoing
 * the pressed icon set when the menu was opened.
 */
package com.telbevan.speak2call.pro.activities;

import com.telbevan.ui.widgets.menus.overflow.OverflowDismissListener;
import com.telbevan.speak2call.pro.R;

final class ResultsOverflowDismissListener implements OverflowDismissListener 
{
	final Speak2CallResultsListViewActivity activity;
	
	ResultsOverflowDismissListener(Speak2CallResultsListViewActivity itsActivity)
	{
		activity = itsActivity;
	}
	
	@Override
	public final void onDismiss() 
	{
		activity.settingsButton.setImageResource(R.drawable.ic_action_overflow);
	}

}
