/*
 * Opens the contact's action menu, which ContactUtils builds for the clicked view's context,
 * anchored below the picture.
 */
package contact;

import android.view.View;

import app.contact.Contact;
import app.contact.ContactUtils;

final class PictureClickListener implements View.OnClickListener {
	private final Contact contact;

	PictureClickListener(Contact contact) {
		this.contact = contact;
	}

	public final void onClick(View v) {
		ContactUtils.buildActionMenu(v.getContext(), contact).show(v);
	}
}
