/*
 * Clears the contact's running flag whenever the call dialog is dismissed, ending CallCountdown's
 * loop.
 */
package app.contact;

import android.content.DialogInterface;

final class DialogDismissListener implements
		android.content.DialogInterface.OnDismissListener {
	final Contact contact;
	
	DialogDismissListener(Contact cont) {
		contact = cont;
	}

	public final void onDismiss(DialogInterface dialog) {
		contact.running = false;
	}
}
