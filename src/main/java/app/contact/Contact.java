/*
 * Holds one address-book contact (its ID, name, phone list and first email) and turns user choices
 * into Android intents for calling, texting, emailing or viewing. Calling picks the number in a
 * fixed order: the only phone if there is one, otherwise the phone flagged primary, otherwise
 * PhoneNumberActivity chooses. The countdown path builds a dialog and starts a CallCountdown
 * thread. It shares the volatile running flag with the button and dismiss listeners, and whichever
 * finishes first decides whether callNow runs. Equality uses the name and phones, while ordering
 * uses contactId.
 */
package app.contact;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.widget.Button;

import com.telbevan.progresswheel.ProgressWheel;
import com.telbevan.speak2call.pro.R;
import com.telbevan.speak2call.pro.activities.PhoneNumberActivity;

import app.contact.WaitDialogBuilder;
import actions.ResultAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Serializable so the contact can travel as the "Contact" extra in startOperation; photoUri is
 * transient and is not carried across.
 */
public final class Contact implements Serializable, Comparable {

	private String contactId;

	private String displayName;
	private String email;
	private ArrayList phones;
	private transient Uri photoUri;
	private boolean selected;
	/**
	 * This flag is written by the dialog's dismiss listener and read by the countdown thread. It
	 * is volatile so the thread's loop sees the false value. CallCountdown sets it back to true
	 * each time it starts.
	 */
	volatile boolean running = true;
	

	public Contact(Context context, String contactId, String displayName,
			Uri uri, ArrayList phones) {

		this.contactId = contactId;
		this.displayName = displayName;
		this.photoUri = uri;
		this.phones = phones;

		ContentResolver cr = context.getContentResolver();
		String where = ContactsContract.CommonDataKinds.Email.CONTACT_ID
				+ "=?";

		Cursor emailCur = cr.query(
				ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
				where, new String[] { this.contactId }, null);
		// Only the first email row for this contact ID is kept. If there are no rows, email stays
		// null.
		if (emailCur.getCount() > 0) {
			emailCur.moveToFirst();
			this.email = emailCur
					.getString(emailCur
							.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1));
		}
		emailCur.close();

	}

	public final String getEmail() {
		return email;
	}

	public final ArrayList getPhones() {
		return phones;
	}

	public static void callPhone(Context context, PhoneNumber number) {
		
		SharedPreferences sharedSettings = PreferenceManager
				.getDefaultSharedPreferences(context);
		Resources res = context.getResources();
		// The auto-shutdown setting is copied into ContactUtils.autoShutDown on every call,
		// and defaults to false.
		ContactUtils.autoShutDown = sharedSettings.getBoolean(
				res.getString(R.string.settings_AutoShutDown_Key), false);
		
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		int nCallCounter = prefs.getInt(res
				.getString(R.string.settings_Counter_Key), 0);
		// A stored negative counter is left unchanged. Otherwise it goes up by one on each call,
		// so 0 becomes 1. commit writes it synchronously before the call intent starts.
		if ((nCallCounter >= 0)) {
			nCallCounter++;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(res.getString(R.string.settings_Counter_Key),
					nCallCounter);
			editor.commit();

		}

		String uri = "tel:" + number.getNumber();
		// ACTION_CALL places the call directly instead of opening the dialer, so it needs the
		// CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse(uri));
				context.startActivity(intent);
	}

	public static void sendSms(Context context, PhoneNumber number) {

		String uri = "smsto:" + number.getNumber();

		Intent smsIntent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse(uri));

		smsIntent.putExtra("compose_mode",true);
		smsIntent.putExtra("sms_body", "");

		context.startActivity(smsIntent);

	}

	public final Uri getPhotoUri() {
		return photoUri;
	}

	private void showCallDialog(final Context context, PhoneNumber number) {
		
		//Building dialog
		 WaitDialogBuilder waitDialog = new WaitDialogBuilder(context);
		 final Dialog dialog = waitDialog.create(context, this, number);

		//Set the click listeners to the buttons
		final ProgressWheel pw = (ProgressWheel) dialog.findViewById(R.id.progressBarTwo);
        Button okBtn = (Button)dialog.findViewById(R.id.btnWaitCallOK);
        Button cancelBtn = (Button)dialog.findViewById(R.id.btnWaitCallCancel);
        
        DialogButtonListener listener = new DialogButtonListener(this, cancelBtn, dialog, okBtn, context);
        cancelBtn.setOnClickListener(listener);
		okBtn.setOnClickListener(listener);


        //Initializing the progress thread 
        final CallCountdown progressThread = new CallCountdown(this, pw, context, dialog);
                
        //Setting the onDismiss listener
        DialogDismissListener dismissListener = new DialogDismissListener(this);
        // The dismiss listener is set before the thread starts. Any dismissal, whether from
        // Cancel, OK or the finished countdown, therefore clears running.
        dialog.setOnDismissListener(dismissListener);
        // The countdown thread starts before the dialog is shown. It updates the wheel from off
        // the UI thread.
        new Thread(progressThread).start();
        dialog.show();
		
	}

	public final void startOperation(Context context, ResultAction type) {

		Intent myIntent = new Intent(context, PhoneNumberActivity.class);
		myIntent.putExtra("Contact", this);
		myIntent.putExtra("OperationType", type);
		context.startActivity(myIntent);
	}

	/**
	 * This returns the first phone flagged primary in list order. If none is flagged, it returns
	 * null.
	 */
	private PhoneNumber findPrimaryPhone() {

		Iterator it = phones.iterator();
		while (it.hasNext()) {
			PhoneNumber number = (PhoneNumber) it.next();
			if (number.isPrimary()) {
				return number;

			}
		}
		return null;
	}

	/**
	 * The number is chosen in this order. A single phone is used as is. With zero or several
	 * phones, the primary one is used. If there is no primary, PhoneNumberActivity opens with
	 * CALL. For example, an empty list falls through to the activity, because findPrimaryPhone
	 * returns null. do_countdown only decides whether the call is immediate or waits behind the
	 * dialog.
	 */
	public final void callContact(Context context, boolean do_countdown) {

		if (this.phones.size() == 1) {
			if (!do_countdown) {
				callPhone(context, (PhoneNumber) phones.get(0));
			} else {
				showCallDialog(context, (PhoneNumber) phones.get(0));
			}
		} else {
			PhoneNumber phone = findPrimaryPhone();
			if (phone != null) {
				if (!do_countdown) {
					callPhone(context, phone);
				} else {
					showCallDialog(context, phone);
				}
			} else {
				startOperation(context, ResultAction.CALL);
			}

		}

	}

	/**
	 * This uses the same number choice as callContact but never counts down. The dialog's OK
	 * button and a finished countdown call it.
	 */
	public final void callNow(Context context) {
		if (this.phones.size() == 1) {
			callPhone(context, (PhoneNumber) phones.get(0));
		} else {
			PhoneNumber phone = findPrimaryPhone();
			if (phone != null) {
				callPhone(context, phone);
			} else {
				startOperation(context, ResultAction.CALL);
			}

		}
	}

	/**
	 * A linear scan with PhoneNumber.equals skips duplicates, so adding the same number twice
	 * leaves a single entry.
	 */
	public final void addPhone(PhoneNumber number) {
		boolean bFound = false;
		Iterator it = phones.iterator();
		while (it.hasNext()) {
			PhoneNumber num = (PhoneNumber) it.next();
			if (num.equals(number)) {
				bFound = true;
				break;
			}
		}
		if (!bFound) {
			phones.add(number);
		}

	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Runs a result's action: CALL counts down first when a timer is set, SMS texts.
	 */
	public final void performAction(Context context, ResultAction action) {
		switch (action) {
		case CALL:
			callContact(context, AppSettings.getTimerTime(context) > 0);
			break;
		case SMS:
			sendMessage(context);
			break;
		}
	}

	public final void sendMessage(Context context) {
		// Unlike calling, there is no primary-phone lookup here. Zero or several phones always
		// open PhoneNumberActivity with SMS.
		if (this.phones.size() == 1) {
			sendSms(context, (PhoneNumber) phones.get(0));
		} else {
			startOperation(context, ResultAction.SMS);
		}
	}

	public final void sendEmail(Context context) {
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("text/plain");
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { this.email });
		context.startActivity(email);

	}

	public final void viewContact(Context context) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
            // Builds the view URI from contactId.
            intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId));
			
			context.startActivity(intent);

	}

	public final String getContactId() {
		return this.contactId;
	}

	@Override
	public final boolean equals(Object c) {
		Contact con = (Contact) c;
		boolean bRet = false;
		// ArrayList.equals compares the phones element by element in order. Two contacts with the
		// same numbers in a different order are therefore not equal.
		if (displayName.equals(con.displayName)
				&& phones.equals(con.phones)) {
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Built from displayName alone, so contacts that are equal share it.
	 */
	@Override
	public final int hashCode() {
		return displayName.hashCode();
	}

	/**
	 * Orders by contactId: 0 for the same contactId.
	 */
	@Override
	public final int compareTo(Object c) {
		int ret = 0;
		Contact con = (Contact) c;
		if (contactId.equals(con.contactId)) {
			ret = 0;
		} else {
			ret = contactId.compareTo(con.contactId);
		}
		return ret;
	}
	
	public final String getDisplayName() {
		return displayName;
	}

}
