package app.contact;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.telbevan.speak2call.pro.R;

/**
 * Builds the countdown dialog shown before a call: the contact's name and number, the
 * ProgressWheel and the OK and Cancel buttons.
 */
public final class WaitDialogBuilder {
	/**
	 * Holds nothing: the dialog is built on the context that create is given.
	 */
	public WaitDialogBuilder(Context context) {
	}

	public final Dialog create(Context context, Contact contact, PhoneNumber number) {
		Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.dialog_wait_call);
		((TextView) dialog.findViewById(R.id.txtWaitCall_Contact)).setText(contact.getDisplayName() + "\n" + number.getNumber());
		return dialog;
	}
}
