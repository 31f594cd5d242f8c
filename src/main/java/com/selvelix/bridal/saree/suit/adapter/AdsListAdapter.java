/*
 * Feeds a list view with rows built from a list of string maps, each row showing a title, a
 * content text and a remote icon. getView inflates the row layout only when no view is passed in,
 * caches its three child views in a holder stored as the view's tag, and rebinds a recycled view
 * through that holder. The context must be an Activity, because inflation casts it to one.
 */
package com.selvelix.bridal.saree.suit.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.selvelix.bridal.saree.suit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AdsListAdapter extends BaseAdapter {

	ArrayList<HashMap<String, String>> data;
	Context mContext;

	public AdsListAdapter(Context context,
			ArrayList<HashMap<String, String>> data) {
		this.data = data;
		mContext = context;
	}

	public int getCount() {
		return this.data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// The row id is simply its position in the list.
		return position;
	}

	public View getView(int position, View view, ViewGroup viewgroup) {
		ViewHolder holder;

		if (view == null) {
			view = ((Activity) mContext).getLayoutInflater().inflate(
					R.layout.ads_list_item, null);
			holder = new ViewHolder();

			holder.thumb_image = view
					.findViewById(R.id.thumb_image);
			holder.txtTitleText = view
					.findViewById(R.id.txtTitleText);
			holder.txtContentText = view
					.findViewById(R.id.txtContentText);

			// Storing the holder as the tag lets later calls for a recycled row skip the
			// findViewById lookups.
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();

		// The text is bound first; an icon that fails to load, such as an empty URL, shows the error
		// image instead of what a recycled view last showed.
		try {
			HashMap<String, String> app = data.get(position);
			holder.txtTitleText.setText(app.get("app_title"));
			holder.txtContentText.setText(app.get("app_content"));
			Log.e("URL", String.valueOf(app.get("img_icon")));
			Picasso.with(mContext).load(app.get("img_icon"))
					.error(R.drawable.progress_animation)
					.placeholder(R.drawable.progress_animation)
					.into(holder.thumb_image);
		} catch (Exception e) {
			// If anything in the try block throws, any text already set stays, and the icon falls
			// back to the progress drawable.
			holder.thumb_image.setImageResource(R.drawable.progress_animation);
		}

		return view;
	}

	static class ViewHolder {
		ImageView thumb_image;
		TextView txtTitleText;
		TextView txtContentText;

	}

}
