/*
 * Receives loaded results, stores them on the activity, then has ResultsUiRunnable show them on
 * the UI thread.
 */
package com.telbevan.speak2call.pro.activities;

import java.util.ArrayList;

import app.contact.ResultsLoadCallback;

final class ResultsLoadListener implements ResultsLoadCallback 
{
	final Speak2CallResultsListViewActivity activity;

	ResultsLoadListener(Speak2CallResultsListViewActivity itsActivity) 
	{
		activity = itsActivity;
	}

	@Override
	public final void onResults(ArrayList result) 
	{
		// Stored first so that showResults finds them when it runs.
		activity.results = result;
		activity.runOnUiThread(new ResultsUiRunnable(this));
	}

}
