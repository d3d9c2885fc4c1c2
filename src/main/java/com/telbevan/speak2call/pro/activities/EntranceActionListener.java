/*
 * Lets code that only knows ActionCallback trigger the entrance activity's language setup, with no
 * state beyond the held activity.
 */
package com.telbevan.speak2call.pro.activities;

import callbacks.ActionCallback;

/**
 * Adapts ActionCallback to EntranceActivity.setupLanguages on the held activity.
 */
final class EntranceActionListener implements ActionCallback 
{
	final EntranceActivity activity;

	EntranceActionListener(EntranceActivity itsMainActivity) 
	{
		activity = itsMainActivity;
	}

	@Override
	public final void onAction() 
	{
		activity.setupLanguages();
	}
}
