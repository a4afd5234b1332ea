/*
 * Runs a place-details lookup on a background thread and then either opens PlaceDetailsActivity or
 * shows an error dialog. onPreExecute shows a blocking progress dialog on the UI thread.
 * doInBackground asks PlacesService for the details by reference and stores them in the details
 * field. onPostExecute dismisses the dialog, reads the status from that field and picks the
 * outcome.
 */
package com.ralretro.gpsmap.nearestplaces.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.ralretro.gpsmap.nearestplaces.PlaceDetailsActivity;
import com.ralretro.gpsmap.nearestplaces.places.PlaceDetails;
import com.ralretro.gpsmap.nearestplaces.places.PlacesService;
import com.ralretro.mainmodule.utils.DialogUtils;

public class PlaceDetailsTask extends AsyncTask<String, String, String> {
	
    private final Activity activity;
    /** Progress dialog. */
    private ProgressDialog progressDialog; 
    /** Places client. */
    private PlacesService placesService; 
    private PlaceDetails details;
	
	public PlaceDetailsTask(Activity activity) {
		this.activity = activity;
	}

	@Override    
	protected String doInBackground(String... args) {        
		// Only the first argument is used: the place reference from an earlier search.
		String placeReference = args[0];
		placesService = new PlacesService();        

	   // Any exception leaves details null, and onPostExecute then shows the generic "Sorry error
	   // occured." dialog.
	   try {    	           
	       details = placesService.getPlaceDetails(activity, placeReference);
	   } catch (Exception e) {        	   	           
	   }        
	   // The fetched details travel to onPostExecute through the details field, so the returned
	   // string is unused.
	   return null;           
	}      

	@Override    
	protected void onPreExecute() {        
	    super.onPreExecute();        
	    progressDialog = new ProgressDialog(activity);        

	    progressDialog.setMessage("Loading profile ...");        
	    progressDialog.setIndeterminate(false);        
	    // Not cancelable, so the user cannot dismiss it while the request runs; only onPostExecute
	    // closes it.
	    progressDialog.setCancelable(false);        

	    progressDialog.show();    
	}    

	@Override    
	protected void onPostExecute(String result) {    
	    progressDialog.dismiss();     	    	   
	    if(details != null) {
	    	// Each known non-OK status shows its own dialog and returns; any other non-OK value
	    	// reaches the final else branch.
	    	String status = details.status;
			if(status.equals("ZERO_RESULTS")) {
				DialogUtils.showDialog(activity, "Near Places", "No place found.", false);
				return;
			}
			if(status.equals("UNKNOWN_ERROR")) {
				DialogUtils.showDialog(activity, "Places Error", "Unknown error occured.", false);
				return;
			}
			if(status.equals("OVER_QUERY_LIMIT")) {
				DialogUtils.showDialog(activity, "Places Error", "Query limit exhaust.", false);
				return;
			}
			if(status.equals("REQUEST_DENIED")) {
				DialogUtils.showDialog(activity, "Places Error", "Request is denied", false);
				return;
			}
			if(status.equals("INVALID_REQUEST")) {
				DialogUtils.showDialog(activity, "Places Error", "Invalid Request", false);
				return;
			}
			if (status.equals("OK")) {
	    	    if (details.result != null) {
	    	    	String name = details.result.name;
	    	    	String address = details.result.formatted_address;
	    	    	String contactNumber = details.result.formatted_phone_number;
	    	    	String lat = Double.toString(details.result.geometry.location.lat);
	    	    	String lng = Double.toString(details.result.geometry.location.lng);
	    	    	String placeIcon = details.result.icon;
	    			Log.d("Place ", name + address + contactNumber + lat + lng);
	    			Bundle extras = new Bundle();	    			    
	    			// Missing name, address and phone become "Not present" before bundling, and a
	    			// missing icon becomes an empty string, so the receiving activity never gets
	    			// null for these keys.
	    			name = name == null ? "Not present" : name;
					extras.putString("NAME", name);
					address = address == null ? "Not present" : address;
					extras.putString("ADDRESS", address);
					contactNumber = contactNumber == null ? "Not present" : contactNumber;
					extras.putString("PHONE", contactNumber);
					placeIcon = placeIcon == null ? "" : placeIcon;
					extras.putString("ICON", placeIcon);
					// The coordinates are stored as doubles rather than the string copies built
					// above, which serve only the log line.
					extras.putDouble("SRC_LAT", details.result.geometry.location.lat);
					extras.putDouble("SRC_LNG", details.result.geometry.location.lng);
					
					Intent intent = new Intent(activity, PlaceDetailsActivity.class);
					intent.putExtras(extras);				
					activity.startActivity(intent);
	    	    }
			}
			else {
				// Reached for any status other than the five known ones and "OK".
				DialogUtils.showDialog(activity, "Places Error", "Sorry error occured.", false);
			}
	    } else {
			DialogUtils.showDialog(activity, "Places Error", "Sorry error occured.", false);
		}
	} 
}
