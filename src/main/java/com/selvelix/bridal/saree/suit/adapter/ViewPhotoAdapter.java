/*
 * Adapts two parallel arrays to grid cells. A position indexes both paths, the files Picasso loads
 * into each cell's image, and names, the captions, while getItem gives the path.
 */
package com.selvelix.bridal.saree.suit.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.selvelix.bridal.saree.suit.R;

import java.io.File;

/**
 * Backs the grid of saved photos; cell i shows the photo at paths[i] and its name names[i].
 */
public class ViewPhotoAdapter extends BaseAdapter {

	Context mContext;
	String[] paths;
	String[] names;

	public ViewPhotoAdapter(Context context, String[] paths, String[] names) {
		mContext = context;
		this.paths = paths;
		this.names = names;
	}

	public int getCount() {
		// The count comes from paths alone, so names needs at least as many entries or getView
		// throws for the extra cells.
		return paths.length;
	}

	public Object getItem(int position) {
		return paths[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup viewgroup) {
		// A recycled cell is reused as it is, and only its picture and caption are set again
		// below.
		if (view == null) {
			view = ((Activity) mContext).getLayoutInflater().inflate(
					R.layout.view_photo_item, null);
		}
		// fit() sizes the load to the ImageView and centerCrop fills it, and a file that fails to
		// load shows progress_animation instead.
		Picasso.with(mContext).load(new File(paths[position])).fit().centerCrop()
				.error(R.drawable.progress_animation)
				.into((ImageView) view.findViewById(R.id.imgPhoto));
		((TextView) view.findViewById(R.id.txtPhotoName)).setText(names[position]);
		return view;
	}

}
