package com.ralretro.gpsmap.nearestplaces.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import com.ralretro.gpsmap.net.PlaceTypes;
import com.ralretro.gpsmap.nearestplaces.adapters.PlaceListAdapter.PlaceItem;
import com.ralretro.gpsmap.nearestplaces.places.Place;
import com.ralretro.gpsmap.nearestplaces.places.PlacesList;
import com.ralretro.gpsmap.nearestplaces.places.PlacesService;
import com.ralretro.gpsmap.nearestplaces.prefs.SearchRadiusStore;
import com.ralretro.mainmodule.utils.DialogUtils;
import com.ralretro.mainmodule.utils.ToastUtils;
import com.ralretro.mainmodule.utils.Utils;
import com.google.gson.Gson;

/**
 * Runs a nearby search off the UI thread, then fills listView or finishes the activity. Takes two
 * Double args: latitude, then longitude.
 */
public class PlacesSearchTask  extends AsyncTask<Double, String, String> {
	
		private final Activity activity;
		private final ListView listView;
		private final int placeTypeIndex;

		public PlacesSearchTask(Activity activity, int placeTypeIndex, ListView listView) {
			this.activity = activity;
			this.placeTypeIndex = placeTypeIndex;
			this.listView = listView;
		}
	  
	    private ProgressDialog progressDialog;       
	    private PlacesList placesList;

	    @Override    
	    protected String doInBackground(Double... args) {     

	        PlacesService service = new PlacesService();        

	       try {    
	    	   // Only the part after ':' in the tag is sent as the type. A tag without ':' throws,
	    	   // and the catch below returns that error, leaving placesList null.
	    	   String placeType = PlaceTypes.placeTags[placeTypeIndex].split(":")[1];
	    	   SearchRadiusStore searchRadiusStore = new SearchRadiusStore(activity);
	           // The radius is 5000 unless SearchRadiusStore has been set before.
	           placesList = service.nearbySearch(activity, args[0], args[1], searchRadiusStore.getRadius(), placeType);   	          
	       } catch (Exception e) { 
	    	   // A failed search returns its error, which onPostExecute shows instead of no places.
	    	   return "Places Error: " + e.getMessage();
	       }	

	       // The result is handed over through placesList; the return value carries only an error.
	       return null;           
	   }       

	    @Override    
	    protected void onPreExecute() {        
	        super.onPreExecute();        
	        progressDialog = new ProgressDialog(activity);        

	        progressDialog.setMessage("Loading Places...");        
	        progressDialog.setIndeterminate(false);        
	        progressDialog.setCancelable(false);     
	        // show() is guarded so that a failure to display the dialog does not stop the search.
	        try {
	        	if(!progressDialog.isShowing()) {
	        		 progressDialog.show(); 
	        	}
	        } 
	        catch(Exception e){}
	    }    

	    @Override    
	    protected void onPostExecute(String result) {  
	        progressDialog.dismiss(); 

	        // A null list with a result is a failed search; without one, nothing was found.
	        if(placesList == null) {
	        	ToastUtils.showToast(activity, result != null ? result : "No places found for this location or address!");   
            	activity.finish();
            	return;
	        }
	        
	        // A non-empty error_message closes the screen without a toast; the message is only
	        // logged.
	        if(placesList.error_message != null && !placesList.error_message.isEmpty()) {
	        	Utils.log(activity, "PlacesListError", placesList.error_message, Utils.LogType.ERROR);
	        	activity.finish();
	        	return;
	        }
	        String status = placesList.status;
	        // Each known non-OK status gets its own toast and closes the activity. Any other
	        // non-OK status reaches the dialog in the else branch below, which closes it later.
	        if(status.equals("ZERO_RESULTS")) {
	        	ToastUtils.showToast(activity, "No places found for this location or address!");   
            	activity.finish();
            	return;
	        }
	        else if(status.equals("UNKNOWN_ERROR")) {
	        	ToastUtils.showToast(activity, "Unknown error occured.");
	        	activity.finish();
	        	return;
	        }
	        else if(status.equals("OVER_QUERY_LIMIT")) {
	        	ToastUtils.showToast(activity, "Today quota limit crossed, please try next day.");
	        	activity.finish();
	        	return;
	        }
	        else if(status.equals("REQUEST_DENIED")) {
	        	ToastUtils.showToast(activity, "Request denied due to technical issue.");
	        	activity.finish();
	        	return;
	        }
	        else if(status.equals("INVALID_REQUEST")) {
	        	ToastUtils.showToast(activity, "Invalid Request");
	        	activity.finish();
	        	return;
	        }
	        	        
	        try {    	     
	        	if (status.equals("OK")) {    	              
	        		// With status OK but no results list, nothing is shown and the activity stays
	        		// open.
	        		if (placesList.results != null) {    	                  
	        			int len = placesList.results.size();
	        			PlaceItem[] placeItems = new PlaceItem[len];
	        			int idx = 0;
	        			for (Place nextPlace : placesList.results) {
	        				Log.d("DAM", new Gson().toJson(nextPlace));	        				
	        				// Only reference, name and icon are kept; the reference is what
	        				// getPlaceDetails takes.
	        				placeItems[idx++] = new PlaceItem(nextPlace.reference, nextPlace.name, nextPlace.icon);
		        		}
	        			listView.setAdapter(new PlaceListAdapter(activity, placeItems));
	        		}    	             	                
	        	} 
	        	else {
	        		// The activity finishes when the dialog closes, so the error stays readable.
	        		DialogUtils.showDialog(activity, "Places Error", "Error: " + status, true);
	            }  
	        } 
	        catch (Exception e) {    	        	
	        	// Any failure while building the list is logged and ends the activity.
	        	Utils.log(activity, "PlacesListError", e.getLocalizedMessage(), Utils.LogType.ERROR);
	        	activity.finish();
	        }
	        
	    }
}
