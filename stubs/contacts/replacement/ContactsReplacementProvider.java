// Replacement for the phone's contacts provider in Robolectric runs: phone and email
// rows live in one in-memory SQLite table "data" named with ContactsContract's columns.
package contacts.replacement;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.text.TextUtils;

/**
 * Unlike the platform contacts provider, this accepts only the Phone and Email content URIs, keeps
 * both kinds in one table filtered by mimetype, and throws on update and delete.
 */
public class ContactsReplacementProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public final boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE data(" + Data._ID + " INTEGER PRIMARY KEY," + Data.CONTACT_ID + " INTEGER,"
				+ Data.DISPLAY_NAME + " TEXT," + Data.MIMETYPE + " TEXT," + Phone.NUMBER + " TEXT,"
				+ Phone.TYPE + " INTEGER," + Contacts.PHOTO_ID + " INTEGER)");
		return true;
	}

	private static String mimetype(Uri uri) {
		if (Phone.CONTENT_URI.equals(uri))
			return Phone.CONTENT_ITEM_TYPE;
		if (Email.CONTENT_URI.equals(uri))
			return Email.CONTENT_ITEM_TYPE;
		throw new IllegalArgumentException("Unknown uri " + uri);
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		String where = Data.MIMETYPE + "=?";
		if (!TextUtils.isEmpty(selection))
			where += " AND (" + selection + ")";
		int n = selectionArgs == null ? 0 : selectionArgs.length;
		String[] args = new String[n + 1];
		args[0] = mimetype(uri);
		if (n > 0)
			System.arraycopy(selectionArgs, 0, args, 1, n);
		return db.query("data", projection, where, args, null, null, sortOrder);
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		row.put(Data.MIMETYPE, mimetype(uri));
		return ContentUris.withAppendedId(uri, db.insertOrThrow("data", null, row));
	}

	@Override
	public final String getType(Uri uri) {
		// Returns null for every URI, where the platform provider reports a MIME type.
		return null;
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
