package com.ixraren.jixue.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.ixraren.jixue.activity.MainApplication;

/**
 * Keeps location updates running only until the first location; LocationFinder.locate then reads
 * it as the last known location.
 */
class LocationFinderListener implements LocationListener {

	final LocationFinder finder;

	LocationFinderListener(LocationFinder finder) {
		this.finder = finder;
	}

	@Override
	public void onLocationChanged(Location location) {
		((LocationManager) MainApplication.instance.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
