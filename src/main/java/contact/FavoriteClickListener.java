/*
 * Handles a click on a contact row's star. It flips the contact's selected flag, rewrites the
 * comma-separated favourite ids in AppSettings to match, and redraws the star. ContactsAdapter
 * also uses showStar to draw the star when it binds a row.
 */
package contact;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.contact.AppSettings;
import app.contact.Contact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Toggles a contact's favourite star and saves the favourite ids.
 */
final class FavoriteClickListener implements View.OnClickListener {
	private final Contact contact;

	FavoriteClickListener(Contact contact) {
		this.contact = contact;
	}

	static void showStar(ImageView star, Contact contact) {
		star.setImageResource(contact.isSelected() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
	}

	public final void onClick(View v) {
		contact.setSelected(!contact.isSelected());
		// Splitting "" gives [""], so an empty setting yields one empty entry, which the next line
		// removes.
		List<String> ids = new ArrayList<String>(Arrays.asList(AppSettings.getSelectedContactIds(v.getContext()).split(",")));
		ids.remove("");
		// Removing before adding keeps an id from being added twice: with "4,7", deselecting 7
		// gives "4" and selecting it again gives "4,7".
		ids.remove(contact.getContactId());
		if (contact.isSelected()) {
			ids.add(contact.getContactId());
		}
		AppSettings.setSelectedContactIds(v.getContext(), TextUtils.join(",", ids));
		showStar((ImageView) v, contact);
	}
}
