/*
 * Listens for GPS status events on behalf of a GpsLocator. It refreshes the locator's shared
 * gpsStatus on each event and toasts the satellite count on satellite-status events.
 */
package com.ixraren.jixue.location;

import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.widget.Toast;

import com.ixraren.jixue.activity.MainApplication;

import java.util.Iterator;

class GpsStatusListener implements GpsStatus.Listener{

	final GpsLocator locator;
	GpsStatusListener(GpsLocator locator){
		this.locator = locator;
	}
	
	@Override
	public void onGpsStatusChanged(int event) {
		// Uses the locator's locationManager, so locate() must set it before registering this
		// listener. Passing null asks for a fresh GpsStatus.
		locator.gpsStatus = locator.locationManager.getGpsStatus(null);
		switch(event){
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			Toast.makeText(MainApplication.instance, "GPS_EVENT_SATELLITE_STATUS", Toast.LENGTH_SHORT).show();
			Iterable<GpsSatellite> allSatellites = locator.gpsStatus.getSatellites();
			int count = 0;
			Iterator<GpsSatellite> iterator = allSatellites.iterator();
			while(iterator.hasNext()){
				iterator.next();
				count++;
			}
			Toast.makeText(MainApplication.instance, "Satellite Count:" + count, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
