/*
 * Shows the workbook layout, set in onPostCreate, which runs after onCreate and onStart.
 */
package com.elnedor.learnfruitskids;

import android.app.Activity;
import android.os.Bundle;

public class workbook extends Activity
{
	protected void onPostCreate(Bundle savedInstanceState) 
	{
		super.onPostCreate(savedInstanceState);
		setContentView(R.layout.workbook_activity);
		
	};
	

}
