/*
 * Collects a subject and a message and hands them to an email app. Send builds an email intent,
 * adds both fields and starts it for a result; when that request returns, the screen thanks the
 * user and closes. Cancel closes it at once.
 */
package com.telbevan.speak2call.pro.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.contact.ContactUtils;

import com.telbevan.speak2call.pro.R;

/**
 * Suggestions box
 * Sends suggestions and feedback by email
 *
 */
public class Speak2Call_SuggestionsActivity extends Activity {
	/**
	 * Tags the email request so onActivityResult can tell its reply from others.
	 */
	private final int requestCode=17;
	
	/**
	 * Static but reads the activity's fields, so onCreate must have bound them first.
	 */
	static void sendSuggestion(Speak2Call_SuggestionsActivity activity)
	{
		//mail intent
		try
		{
			Intent mailIntent = ContactUtils.createEmailIntent(activity);
			String subject = activity.subjectField.getText().toString();
			String message = activity.suggestionField.getText().toString();
			mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			mailIntent.putExtra(Intent.EXTRA_TEXT, message);
			activity.startActivityForResult(mailIntent, activity.requestCode);
		}
		catch(Exception e)
		{
			// Any exception while building or starting the intent only shows a toast and leaves
			// the screen open.
			Toast.makeText(activity, "An error occurred while trying to send the email", Toast.LENGTH_SHORT).show();
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the request code is compared, so any return from the email request shows the thanks
		// and closes the screen.
		if(requestCode == this.requestCode)
		{
			Toast.makeText(this, 
					this.getResources().getString(R.string.suggestion_thanksForYourSuggestion), 
					Toast.LENGTH_SHORT).show();
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	ImageView sendButton;
	ImageView cancelButton;
	TextView suggestionField;
	TextView subjectField;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_suggestions);

		sendButton = (ImageView)findViewById(R.id.suggestion_imgSend);
		cancelButton = (ImageView)findViewById(R.id.suggestion_imgCancel);
		suggestionField = (TextView)findViewById(R.id.suggestion_etSuggestion);
		subjectField = (TextView)findViewById(R.id.suggestion_edSubject);
		
		SuggestionsClickListener clickListener = new SuggestionsClickListener(this);
		cancelButton.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
	}
}
