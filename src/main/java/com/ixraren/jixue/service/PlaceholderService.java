/*
 * Empty service with no behavior of its own; binding to it always throws
 * UnsupportedOperationException.
 */
package com.ixraren.jixue.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PlaceholderService extends Service {

    public PlaceholderService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
