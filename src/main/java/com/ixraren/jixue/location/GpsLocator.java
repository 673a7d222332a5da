package com.ixraren.jixue.location;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.widget.Toast;

import com.ixraren.jixue.activity.MainApplication;

/**
 * Waits for a GPS fix and shows it in a toast.
 */
public class GpsLocator {

	LocationManager locationManager;
	GpsStatus gpsStatus;
	
	private GpsStatus.Listener gpsStatusListener = new GpsStatusListener(this);
	private LocationListener locationListener = new LocationUpdateListener(this);
	
	/**
	 * Blocks the calling thread, checking every 10 s until a GPS fix exists. Updates are requested
	 * only when there is no cached fix. A device with no "gps" provider is not polled.
	 */
	public void locate(){
		locationManager = (LocationManager) MainApplication.instance.getSystemService(Context.LOCATION_SERVICE);

		if(locationManager.getProvider("gps") == null){
			return;
		}
		String providerName = locationManager.getProvider("gps").getName();
		Location location = locationManager.getLastKnownLocation(providerName);
		if(location == null){//if there is no last known location, then request location updates.
			locationManager.requestLocationUpdates(providerName, 0 , 0, locationListener);
		}
		locationManager.addGpsStatusListener(gpsStatusListener);
		// poll the last known location every 10 seconds until one is available
		while(true){
			location = locationManager.getLastKnownLocation(providerName);
			if(location != null){
				Toast.makeText(MainApplication.instance, "Location Latitude: " + location.getLatitude() + 
						" location: " + location.getLongitude(), Toast.LENGTH_LONG).show();
				locationManager.removeGpsStatusListener(gpsStatusListener);
				return;
			}
			try {
				Thread.sleep(10*1000);
			} catch (InterruptedException e) {
			}
		}
	}
}
