/*
 * Declares an empty activity with no fields, views or lifecycle code.
 */
package com.telbevan.speak2call.pro.activities;

import android.app.Activity;

public class Speak2Call_Favorites extends Activity 
	{
	}
