/*
 * Runs when a phone row's marker is clicked. It saves that number as the contact's own, flags only
 * it as selected, and refreshes the list.
 */
package contact;

import android.view.View;

import app.contact.AppSettings;
import app.contact.Contact;
import app.contact.PhoneNumber;

/**
 * Saves the clicked number as the contact's own and marks it alone.
 */
final class PrimaryClickListener implements View.OnClickListener {
	private final PhoneAdapter adapter;
	private final Contact contact;
	private final PhoneNumber phone;

	PrimaryClickListener(PhoneAdapter adapter, Contact contact, PhoneNumber phone) {
		this.adapter = adapter;
		this.contact = contact;
		this.phone = phone;
	}

	public final void onClick(View v) {
		AppSettings.setSelectedNumber(v.getContext(), contact.getContactId(), phone.getNumber());
		// Compares by identity, not equals, so only the clicked object is flagged even when
		// another entry has the same number string.
		for (Object number : contact.getPhones()) {
			((PhoneNumber) number).setSelected(number == phone);
		}
		adapter.notifyDataSetChanged();
	}
}
