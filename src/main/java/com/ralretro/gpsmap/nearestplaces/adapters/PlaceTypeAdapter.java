/*
 * Feeds the place-type list, pairing each name in PlaceTypes.placeNames with an icon at the same
 * position. getView inflates a fresh row on each call and fills the icon and label by position.
 */
package com.ralretro.gpsmap.nearestplaces.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralretro.gpsmap.R;
import com.ralretro.gpsmap.net.PlaceTypes;

public class PlaceTypeAdapter extends ArrayAdapter<String>{

	private final Activity activity;
	/**
	 * Indexed by list position, so the order must match PlaceTypes.placeNames, and every name
	 * position needs an icon. The array has 28 entries, so position 28 or beyond would throw.
	 */
	private final static Integer[] icons = {R.drawable.ic_plane, R.drawable.ic_aquarium,
		R.drawable.ic_atm, R.drawable.ic_bank, R.drawable.ic_gamble,
		R.drawable.ic_basstand, R.drawable.ic_cafe, R.drawable.ic_car,
		R.drawable.ic_cloth, R.drawable.ic_cort, R.drawable.ic_doctor,
		R.drawable.ic_firestation, R.drawable.ic_food, R.drawable.ic_gym,
		R.drawable.ic_movie, R.drawable.ic_museum, R.drawable.ic_nighclub,
		R.drawable.ic_park, R.drawable.ic_parking, R.drawable.ic_pet_shop,
		R.drawable.ic_police_station, R.drawable.ic_restorent,
		R.drawable.ic_saloon, R.drawable.ic_cart, R.drawable.ic_stadium,
		R.drawable.ic_shelf, R.drawable.ic_worship, R.drawable.ic_zoo};
	

	public PlaceTypeAdapter(Activity activity) {
		super(activity, R.layout.places_list, PlaceTypes.placeNames);
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The recycled view parameter is ignored, so every call inflates a new row.
		LayoutInflater inflater = activity.getLayoutInflater(); 
		View row = inflater.inflate(R.layout.places_list, null, true);
		
		ImageView imageView = row.findViewById(R.id.icon);
		TextView textView = row.findViewById(R.id.item);
		
		imageView.setImageResource(icons[position]);
		textView.setText(PlaceTypes.placeNames[position]);
		
		return row;
	}
}
