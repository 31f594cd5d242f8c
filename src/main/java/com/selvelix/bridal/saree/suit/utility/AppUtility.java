package com.selvelix.bridal.saree.suit.utility;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Dialogs shared by the screens.
 */
public class AppUtility {

	Context mContext;

	public AppUtility(Context context) {
		mContext = context;
	}

	/**
	 * Shows an alert whose one button closes it.
	 */
	public void createAlertDialog(String title, String message, String buttonText) {
		// A null listener leaves the button only closing the dialog.
		new AlertDialog.Builder(mContext).setTitle(title).setMessage(message)
				.setPositiveButton(buttonText, null).show();
	}

}
