package com.ixraren.jixue.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps GPS updates running only until the first fix; GpsLocator.locate then reads that fix as
 * the last known location.
 */
class LocationUpdateListener implements LocationListener {

	final GpsLocator locator;

	LocationUpdateListener(GpsLocator locator) {
		this.locator = locator;
	}

	@Override
	public void onLocationChanged(Location location) {
		locator.locationManager.removeUpdates(this);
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
