package com.selvelix.bridal.saree.suit;

import android.app.Activity;
import android.util.Log;
import android.widget.AbsListView;

import com.selvelix.bridal.saree.suit.adapter.AdsListAdapter;
import com.selvelix.bridal.saree.suit.utility.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

import ads.Interstitial;

/**
 * Base of the app's screens: each finds its views in initComponent() and sets their listeners in
 * initAddListner().
 */
public abstract class BaseActivity extends Activity {

	abstract void initComponent();

	abstract void initAddListner();

	/**
	 * Fills the banner list with the promoted apps of the app server.
	 */
	void showBanner() {
		// The banner list is found by id, so every screen that calls this needs a view
		// R.id.listAds in its layout.
		showList(Constant.app_web_url, Constant.app_web_image_url,
				findViewById(R.id.listAds));
	}

	void displayIntrestial() {
		Interstitial.show(this, Constant.STARTAPP);
	}

	/**
	 * Shows the JSON array at url, read off the main thread, in list through AdsListAdapter: each
	 * entry an app or a file name, its image under imageUrl. On any failure the list is empty.
	 */
	void showList(final String url, final String imageUrl, final AbsListView list) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
				try {
					Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8");
					// The "\\A" delimiter matches only the start of input, so next() returns the
					// whole body as one token; an empty body throws and ends as an empty list.
					JSONArray array = new JSONArray(scanner.useDelimiter("\\A").next());
					scanner.close();
					for (int i = 0; i < array.length(); i++) {
						HashMap<String, String> row = new HashMap<String, String>();
						Object item = array.get(i);
						// An entry is either an object with a title, content and icon, or a bare
						// name; both end with "img_icon" set to imageUrl followed by the name.
						if (item instanceof JSONObject) {
							JSONObject app = (JSONObject) item;
							row.put("app_title", app.getString("app_title"));
							row.put("app_content", app.getString("app_content"));
							item = app.getString("img_icon");
						}
						row.put("img_icon", imageUrl + item);
						rows.add(row);
					}
				} catch (Exception e) {
					Log.e("List", url + ": " + e);
					// Rows read before the failure are dropped, so a half-read list is never
					// shown.
					rows.clear();
				}
				// The adapter is set on the UI thread, and it is always set, even when empty, so
				// callers can wait for it to appear.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						list.setAdapter(new AdsListAdapter(BaseActivity.this, rows));
					}
				});
			}
		}).start();
	}

}
