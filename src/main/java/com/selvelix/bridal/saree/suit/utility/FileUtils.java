package com.selvelix.bridal.saree.suit.utility;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileUtils {

	/**
	 * The file behind uri: a file Uri's path, or for a content Uri the path in MediaStore's DATA
	 * column.
	 */
	public static File getFile(Context context, Uri uri) {
		// A file Uri's path is used as it is; any other Uri is resolved through the content
		// resolver.
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// Expects the query to return a row; the cursor is closed whether or not the read
		// succeeds.
		try {
			cursor.moveToFirst();
			return new File(cursor.getString(0));
		} finally {
			cursor.close();
		}
	}

}
