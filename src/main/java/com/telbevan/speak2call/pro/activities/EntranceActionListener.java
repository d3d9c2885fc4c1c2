package com.telbevan.speak2call.pro.activities;

import callbacks.ActionCallback;

/**
 * Adapts ActionCallback to the static EntranceActivity.onActionCompleted, passing the held
 * activity.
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
		EntranceActivity.onActionCompleted(activity);
	}
}
