/*
 * Runs the Contact action picked from a quick-action menu, using the stored Context.
 */
package app.contact;

import android.content.Context;

import com.telbevan.ui.widgets.menus.quickaction.OnActionItemClickListener;

final class ContactActionListener implements OnActionItemClickListener {
	private final Contact contact;
	private final Context context;
	
	ContactActionListener(Contact contact, Context context) {
		this.contact = contact;
		this.context = context;
	}
	
	@Override
	public final void onItemClick(int position) {
		// Cases match the ids 10, 20, 30 and 40 given to the menu items; any other value does
		// nothing.
		switch (position) {
		case 10:
			contact.callNow(context);
			break;
		case 20:
			contact.sendMessage(context);
			break;
        case 30:
                contact.sendEmail(context);
                break;
        case 40:
                contact.viewContact(context);
                break;
		}
	}
}
