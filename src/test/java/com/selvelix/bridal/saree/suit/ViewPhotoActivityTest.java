/*
 * Checks the launcher screen. It lists the app folder's saved photos, opens the editor with the
 * tapped photo's full path, and closes from its back button. It also creates the folder when
 * missing and leaves the grid without an adapter when storage is not writable.
 */
package com.selvelix.bridal.saree.suit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

public class ViewPhotoActivityTest extends AppTest {

	@Test
	public void launcherShowsTheFolderAndOpensTheTappedPhoto() throws Exception {
		picture(new File(folder, "a.png"), 10, 10, Color.RED);
		picture(new File(folder, "b.png"), 10, 10, Color.BLUE);
		ViewPhotoActivity activity = launch();
		GridView grid = activity.findViewById(R.id.photoList);
		ListAdapter adapter = grid.getAdapter();
		assertEquals(2, adapter.getCount());
		// The caption is read from the cell instead of assumed, and the path sent on the tap must
		// be the folder plus that name.
		String second = ((TextView) adapter.getView(1, null, grid).findViewById(R.id.txtPhotoName)).getText().toString();
		assertEquals("My Saved Photo", ((TextView) activity.findViewById(R.id.txtHeaderText)).getText());

		grid.performItemClick(null, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(new File(folder, second).getAbsolutePath(), next.getStringExtra("img_path"));

		activity.findViewById(R.id.imgBack).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void folderIsMadeWhenMissingAndSkippedWithoutWritableStorage() {
		// No photo was written first, so the launch itself has to create the folder.
		launch();
		assertTrue(folder.isDirectory());
		// Both unmounted and read-only storage count as not writable, so in each case the grid
		// gets no adapter.
		for (String state : new String[] { Environment.MEDIA_UNMOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY }) {
			ShadowEnvironment.setExternalStorageState(state);
			assertNull(((GridView) launch().findViewById(R.id.photoList)).getAdapter());
		}
	}

}
