package app.contact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.telbevan.speak2call.pro.R;

/**
 * Shows the change log. Each entry of R.array.changelog is a version name on its first line and
 * that version's changes below it; the version last marked seen is kept in the settings.
 */
public final class DialogHelper {
	private final Context context;
	private final SharedPreferences preferences;
	private final String seenKey;

	public DialogHelper(Context context, ProductType product) {
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		seenKey = context.getResources().getString(R.string.settings_ChangeLogVersion_Key);
	}

	public final boolean shouldShow() {
		return !ContactUtils.getAppVersion(context).equals(preferences.getString(seenKey, ""));
	}

	public final void markAsSeen() {
		preferences.edit().putString(seenKey, ContactUtils.getAppVersion(context)).commit();
	}

	private AlertDialog.Builder createBuilder(String log) {
		return new AlertDialog.Builder(context)
				.setTitle(R.string.changelog_title)
				.setMessage(log);
	}

	/**
	 * The changes of this version, or null when the log has none for it.
	 */
	public final AlertDialog.Builder createChangelogDialog() {
		String version = ContactUtils.getAppVersion(context) + "\n";
		for (String entry : context.getResources().getStringArray(R.array.changelog)) {
			if (entry.startsWith(version)) {
				return createBuilder(entry.substring(version.length()));
			}
		}
		return null;
	}

	public final AlertDialog.Builder getChangeLogBuilder() {
		return createBuilder(TextUtils.join("\n\n", context.getResources().getStringArray(R.array.changelog)));
	}

	public final AlertDialog getChangeLogDialog() {
		return getChangeLogBuilder().setPositiveButton(R.string.changelog_ok_button, null).create();
	}
}
