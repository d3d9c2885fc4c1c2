/*
 * Checks ContactUtils.searchContactsByName against the contacts replacement provider, and that
 * each cursor opened by search and favourites is closed. find flattens every returned contact into
 * "name number number," so one string comparison covers order, names and numbers.
 * CursorKeepingProvider wraps the replacement so the test can inspect every cursor handed out.
 */
package com.telbevan.speak2call.pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.contact.AppSettings;
import app.contact.Contact;
import app.contact.ContactUtils;
import app.contact.PhoneNumber;
import com.telbevan.speak2call.pro.R;
import contacts.replacement.ContactsReplacementProvider;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ContactSearchTest extends AppTestBase {
	private String find(String... tokens) {
		String s = "";
		// The tokens go in as a mutable ArrayList; results come back untyped and are cast to
		// Contact and PhoneNumber.
		for (Object o : ContactUtils.searchContactsByName(app, new ArrayList<String>(Arrays.asList(tokens)))) {
			s += ((Contact) o).getDisplayName();
			for (Object p : ((Contact) o).getPhones()) s += " " + ((PhoneNumber) p).getNumber();
			s += ",";
		}
		return s;
	}

	/** Strict vs loose whole-word matching, and the strict word-boundary fallback. */
	@Test
	public void wholeWords() {
		addPhone(4, "john", "555-0404", 2);
		addPhone(5, "ann smithers", "555-0505", 2);
		// Loose search matches the word in any name, returning both contacts. Strict search keeps
		// only the exact one-word name, yet "smith" still finds its contact through the
		// word-boundary fallback.
		assertEquals("john 555-0404,john smith 555-0101,", find("john"));
		setting(R.string.settings_StrictSearch_Key, true);
		assertEquals("john 555-0404,", find("john"));
		assertEquals("john smith 555-0101,", find("smith"));
	}

	/** Substring, 75% and 50% fragment fallbacks. */
	@Test
	public void fragmentFallbacks() {
		addPhone(5, "ann smithers", "555-0505", 2);
		addPhone(6, "jon doe", "555-0606", 2);
		// "smithe" is found only as a substring of "smithers".
		assertEquals("ann smithers 555-0505,", find("smithe"));
		// Neither "jonesy" nor "marzzz" appears whole in any name; both reach the two-number
		// contact only through the shorter fragment fallbacks. "jonesy" does not bring back "jon
		// doe".
		assertEquals("mary jones 555-0202 555-0203,", find("jonesy"));
		assertEquals("mary jones 555-0202 555-0203,", find("marzzz"));
	}

	/** Apostrophe names matched in Java; several numbers come back as one contact. */
	@Test
	public void apostrophesAndNumbers() {
		// Spoken forms with and without the apostrophe both match. A contact with two numbers
		// comes back once, carrying both.
		assertEquals("O'Brien 555-0303,", find("obrien"));
		assertEquals("O'Brien 555-0303,", find("o'brien"));
		assertEquals("mary jones 555-0202 555-0203,", find("mary"));
	}

	/** Every contacts cursor that the search and the favourites list open is closed. */
	@Test
	public void cursorsClosed() {
		// Every query on the contacts authority now goes through the wrapper; the static list is
		// cleared so cursors from earlier tests are not counted.
		Robolectric.setupContentProvider(CursorKeepingProvider.class, ContactsContract.AUTHORITY);
		CursorKeepingProvider.cursors.clear();
		addPhone(1, "john smith", "555-0101", 2);
		setting(R.string.settings_StrictSearch_Key, true);
		// Strict search with no match runs through every fallback, each opening a cursor.
		assertEquals("", find("zzz"));
		AppSettings.setSelectedContactIds(app, "1");
		assertEquals(1, ContactUtils.getSelectedContacts(app).size());
		// The failed search and the favourites lookup together open exactly 8 cursors, so a change
		// in the number of queries changes this count.
		assertEquals(8, CursorKeepingProvider.cursors.size());
		for (Cursor c : CursorKeepingProvider.cursors) assertTrue(c.isClosed());
	}

	/** Hands each call on to the contacts replacement and keeps the cursors it returns. */
	public static final class CursorKeepingProvider extends ContentProvider {
		/**
		 * Static so the test can read it without holding the provider instance; it outlives a
		 * single test, hence the clear above.
		 */
		static final ArrayList<Cursor> cursors = new ArrayList<Cursor>();
		private final ContactsReplacementProvider contacts = new ContactsReplacementProvider();

		@Override public boolean onCreate() { return contacts.onCreate(); }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The wrapper keeps a reference but never closes the cursor, so isClosed reflects only
			// what the app did.
			Cursor cursor = contacts.query(uri, projection, selection, args, order);
			cursors.add(cursor);
			return cursor;
		}
		@Override public Uri insert(Uri uri, ContentValues values) { return contacts.insert(uri, values); }
		/**
		 * getType returns null, and update and delete report 0 rows and change nothing; only
		 * query, insert and onCreate reach the replacement.
		 */
		@Override public String getType(Uri uri) { return null; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
	}
}
