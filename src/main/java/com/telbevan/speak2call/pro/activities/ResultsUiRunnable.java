/*
 * Shows the activity's results when run, reaching the activity through the load listener that
 * posted it to the UI thread.
 */
package com.telbevan.speak2call.pro.activities;

final class ResultsUiRunnable implements Runnable 
{
	final ResultsLoadListener listener;

	ResultsUiRunnable(ResultsLoadListener itsListener) 
	{
		listener = itsListener;
	}

	@Override
	public final void run()
	{
		listener.activity.showResults();
	}

}
