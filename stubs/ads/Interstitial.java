/*
 * Stand-in for the third-party interstitial ad, which is not rebuilt here: it shows nothing and
 * only logs each request with the app's ad id.
 */
package ads;

import android.content.Context;
import android.util.Log;

public class Interstitial {

	public static void show(Context context, String appId) {
		Log.i("Interstitial", "ad " + appId + " requested by " + context.getClass().getSimpleName());
	}

}
