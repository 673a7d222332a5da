/*
 * Finds the device position from the best enabled provider and reverse-geocodes it into up to two
 * addresses, shown as toasts. locate() blocks its caller while polling the cached fix, and asks
 * for live updates only when no fix is cached at the start.
 */
package com.ixraren.jixue.location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.widget.Toast;

import com.ixraren.jixue.activity.MainApplication;

import java.io.IOException;
import java.util.List;

public class LocationFinder {
	private LocationListener locationListener = new LocationFinderListener(this);

	public void locate(){
		LocationManager locationManager = (LocationManager) MainApplication.instance.getSystemService(Context.LOCATION_SERVICE);
		//get a location provider automatically
        Criteria criteria = new Criteria();  
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        criteria.setSpeedRequired(false);
		// Only enabled providers are considered. With none matching the coarse criteria, the
		// method returns at once.
		String providerName = locationManager.getBestProvider(criteria, true);
		if(providerName == null){
			return;
		}
		Location location = locationManager.getLastKnownLocation(providerName);
		if(location == null){//if there is no last known location, then request location updates.
			locationManager.requestLocationUpdates(providerName, 0 , 0, locationListener);
		}
		// poll the last known location every 10 seconds until one is available
		while(true){
			location = locationManager.getLastKnownLocation(providerName);
			if(location != null){
				Geocoder geocoder = new Geocoder(MainApplication.instance);
				try {
					// At most two addresses are requested.
					List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 2);
					for(int i = 0; i < addresses.size(); i++){
						Address addr = addresses.get(i);
						// Each toast concatenates country, admin area and feature name without
						// separators; a null part prints as "null".
						Toast.makeText(MainApplication.instance, 
							addr.getCountryName()+
							addr.getAdminArea() +
							addr.getFeatureName(), Toast.LENGTH_LONG).show();
					}
				} catch (IOException e) {
					// A geocoder I/O failure is shown as a toast and still ends the method.
					Toast.makeText(MainApplication.instance, e.getMessage(), Toast.LENGTH_LONG).show();
				}
				return;
			}
			// An interrupt is swallowed and polling continues, so interruption does not end the
			// loop.
			try {
				Thread.sleep(10*1000);
			} catch (InterruptedException e) {
			}
		}
	}
}
