package com.telbevan.speak2call.pro.activities;

import static org.junit.Assert.assertEquals;

import app.contact.Contact;
import app.contact.ContactUtils;
import app.contact.PhoneNumber;
import com.telbevan.speak2call.pro.R;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class ContactSearchTest extends AppTestBase {
	private String find(String... tokens) {
		String s = "";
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
		assertEquals("ann smithers 555-0505,", find("smithe"));
		assertEquals("mary jones 555-0202 555-0203,", find("jonesy"));
		assertEquals("mary jones 555-0202 555-0203,", find("marzzz"));
	}

	/** Apostrophe names matched in Java; several numbers come back as one contact. */
	@Test
	public void apostrophesAndNumbers() {
		assertEquals("O'Brien 555-0303,", find("obrien"));
		assertEquals("O'Brien 555-0303,", find("o'brien"));
		assertEquals("mary jones 555-0202 555-0203,", find("mary"));
	}
}
