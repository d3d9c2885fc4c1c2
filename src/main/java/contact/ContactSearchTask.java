package contact;

import android.app.Activity;
import android.os.AsyncTask;

import app.contact.AppSettings;
import app.contact.ContactUtils;
import app.contact.ResultsLoadCallback;

import java.util.ArrayList;

/**
 * Searches the contacts for the recognized phrases in the background and hands the matches to
 * the callback from there.
 */
public final class ContactSearchTask extends AsyncTask<ArrayList<String>, Void, Void> {
	private final Activity activity;
	private ResultsLoadCallback callback;

	public ContactSearchTask(Activity activity) {
		this.activity = activity;
	}

	public final void setCallback(ResultsLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	protected final Void doInBackground(ArrayList<String>... phrases) {
		AppSettings.setLastQuery(activity, phrases[0].get(0));
		callback.onResults(ContactUtils.searchContactsByName(activity, phrases[0]));
		return null;
	}
}
