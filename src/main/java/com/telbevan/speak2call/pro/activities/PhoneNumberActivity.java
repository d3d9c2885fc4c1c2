/*
 * Shows one contact's phone numbers as a dimmed popup so the user can pick a number for a call or
 * a message. The contact and the operation type arrive as serializable intent extras. A
 * PhoneAdapter fills the list, and item clicks go to one listener. Taps on the close button,
 * background, name or icon all go to a second listener.
 */
package com.telbevan.speak2call.pro.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevan.speak2call.pro.R;

import actions.ResultAction;
import app.contact.Contact;
import contact.PhoneAdapter;

public class PhoneNumberActivity extends Activity 
	{
	LinearLayout mainLayout;
	TextView  nameView;
	ListView phoneList;
	ImageView closeButton, operationIcon;
	Contact contact = null;
	ArrayAdapter phoneAdapter;
	ResultAction operationType;
	
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
    	
    	// Lets the popup appear over the lock screen, wake the display and dismiss a non-secure
    	// keyguard.
    	window.addFlags(
    			LayoutParams.FLAG_SHOW_WHEN_LOCKED |
    	                LayoutParams.FLAG_TURN_SCREEN_ON |
    	                LayoutParams.FLAG_DISMISS_KEYGUARD
    			);
    	
    	
	  }

	@Override
	protected void onCreate(Bundle savedInstanceState) 
		{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_phones_list);
		
		
		Intent intent = getIntent();
		// The extra must be present, because the display name is read from it right away.
		contact = (Contact) intent.getSerializableExtra("Contact");
		
		nameView = ((TextView) findViewById(R.id.txtPhoneList_ContactName));
		phoneList = ((ListView) findViewById(R.id.lst_phoneList_Phones));
		closeButton = ((ImageView) findViewById(R.id.imgPhoneList_Close));
		operationIcon = ((ImageView) findViewById(R.id.imgPhoneList_OperationType));
		mainLayout = (LinearLayout)(findViewById(R.id.phonesList_MainLayout));
		
		nameView.setText(contact.getDisplayName());
		
		operationType = (ResultAction)intent.getSerializableExtra("OperationType");
		// Only CALL and SMS set an icon; any other value leaves the layout's default image.
		switch(operationType){
		case CALL:{
			operationIcon.setImageResource(R.drawable.phone);
		}
			break;
		case SMS:{
			operationIcon.setImageResource(R.drawable.messages);
		}
		break;
		}
				
		PhoneNumberItemClickListener phoneListener = new PhoneNumberItemClickListener(this);
		phoneList.setOnItemClickListener(phoneListener);
		
		PhoneNumberClickListener closeListener = new PhoneNumberClickListener(this);
		closeButton.setOnClickListener(closeListener);
		mainLayout.setOnClickListener(closeListener);
		nameView.setOnClickListener(closeListener);
		operationIcon.setOnClickListener(closeListener);
		
		phoneAdapter = new PhoneAdapter(this, contact);
		phoneList.setAdapter(phoneAdapter);
		// Dims whatever is behind the window by 0.7 on a 0-to-1 scale, so the window reads as a
		// dialog.
		getWindow().addFlags(LayoutParams.FLAG_DIM_BEHIND);		
		getWindow().getAttributes().dimAmount=0.7f;
		}
	
	
	
	
	}
