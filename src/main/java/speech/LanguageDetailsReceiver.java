package speech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import app.contact.AppSettings;
import callbacks.ActionCallback;

/**
 * Receives the recognizer's answer to ACTION_GET_LANGUAGE_DETAILS, saves the languages it
 * supports when it names any, then hands on to the listener.
 */
public final class LanguageDetailsReceiver extends BroadcastReceiver {
	private ActionCallback listener;

	public final void setListener(ActionCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Bundle details = getResultExtras(true);
		if (details.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
			AppSettings.saveLanguages(context, details.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES));
		}
		listener.onAction();
	}
}
