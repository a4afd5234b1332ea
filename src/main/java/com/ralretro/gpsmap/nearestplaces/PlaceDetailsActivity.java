/*
 * Fills the details layout straight from the launching intent's extras and hands the icon URL to
 * ImageLoader. It makes no other requests, so everything it shows must arrive in the intent.
 */
package com.ralretro.gpsmap.nearestplaces;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralretro.gpsmap.R;
import com.ralretro.gpsmap.imageloader.ImageLoader;

/**
 * Shows the place details PlaceDetailsTask sends as extras: name, address, phone, icon and
 * coordinates.
 */
public class PlaceDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, or the findViewById calls below find no views.
        setContentView(R.layout.activity_place_details);

        // A missing text extra gives null, which a TextView shows as empty text.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tvName)).setText(intent.getStringExtra("NAME"));
        ((TextView) findViewById(R.id.tvAddress)).setText(intent.getStringExtra("ADDRESS"));
        ((TextView) findViewById(R.id.tvPhone)).setText(intent.getStringExtra("PHONE"));
        ((TextView) findViewById(R.id.tvCoordinates)).setText(intent.getDoubleExtra("SRC_LAT", 0)
                + ", " + intent.getDoubleExtra("SRC_LNG", 0));

        // PlaceDetailsTask sends "" for a missing icon; the launcher icon stays when it can't load.
        ImageView icon = findViewById(R.id.ivIcon);
        new ImageLoader(this).displayImage(intent.getStringExtra("ICON"), R.mipmap.ic_launcher, icon);
    }
}
