/*
 * Reports the external storage state: it counts as readable when mounted, even read-only, and as
 * writable only when fully mounted.
 */
package com.selvelix.bridal.saree.suit.utility;

import android.os.Environment;

/**
 * Tells whether external storage can be read and written.
 */
public class StorageHelper {

	public boolean isExternalStorageAvailable() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	public boolean isExternalStorageAvailableAndWriteable() {
		// Read-only media fail this check but pass the one above.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

}
