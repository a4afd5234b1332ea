/*
 * Supplies list rows for a set of found places, each row showing a place name and its icon. The
 * caller builds a PlaceItem array and passes it in. getView reuses a recycled row through its
 * tagged ViewHolder and asks ImageLoader to load the icon into the row's image view.
 */
package com.ralretro.gpsmap.nearestplaces.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralretro.gpsmap.R;
import com.ralretro.gpsmap.imageloader.ImageLoader;

public class PlaceListAdapter extends BaseAdapter {	
	
	private Context context;	
	private PlaceItem[] items;
	private final ImageLoader imageLoader;
	
	/**
	 * Holds one place's reference, name and icon address. The adapter reads icon directly because
	 * it is private to this nested class.
	 */
	public static class PlaceItem {
		private String reference;
		private String name;
		private String icon;
		
		public PlaceItem(String reference, String name, String icon) {
			this.reference = reference;
			this.name = name;
			this.icon = icon;
		}
		
		public String getName() {
			return name;
		}
		
		public String getReference() {
			return reference;
		}
	}
		
	public PlaceListAdapter(Context context, 
			PlaceItem[] items) {
		this.context = context;
		this.items = items;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		// items must be non-null; an empty array gives an empty list.
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A new row is inflated and its views looked up only when no recycled view is given. Later
		// calls read the cached holder from the tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_places, null);
			holder = new ViewHolder();
			holder.logo = convertView.findViewById(R.id.logo);
			holder.label = convertView.findViewById(R.id.label);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.label.setText(items[position].getName());
		imageLoader.displayImage(items[position].icon, -1, holder.logo);

		return convertView;
	}

	private class ViewHolder {
		private ImageView logo;
		private TextView label;
	}
}
