/*
 * Adapts a contact's phone list to row_phone rows. Each row shows the number, the platform's label
 * for its type, and a radio marker that is on for the number flagged selected. The marker's
 * listener is rebuilt on every bind and given this adapter, so PrimaryClickListener can refresh
 * the list after saving a choice.
 */
package contact;

import android.content.Context;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.contact.Contact;
import app.contact.PhoneNumber;

import com.telbevan.speak2call.pro.R;

/**
 * Lists a contact's numbers with their type; the marker shows the number saved as the
 * contact's own, and a click on it saves that number.
 */
public final class PhoneAdapter extends ArrayAdapter {
	private final Contact contact;

	public PhoneAdapter(Context context, Contact contact) {
		// The contact's own phone list backs the adapter, so flag changes on its PhoneNumber
		// objects show after notifyDataSetChanged.
		super(context, R.layout.row_phone, contact.getPhones());
		this.contact = contact;
	}

	@Override
	public final View getView(int position, View row, ViewGroup parent) {
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.row_phone, parent, false);
		}
		// getTypeLabel with a null custom label returns the platform's text for the type; for
		// example, Phone.TYPE_WORK gives the localized work label.
		PhoneNumber phone = (PhoneNumber) getItem(position);
		((TextView) row.findViewById(R.id.txtPhone_Number)).setText(phone.getNumber());
		((TextView) row.findViewById(R.id.txtPhone_Type)).setText(ContactsContract.CommonDataKinds.Phone.getTypeLabel(getContext().getResources(), phone.getType(), null));
		ImageView marker = (ImageView) row.findViewById(R.id.imgPhone_Primary);
		// Both states are set because a recycled row would otherwise keep the previous marker.
		marker.setImageResource(phone.isPrimary() ? android.R.drawable.radiobutton_on_background : android.R.drawable.radiobutton_off_background);
		marker.setOnClickListener(new PrimaryClickListener(this, contact, phone));
		return row;
	}
}
