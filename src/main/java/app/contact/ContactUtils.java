package app.contact;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;

import com.telbevan.speak2call.pro.R;
import com.telbevan.speak2call.pro.activities.Speak2Call_AboutActivity;
import com.telbevan.speak2call.pro.activities.Speak2Call_PreferenceActivity;
import com.telbevan.speak2call.pro.activities.Speak2Call_SuggestionsActivity;
import com.telbevan.ui.widgets.menus.overflow.OverflowMenu;
import com.telbevan.ui.widgets.menus.overflow.OverflowMenuItem;
import com.telbevan.ui.widgets.menus.quickaction.ActionItem;
import com.telbevan.ui.widgets.menus.quickaction.QuickActionMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * This is a utility class for all static methods required by different aspects of the application.
 *
 */
public final class ContactUtils implements Serializable {
	
	/**
	 * SDK Version of the OS
	 */
	public static int sdkVersion = Build.VERSION.SDK_INT;
	
	/**
	 * Is SDCard mounted.
	 */
	private static boolean storageMounted = 
			Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	
	public static boolean autoShutDown = false;
	
	public static boolean speechActive = false;

    /**
     * Represents empty locale
     */
    public static Locale noLocale = new Locale("none");

    /**
     * Build the Action Menu to display
     * @param context The application context used to retrieve resources.
     * @param contact Current contact.
     * @return The configured menu.
     */
    public static QuickActionMenu buildActionMenu(Context context, Contact contact) {
        QuickActionMenu menu = new QuickActionMenu(context);
        // IDs 10/20/30/40 must match the cases in ContactActionListener.onItemClick.
        ActionItem callAction = new ActionItem(10,context.getResources().getDrawable(R.drawable.phone));
        ActionItem smsAction = new ActionItem(20,context.getResources().getDrawable(R.drawable.messages));
        ActionItem emailAction = new ActionItem(30,context.getResources().getDrawable(R.drawable.gmail));
        ActionItem contactAction = new ActionItem(40,context.getResources().getDrawable(R.drawable.contacts));

        menu.addActionItem(callAction);
        menu.addActionItem(smsAction);
        menu.addActionItem(contactAction);

        // The email item is added last, and only when the contact has a non-blank email.
        if(contact.getEmail() != null && !contact.getEmail().trim().equals(""))
            menu.addActionItem(emailAction);
        menu.setOnActionItemClickListener(new ContactActionListener(contact, context));
        return menu;
    }

    /**
     * Retrieves the language name using the language code.
     * @param languageCode Language code.
     * @return Language name for the language code.
     */
    public static String getLanguageName(String languageCode) {
        // The code is used as both language and country, and the name is shown in that language
        // itself. For example, "fr" gives fr_FR, displayed as "français (France)".
        Locale currentLocale = new Locale(languageCode, languageCode);
        return currentLocale.getDisplayName(currentLocale);
    }

    /**
     * Builds the StringBuffer to apply name filter on contacts.
     * @param filter The percentage of each word to match.
     * @param words The text to filter.
     * @return The StringBuffer with the filter conditions applied, or null on failure.
     */
    private static StringBuffer buildNameLikeClause(int filter, ArrayList words) {
        StringBuffer buffer = null;
        try{
            buffer = new StringBuffer();
            int iLength = 0;
            // The clause starts by excluding names that contain an apostrophe ('%''%' is the SQL
            // literal for one quote). searchContactsByName collects those names separately.
            buffer.append("lower(display_name) NOT LIKE '%''%' AND (");

            for(int i=0; i < words.size(); i++){
                String query = ((String)words.get(i)).replace("'", "");
                // Keeps the first filter percent of each word, rounded down by integer division.
                // For example, "michael" (7 chars) at 75 gives 7*75/100 = 5, so the prefix is
                // "micha". The length is taken from the word before apostrophes are removed.
                iLength = ((String)words.get(i)).length() * filter / 100;
                query = query.substring(0, iLength);

                if(i > 0)
                    buffer.append(" OR ");
                buffer.append("lower(display_name) like '%" + query + "%' ");
            }

            for(int i=0; i < words.size(); i++){
                String query = ((String)words.get(i)).replace("'", "");
                iLength = ((String)words.get(i)).length() * filter / 100;
                // Keeps the last filter percent of each word. For "michael" at 75 this starts at
                // index 7-5 = 2, giving the suffix "chael".
                query = query.substring(((String)words.get(i)).length() - iLength);

                // This always starts with OR, because the prefix loop has already written one term
                // per word.
                buffer.append(" OR ");
                buffer.append("lower(display_name) like '%" + query + "%' ");
            }

            buffer.append(")");
        }
        catch (Exception ignore) {
            ignore.printStackTrace();
            buffer = null;
        }

        return buffer;
    }

    /**
     * Reads the contact cursor to create a collection of Contact objects
     * @param context The application context used to retrieve resources.
     * @param cursor The Contacts Cursor, closed once read.
     * @return The collection of Contact objects.
     */
    private static ArrayList readContacts(Context context, Cursor cursor) {
        // Each cursor row is one phone number. Rows with the same CONTACT_ID are folded into the
        // first Contact built for that ID, and contacts keep the order in which they first appear.
        ArrayList contacts = new ArrayList();
        HashMap map = new HashMap();

        // Maps a contact ID to its saved number. A phone is flagged only when its number equals
        // that saved string exactly.
        HashMap contactSelectionMapper = AppSettings.getSelectedNumbers(context);

        while (cursor.moveToNext()) {

            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));

            int phoneType = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

            String displayName = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Data.DISPLAY_NAME));

            String phoneNumber = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            android.net.Uri singleUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));

            Uri photoUri = null;
            // The photo URI is set only when the row has a PHOTO_ID. Only the first row for a
            // contact decides it.
            if (cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_ID)) != null)
                photoUri =  android.net.Uri.withAppendedPath(singleUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);

            if(!map.containsKey(contactId)) {
                boolean doNumberExistInStore = (contactSelectionMapper.get(contactId) != null && ((String)contactSelectionMapper.get(contactId)).equals(phoneNumber));
                PhoneNumber phone = new PhoneNumber(phoneNumber, phoneType, doNumberExistInStore);
                ArrayList phones = new ArrayList();
                phones.add(phone);
                Contact contact = new Contact(context, contactId, displayName, photoUri, phones);
                contacts.add(contact);
                map.put(contactId, contact);
            }
            else {
                boolean doNumberExistInStore = (contactSelectionMapper.get(contactId) != null && ((String)contactSelectionMapper.get(contactId)).equals(phoneNumber));
                PhoneNumber phone = new PhoneNumber(phoneNumber, phoneType, doNumberExistInStore);
                ((Contact)map.get(contactId)).addPhone(phone);
            }
        }
        cursor.close();
        return contacts;
    }

    /**
     * Search all contacts with the provided name.
     * @param context The application context used to retrieve resources.
     * @param nameTokens The name broken as collection of tokens.
     * @return Collection of best matching Contact objects.
     */
    public static ArrayList searchContactsByName(Context context, ArrayList nameTokens){
        ContentResolver resolver = context.getContentResolver();
        StringBuffer whereClause = new StringBuffer();
        ArrayList bestMatchContacts = new ArrayList();
        List filteredObjects = null;

        //fetch contacts whose names contain an apostrophe
        Cursor nameCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "lower(display_name) like '%''%' ", null, null);
        ArrayList nameContacts = readContacts(context, nameCursor);

        filteredObjects = nameContacts;

        boolean foundExact = false;

        // Names with apostrophes are left out of every SQL clause below, so they are matched here
        // in Java instead. The name is lowercased like the tokens, apostrophes are removed from
        // both sides and a substring hit counts as a match, which skips all later fallback queries.
        for(int i=0; i < nameTokens.size(); i++) {
            // Apostrophes are removed so the token cannot end the quoted SQL literal it is placed
            // in. The SQL side compares against lower(display_name), so only lower-case tokens can
            // match there.
            String query = ((String)nameTokens.get(i)).replace("'", "");

            for(Contact item: (List<Contact>)filteredObjects) {
                String contactName = item.getDisplayName().toLowerCase(noLocale).replace("'", "");
                if(contactName.indexOf(query) != -1 && !bestMatchContacts.contains(item)) {
                    bestMatchContacts.add(item);
                    foundExact = true;
                }
            }

            if(i>0)
                whereClause.append(" OR ");

            // Strict search needs the whole name to equal the token. Non-strict search also
            // accepts the token as the last, first or a middle word. For example, "john" matches
            // "john", "mary john", "john smith" and "a john b".
            if(AppSettings.isStrictSearch(context))
                whereClause.append("lower(display_name) = '" + query + "' ");
            else
                whereClause.append("lower(display_name) = '" + query + "' OR "
                    + "lower(display_name) like '% " + query + "' OR "
                    + "lower(display_name) like '" + query + " %' OR "
                    + "lower(display_name) like '% " + query + " %' ");

        }

        // The fallbacks loosen step by step: whole-word matches, then (strict only) word-boundary
        // matches, then any substring, then 75% and 50% word fragments. Each step runs only while
        // nothing has matched yet.
        nameCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, whereClause.toString(), null, null);
        foundExact = foundExact || nameCursor.getCount() >0 ;

        //If Strict Search option is on then run another query
        //in an attempt to increase the sensitivity of the matching criteria
        if(!foundExact && AppSettings.isStrictSearch(context)) {
            whereClause.delete(0, whereClause.length());
            for(int i=0; i < nameTokens.size(); i++) {
                String query = ((String)nameTokens.get(i)).replace("'", "");
                if(i>0)
                    whereClause.append(" OR ");

                whereClause.append("lower(display_name) like '% " + query + "' OR "
                            + "lower(display_name) like '" + query + " %' OR "
                            + "lower(display_name) like '% " + query + " %' ");
            }
            nameCursor.close();
            nameCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, whereClause.toString(), null, null);
            foundExact = foundExact || nameCursor.getCount() >0;
        }

        if(!foundExact) {
            whereClause.delete(0, whereClause.length());
            for(int i=0; i < nameTokens.size(); i++) {
                String query = ((String)nameTokens.get(i)).replace("'", "");
                if(i>0)
                    whereClause.append(" OR ");
                whereClause.append("lower(display_name) like '%" + query + "%' ");
            }
            nameCursor.close();
            nameCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, whereClause.toString(), null, null);
            foundExact = foundExact || nameCursor.getCount() >0;
        }

        //apply 75% filter
        if(!foundExact) {
            whereClause.delete(0, whereClause.length());
            whereClause = buildNameLikeClause(75, nameTokens);
            nameCursor.close();
            nameCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, whereClause.toString(), null, null);
            foundExact = foundExact || nameCursor.getCount() >0;
        }

        if(!foundExact) {
            whereClause.delete(0, whereClause.length());
            // This is the last step. Its cursor is used even if it has no rows.
            whereClause = buildNameLikeClause(50, nameTokens);
            nameCursor.close();
            nameCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, whereClause.toString(), null, null);
        }

        // Reads the cursor from the last step that ran. If the Java pass above already matched,
        // this is the cursor from the first query, which may be empty.
        ArrayList secondaryContacts = readContacts(context, nameCursor);

        // Java-side matches stay ahead of query results. contains() depends on Contact.equals.
        for(Object singleObject : secondaryContacts) {
            Contact singleContact = (Contact) singleObject;
            if(!bestMatchContacts.contains(singleContact))
                bestMatchContacts.add(singleContact);
        }

        // Selected IDs are stored as one comma-separated string. Each contact's flag is set by
        // comparing its ID as a string.
        String[] selectedContactIds = AppSettings.getSelectedContactIds(context).split(",");

        for(Object singleObject : bestMatchContacts) {
            ((Contact) singleObject).setSelected(Arrays.asList(selectedContactIds).contains(((Contact) singleObject).getContactId()));
        }

        // Sorting by display name with case-sensitive compareTo discards the merge order.
        Collections.sort(bestMatchContacts, new ContactNameComparator());

        return bestMatchContacts;
    }

    /**
     * Open the suggestion activity page
     * @param context The application context used to retrieve resources.
     */
    public static void openSuggestions(Context context) {
        Intent mIntent = new Intent(context, Speak2Call_SuggestionsActivity.class);
        context.startActivity(mIntent);
    }

    /**
     * Deletes the provided file
     * @param fileOrDirectory The file/path to delete.
     */
    private static boolean deleteRecursively(File fileOrDirectory) {
        boolean isDeleted = false;
        try {
            // Children go first because File.delete removes only empty directories. The walk stops
            // at the first child that cannot be deleted and returns false.
            if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
                String[] children = fileOrDirectory.list();
                for (int i = 0; i < children.length; i++) {
                    isDeleted = deleteRecursively(new File(fileOrDirectory, children[i]));
                    if(!isDeleted) {
                        return false;
                    }
                }
            }
            isDeleted = fileOrDirectory.delete();
        } catch (Exception ignore) {
        }

        return isDeleted;
    }

    /**
     * Open the preferences activity screen.
     * @param context The application context used to retrieve resources.
     */
    public static void openPreferences(Context context) {
        Intent mIntent = new Intent(context, Speak2Call_PreferenceActivity.class);
        context.startActivity(mIntent);
    }

    /**
     * Marks the saved phone number selection on each contact.
     * @param context The application context used to retrieve resources.
     * @param contacts List of contacts to update.
     */
    public static void applySavedSelections(Context context, ArrayList contacts) {
        HashMap contactSelectionMap = AppSettings.getSelectedNumbers(context);

        for(Object singleObject : contacts) {
            Contact contact = (Contact)singleObject;
            String selectedNumber = (String)contactSelectionMap.get(contact.getContactId());
            ArrayList phones = contact.getPhones();
            for (Object singlePhone : phones) {
                PhoneNumber phone = (PhoneNumber)singlePhone;
                // Every phone is reset, not only set. All phones whose number string equals the
                // saved one are flagged.
                phone.setSelected(selectedNumber != null && phone.getNumber().equals(selectedNumber));
            }
        }

    }

    /**
     * Open the voice search application page in Google play store.
     * @param context The application context used to retrieve resources.
     */
    public static void openVoiceSearchPage(Context context) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW)
        .setData(Uri.parse(context.getResources().getString(R.string.voiceSearch_path)));
        context.startActivity(marketIntent);
    }

    /**
     * Share the application with other users.
     * @param context The application context used to retrieve resources.
     */
    public static void shareApplication(Context context) {
        Resources resource = context.getResources();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, resource.getString(R.string.title_shareApplication));
        intent.putExtra(Intent.EXTRA_TEXT, resource.getString(R.string.application_path));
        context.startActivity(Intent.createChooser(intent, resource.getString(R.string.share_via)));
    }

    /**
     * Open the application page in Google play store.
     * @param context The application context used to retrieve resources.
     */
    public static void openApplicationPage(Context context) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW)
        .setData(Uri.parse(context.getResources().getString(R.string.application_path)));
        context.startActivity(marketIntent);
    }

    /**
     * Create the Speech intent based on the selected locale configuration
     * @param  context The application context used to retrieve resources.
     */
    public static Intent createRecognizerIntent(Context context) {
        try {
            Resources resource = context.getResources();
            final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, resource.getString(R.string.speech_title));
            String language = AppSettings.getLanguage(context);
            // "none" is the stored value for no chosen language (see noLocale). The extra is then
            // left out and the recognizer's default applies.
            if(!"none".equals(language))
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);

            return intent;
        }
        catch (ActivityNotFoundException e) {
            throw e;
        }

    }

    /**
     * Create the Overflow Menu to display
     * @param context The application context used to retrieve resources.
     * @return The formatted menu
     */
    public static OverflowMenu buildOverflowMenu(Context context) {
        Resources resource = context.getResources();
        OverflowMenu menu = new OverflowMenu(context);

        // The IDs 1 to 4 identify the items to the menu's click listener.
        OverflowMenuItem preferencesAction = new OverflowMenuItem(1,
                resource.getString(R.string.menu_settings), resource.getDrawable(R.drawable.ic_action_settings));

        OverflowMenuItem shareAction = new OverflowMenuItem(2,
                resource.getString(R.string.menu_share), resource.getDrawable(R.drawable.ic_action_share));
        OverflowMenuItem suggestAction = new OverflowMenuItem(3,
                resource.getString(R.string.menu_suggestions), resource.getDrawable(R.drawable.ic_action_bulb));

        OverflowMenuItem updatesAction = new OverflowMenuItem(4,
                resource.getString(R.string.menu_checkForUpdates), resource.getDrawable(R.drawable.ic_action_download));

        menu.addMenuItem(preferencesAction);
        menu.addMenuItem(shareAction);
        menu.addMenuItem(suggestAction);
        menu.addMenuItem(updatesAction);

        return menu;
    }

    /**
     * Returns the selected contacts.
     * @param  context The application context used to retrieve resources.
     */
    public static ArrayList getSelectedContacts(Context context) {
        String contactIds = AppSettings.getSelectedContactIds(context);
        // Stored IDs "1,2,3" become CONTACT_ID in('1','2','3'). An empty setting gives in(''),
        // which matches no rows.
        String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " in('" + contactIds.replace(",", "','") + "')";
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, selection, null, null);
        ArrayList selectedContacts = readContacts(context, cursor);

        //Mark all these contacts as "selected"
        for(Object singleObject : selectedContacts) {
            ((Contact)singleObject).setSelected(true);
        }

        return selectedContacts;
    }

    /**
     * Checks if network is available.
     * @param  context The application context used to retrieve resources.
     * @return True/false depending on the state of the Network
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isNetworkOn = false;

        try {
            ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A non-null active network info counts as available. Any exception reports false.
                isNetworkOn = cm.getActiveNetworkInfo() != null;
        }
        catch (Exception ignore) {}

       return isNetworkOn;
    }

    /**
     * Creates the dialog to be displayed if network is not available.
     * @param  context The application context used to retrieve resources.
     * @return The completed dialog.
     */
    public static AlertDialog createNoNetworkDialog(Context context) {
        Resources resource = context.getResources();
        AlertDialog.Builder helpBuilder = new AlertDialog.Builder(context);
        helpBuilder.setIcon(R.drawable.no_network);
        helpBuilder.setTitle(resource.getString(R.string.msg_noInternetConnection_Title));
        helpBuilder.setMessage(resource.getString(R.string.msg_noInternetConnection_Message));
        helpBuilder.setPositiveButton(resource.getString(R.string.msg_ok), null);
        return helpBuilder.create();
    }

    public static AlertDialog createInstallRecognitionDialog(Context context) {
        Resources resource = context.getResources();
        AlertDialog.Builder helpBuilder = new AlertDialog.Builder(context);
        helpBuilder.setIcon(R.drawable.ic_action_micoff);
        helpBuilder.setTitle(resource.getString(R.string.msg_GoogleRecognitionInstall_Title));
        helpBuilder.setMessage(resource.getString(R.string.msg_GoogleRecognitionInstall_Message));
        InstallPromptListener listener = new InstallPromptListener(context);
        helpBuilder.setPositiveButton(resource.getString(R.string.msg_yes), listener);
        helpBuilder.setNegativeButton(resource.getString(R.string.msg_no), null);
        return helpBuilder.create();
    }

    /**
     * Open the About us page.
     * @param  context The application context used to retrieve resources.
     */
    public static void openAbout(Context context) {
        Intent mIntent = new Intent(context, Speak2Call_AboutActivity.class);
        context.startActivity(mIntent);
    }

    /**
     * Returns the application version
     * @param  context The application context used to retrieve resources.
     * @return The version of the application.
     */
    public static String getAppVersion(Context context) {
        // Stays empty if the package lookup fails.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0 ).versionName;
        }
        catch( PackageManager.NameNotFoundException ignore ) {}

        return version;
    }

    public static Intent createEmailIntent(Context context) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
                context.getResources().getString(R.string.my_mail)});
        return emailIntent;
    }

    /**
     * Checks if a call is in progress
     * @param context The application context used to retrieve resources.
     * @return The call state.
     */
    public static boolean isCallInProgress(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only OFFHOOK counts; a ringing phone is not treated as in progress.
        return tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK;
    }

    /**
     * Loads the app settings from the s2c file on external storage
     * @param context The application context used to retrieve resources.
     * @return The content of the settings file, or an empty string if it was not read.
     */
    public static String loadSettingsFile(Context context) {
        StringBuffer fileData = new StringBuffer();
        // Runs only until the loaded flag is set. storageMounted is read once when the class
        // loads, so storage mounted later is not seen here.
        if(!PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getResources().getString(R.string.settings_isSettingFileLoaded_Key), false) &&
                storageMounted) {

            BufferedReader reader = null;
            InputStream instream = null;
            InputStreamReader inputStreamReader = null;

            try {
                File sdcard = Environment.getExternalStorageDirectory();
                File file = new File(sdcard, "s2c");

                if(!file.exists())
                    return fileData.toString();

                instream = new FileInputStream(file);
                inputStreamReader = new InputStreamReader(instream);
                reader = new BufferedReader(inputStreamReader);

                String line = reader.readLine();
                while (line != null) {
                    fileData.append(line+System.getProperty("line.separator"));
                    line = reader.readLine();
                }

                Hashtable<String, String> settings = new Hashtable<String, String>();
                String[] settingsArray = null;
                String fullSetting = fileData.toString();

                settingsArray = fullSetting.split(System.getProperty("line.separator"));
                String[] single = null;

                for(String settingString : settingsArray) {
                    // Each line is "key_=_value". Lines without exactly one separator are ignored;
                    // for example, "a_=_b_=_c" splits into 3 parts and is skipped.
                    single = settingString.split("_=_");
                    if(single.length == 2)
                        settings.put(single[0], single[1]);
                }

                AppSettings.importSettings(context, settings);

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // The flag is set only after the import succeeds. An exception before this point
                // leaves it unset, so the next call reads the file again.
                editor.putBoolean(context.getResources().getString(R.string.settings_isSettingFileLoaded_Key), true);

                editor.commit();

                // The file is removed once imported. If deletion fails now, it is retried when the
                // VM exits.
                if(!file.delete())
                    file.deleteOnExit();
            }
            catch (FileNotFoundException ignore) {}
            catch (Exception ignore) {
            }
            finally {
                // Each stream may still be null, so each close is attempted separately and its
                // failure ignored.
                try {instream.close();} catch (Exception ignore) {}
                try {inputStreamReader.close();} catch (Exception ignore) {}
                try {reader.close();} catch (Exception ignore) {}
            }

        }

        // Returns the raw file text when it was read, otherwise an empty string.
        return fileData.toString();
    }

    /**
     * Prepares the app's stored data at start-up: imports the settings file once.
     * @param context The application context used to retrieve resources.
     */
    public static void initializeStorage(Context context) throws IOException {
        loadSettingsFile(context);
    }

    /**
     * Removes the cache used by the application.
     * @param context The application context used to retrieve resources.
     */
    public static void clearCache(Context context) {

        try {
            File cache = context.getCacheDir();
            if (cache!=null && cache.isDirectory()) {
                deleteRecursively(cache);
            }
        }
        catch (Exception ignore) {}
    }

    /**
     * Counter to prompt user to rate the application
     * @param context The application context used to retrieve resources.
     * @return True to show rate application dialog else False
     */
    public static boolean shouldPromptRating(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        int counter = sharedPrefs.getInt(context.getResources().getString(R.string.settings_Counter_Key),0);
        // True only once the stored counter is above 25.
        return counter > 25;
    }

    /**
     * Returns the current user preference if the no network dialog is to be suppressed or not.
     * @param context The application context used to retrieve resources.
     * @return True to suppress else false.
     */
    public static boolean isNoInternetDialogSuppressed(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Suppressed unless the show-dialog preference is explicitly true. The default of false
        // means suppressed.
        boolean isNoInternetDialogSuppressed = !sharedPrefs.getBoolean(context.getResources().getString(R.string.settings_ShowNoInternetDialog_Key),false);
        return isNoInternetDialogSuppressed;
    }
    
    /**
     * Returns the current language name using the Locale.
     * @param context The application context used to retrieve resources.
     * @return language display name.
     */
    public static String getCurrentLanguageName(Context context) {
    	String language = AppSettings.getLanguage(context);
    	Locale current = new Locale(language, language);
    	return current.getDisplayName(current);
    }
}
