package app.contact;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.telbevan.speak2call.pro.R;

import actions.ResultAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads and writes the user's settings in the default shared preferences, under the
 * R.string.settings_*_Key names.
 */
public final class AppSettings {

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private static String key(Context context, int keyId) {
		return context.getResources().getString(keyId);
	}

	private static void putString(Context context, int keyId, String value) {
		prefs(context).edit().putString(key(context, keyId), value).commit();
	}

	/**
	 * The countdown before a call in milliseconds; 0 means no timer.
	 */
	public static int getTimerTime(Context context) {
		return Integer.parseInt(prefs(context).getString(key(context, R.string.settings_timerTime_Key), "0"));
	}

	/**
	 * The favourite contact ids, comma-separated; "" when there are none.
	 */
	public static String getSelectedContactIds(Context context) {
		return prefs(context).getString(key(context, R.string.settings_SelectedContactIds_Key), "");
	}

	public static void setSelectedContactIds(Context context, String ids) {
		putString(context, R.string.settings_SelectedContactIds_Key, ids);
	}

	/**
	 * Maps a contact id to the number saved as that contact's own. Each entry is stored as
	 * "id=number".
	 */
	public static HashMap getSelectedNumbers(Context context) {
		HashMap numbers = new HashMap();
		for (String entry : prefs(context).getStringSet(key(context, R.string.settings_SelectedNumbers_Key), new HashSet<String>())) {
			int split = entry.indexOf('=');
			numbers.put(entry.substring(0, split), entry.substring(split + 1));
		}
		return numbers;
	}

	public static void setSelectedNumber(Context context, String contactId, String number) {
		HashMap numbers = getSelectedNumbers(context);
		numbers.put(contactId, number);
		Set<String> entries = new HashSet<String>();
		for (Object entry : numbers.entrySet()) {
			entries.add(((Map.Entry) entry).getKey() + "=" + ((Map.Entry) entry).getValue());
		}
		prefs(context).edit().putStringSet(key(context, R.string.settings_SelectedNumbers_Key), entries).commit();
	}

	/**
	 * Stores imported settings with the type their readers read: "true" and "false" as booleans,
	 * the call counter as an int and everything else as a string.
	 */
	public static void importSettings(Context context, Hashtable<String, String> settings) {
		SharedPreferences.Editor editor = prefs(context).edit();
		for (Map.Entry<String, String> setting : settings.entrySet()) {
			String value = setting.getValue();
			if (value.equals("true") || value.equals("false")) {
				editor.putBoolean(setting.getKey(), Boolean.parseBoolean(value));
			} else if (setting.getKey().equals(key(context, R.string.settings_Counter_Key))) {
				editor.putInt(setting.getKey(), Integer.parseInt(value));
			} else {
				editor.putString(setting.getKey(), value);
			}
		}
		editor.commit();
	}

	/**
	 * The chosen recognition language code, or "none" when none is chosen.
	 */
	public static String getLanguage(Context context) {
		return prefs(context).getString(key(context, R.string.settings_language_region_name), "none");
	}

	public static boolean isLanguageConfigured(Context context) {
		return prefs(context).contains(key(context, R.string.settings_language_region_name));
	}

	/**
	 * The saved languages as (code, name) pairs, or null when none are saved.
	 */
	public static List<KeyValuePair> getLanguages(Context context) {
		String codes = prefs(context).getString(key(context, R.string.settings_Languages_Key), null);
		if (codes == null) {
			return null;
		}
		List<KeyValuePair> languages = new ArrayList<KeyValuePair>();
		for (String code : codes.split(",")) {
			languages.add(new KeyValuePair(code, ContactUtils.getLanguageName(code)));
		}
		return languages;
	}

	public static void saveLanguages(Context context, List<String> languages) {
		putString(context, R.string.settings_Languages_Key, TextUtils.join(",", languages));
	}

	public static boolean isStrictSearch(Context context) {
		return prefs(context).getBoolean(key(context, R.string.settings_StrictSearch_Key), false);
	}

	public static boolean isFavoritesTabPreferred(Context context) {
		return prefs(context).getBoolean(key(context, R.string.settings_FavoritesTab_Key), false);
	}

	public static boolean isBluetoothScoEnabled(Context context) {
		return prefs(context).getBoolean(key(context, R.string.settings_BluetoothSco_Key), false);
	}

	public static boolean isAutoActionEnabled(Context context) {
		return prefs(context).getBoolean(key(context, R.string.settings_AutoAction_Key), false);
	}

	public static ResultAction getDefaultAction(Context context) {
		return ResultAction.valueOf(prefs(context).getString(key(context, R.string.settings_DefaultAction_Key), "CALL"));
	}

	/**
	 * The first phrase of the last search, or "" before any search.
	 */
	public static String getLastQuery(Context context) {
		return prefs(context).getString(key(context, R.string.settings_LastQuery_Key), "");
	}

	public static void setLastQuery(Context context, String query) {
		putString(context, R.string.settings_LastQuery_Key, query);
	}

	/**
	 * Stores the rating prompt's choice: 0 (later) starts the call counter again from 0, any
	 * other choice sets it to -1, which is never counted up and never prompts again.
	 */
	public static void setRatingChoice(Context context, int choice) {
		prefs(context).edit().putInt(key(context, R.string.settings_Counter_Key), choice == 0 ? 0 : -1).commit();
	}

	public static void setSortMethod(Context context, int method) {
		prefs(context).edit().putInt(key(context, R.string.settings_SortMethod_Key), method).commit();
	}
}
