/*
 * Runs the screens against a local HTTP server that AppServer.start serves from a folder. The
 * JVM's HTTP proxy properties point at that server, so the app's http requests reach it. The tests
 * check that the banner rows and their images come from the served data, and that a tapped
 * background reaches the editor and is shown. They also check that an empty folder or a stopped
 * server leaves the lists empty.
 */
package com.selvelix.bridal.saree.suit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvelix.bridal.saree.suit.utility.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.HashMap;

import appserver.AppServer;

/** The banner and the backgrounds, read from the app server through its replacement in stubs/. */
public class AppServerListsTest extends AppTest {

	HttpServer server;

	void serve(File root) throws Exception {
		// Port 0 lets the system pick a free port, which is read back for the proxy setting.
		server = AppServer.start(0, root);
		// With http.proxyHost set, requests made through http URLs go to this server whatever host
		// they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stop() {
		server.stop(0);
		// Clearing the host alone turns the proxy off, because the leftover port property has no
		// effect without it.
		System.clearProperty("http.proxyHost");
	}

	static AbsListView filled(Activity activity, int id) throws Exception {
		AbsListView list = activity.findViewById(id);
		// showList sets the adapter on the main thread after its background read, so any adapter,
		// even an empty one after a failure, means the list is filled.
		await(() -> list.getAdapter() != null);
		return list;
	}

	/** Waits for Picasso to show the picture of that colour in image. */
	static void assertShows(int color, ImageView image) throws Exception {
		// Picasso decodes off the main thread, so this polls for the result; the assert afterwards
		// reports the colour actually shown if the wait ran out.
		await(() -> shown(image) == color);
		assertEquals(color, shown(image));
	}

	@Test
	public void bannerListsTheServersApps() throws Exception {
		serve(new File("stubs/appserver/www"));
		AbsListView banner = filled(launch(), R.id.listAds);
		// Row 1 is the second of the two served apps.
		assertEquals(2, banner.getAdapter().getCount());
		View row = banner.getAdapter().getView(1, null, banner);
		assertEquals("Suit Editor", ((TextView) row.findViewById(R.id.txtTitleText)).getText());
		assertEquals("Try suits on your photos", ((TextView) row.findViewById(R.id.txtContentText)).getText());
		assertShows(0xFF8E24AA, row.findViewById(R.id.thumb_image));
	}

	@Test
	public void backgroundWallpaperReturnsTheTappedOneAndTheEditorShowsIt() throws Exception {
		serve(new File("stubs/appserver/www"));
		picture(new File(folder, "a.png"), 20, 20, Color.WHITE);
		ResultActivity editor = openEditor(0);
		editor.findViewById(R.id.btn_background).performClick();
		// Item 1 of the background dialog opens the server list with request code 106, while item
		// 0 opens the gallery.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(106, open.requestCode);
		// Robolectric only records the started intent, so the background screen is built from it
		// by hand.
		BackgroundActivity backgrounds = Robolectric.buildActivity(BackgroundActivity.class, open.intent).setup().get();
		AbsListView grid = filled(backgrounds, R.id.gridBackground);
		assertEquals(3, grid.getAdapter().getCount());
		// Position 2 is the third background, whose URL is the image prefix plus "bg_red.png".
		grid.performItemClick(null, 2, 2);
		assertTrue(backgrounds.isFinishing());
		assertEquals(Constant.app_background_image_url + "bg_red.png",
				shadowOf(backgrounds).getResultIntent().getStringExtra("background_image"));
		// Delivering the recorded result runs the editor's result handling as if the background
		// screen had returned.
		shadowOf(editor).receiveResult(open.intent, shadowOf(backgrounds).getResultCode(), shadowOf(backgrounds).getResultIntent());
		ImageView background = editor.findViewById(R.id.imgBackground);
		assertEquals(View.VISIBLE, background.getVisibility());
		assertShows(0xFFE53935, background);
	}

	@Test
	public void emptyFolderGivesAnEmptyGridAndNoServerAnEmptyBanner() throws Exception {
		// This server root has an empty backgrounds directory and nothing else, so there is
		// nothing to list.
		File root = new File(folder.getParent(), "server");
		new File(root, "photosuits/backgrounds").mkdirs();
		serve(root);
		assertEquals(0, filled(Robolectric.buildActivity(BackgroundActivity.class).setup().get(), R.id.gridBackground).getAdapter().getCount());
		// With the server stopped, the banner read fails and showList falls back to an empty list.
		server.stop(0);
		assertEquals(0, filled(launch(), R.id.listAds).getAdapter().getCount());
	}

}
