/*
 * Handles the call dialog's two buttons. Cancel only dismisses the dialog, while OK dismisses it
 * and then calls right away through contact.callNow.
 */
package app.contact;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

final class DialogButtonListener implements
		android.view.View.OnClickListener {
	final Contact contact;
	private final Button cancelButton;
	private final Dialog dialog;
	private final Button okButton;
	private final Context context;
	
	DialogButtonListener(Contact cont, Button btCancel, Dialog dlg,
			Button btOk, Context cntx) {
		contact = cont;
		cancelButton = btCancel;
		dialog = dlg;
		okButton = btOk;
		context = cntx;
	}

	public final void onClick(View v) {
		if (v == cancelButton) {
			dialog.dismiss();
		} else if (v == okButton) {
			// Dismissing first clears running, so the countdown thread ends without also placing
			// the call.
			dialog.dismiss();
			contact.callNow(context);
		}
	}
}
