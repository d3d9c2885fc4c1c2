/*
 * Adapts a list of contacts to row_contact rows, reusing a recycled row when one is given. Each
 * bind fills in the name, the first number, the photo or a default picture, and the favourite
 * star. The picture and the star get fresh listeners bound to the row's current contact, so a
 * recycled row never acts on the contact it showed before.
 */
package contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.contact.Contact;
import app.contact.PhoneNumber;

import com.telbevan.speak2call.pro.R;

import java.util.ArrayList;

/**
 * Lists contacts: picture (a click opens the action menu), name, first number and the favourite
 * star (a click adds or removes the favourite).
 */
public final class ContactsAdapter extends ArrayAdapter {

	/**
	 * The list is raw and must hold only Contact objects, since getView casts each item.
	 */
	public ContactsAdapter(Context context, ArrayList contacts) {
		super(context, R.layout.row_contact, contacts);
	}

	@Override
	public final View getView(int position, View row, ViewGroup parent) {
		// Inflates only when no recycled row is given. Passing false leaves adding the row to
		// parent to the list itself.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.row_contact, parent, false);
		}
		// The number shown below is index 0 of getPhones, so each contact needs at least one
		// phone.
		Contact contact = (Contact) getItem(position);
		((TextView) row.findViewById(R.id.txtContact_Name)).setText(contact.getDisplayName());
		((TextView) row.findViewById(R.id.txtContact_Number)).setText(((PhoneNumber) contact.getPhones().get(0)).getNumber());

		ImageView picture = (ImageView) row.findViewById(R.id.imgContact_Picture);
		// The else branch matters on recycled rows, which would otherwise keep the previous
		// contact's photo.
		if (contact.getPhotoUri() != null) {
			picture.setImageURI(contact.getPhotoUri());
		} else {
			picture.setImageResource(R.drawable.contacts);
		}
		picture.setOnClickListener(new PictureClickListener(contact));

		ImageView star = (ImageView) row.findViewById(R.id.imgContact_Favorite);
		// Drawn from the contact's state on every bind, so a recycled row never shows another
		// contact's star.
		FavoriteClickListener.showStar(star, contact);
		star.setOnClickListener(new FavoriteClickListener(contact));
		return row;
	}
}
