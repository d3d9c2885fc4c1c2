/*
 * About screen: shows the app version beside a label and lets the email icon or logo open an email
 * through one click listener.
 */
package com.telbevan.speak2call.pro.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevan.speak2call.pro.R;

import app.contact.ContactUtils;

public class Speak2Call_AboutActivity 
	extends Activity
	{

	TextView versionText;
	ImageView emailButton, logoView;
	
	void sendEmail()
		{
		// Any failure to start the email activity, such as having no mail app, becomes a short
		// toast instead of a crash.
		try
			{
			startActivity(ContactUtils.createEmailIntent(this));
			}
		catch (Exception e)
			{
			Toast.makeText(this, "An error occurred while trying to send the email", Toast.LENGTH_SHORT).show();
			}
		}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_speak2_call_about);

		versionText = (TextView) findViewById(R.id.txt_About_Version);
		emailButton = (ImageView) findViewById(R.id.img_About_Email);
		logoView = (ImageView) findViewById(R.id.img_About);
		
		AboutClickListener listener = new AboutClickListener(this);
		emailButton.setOnClickListener(listener);
		logoView.setOnClickListener(listener);
		
		// The version text is the label, a space, then the value from getAppVersion.
		versionText.setText(getResources().getString(R.string.about_version) + " " + ContactUtils.getAppVersion(this));
		}
	}
