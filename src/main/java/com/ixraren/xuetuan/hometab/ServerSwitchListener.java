/*
 * Handles a choice in the server switch dialog. The chosen item index picks an API base URL for
 * ApiEndpoints, and the resulting baseUrl is saved under "serverip" in PreferenceStore. The
 * current activity is then finished and MainActivity is started afresh.
 */
package com.ixraren.xuetuan.hometab;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.xuetuan.MainActivity;

class ServerSwitchListener
    implements DialogInterface.OnClickListener
{

    ServerSwitchListener(TribeTabFragment tribeTabFragment)
    {
        this.fragment = tribeTabFragment;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // Indexes 0 to 8 map to the dialog entries in order; any other index leaves the base URL
        // as it was, but that URL is still saved and the activity still restarts.
        switch (which)
        {
        case 0:
            ApiEndpoints.setBaseUrl("http://172.16.1.21/api/v1.2");
            break;
        case 1:
            ApiEndpoints.setBaseUrl("http://203.0.113.10/api/v1.2");
            break;
        case 2:
            ApiEndpoints.setBaseUrl("http://www.app-server.example/api/v1.2");
            break;
        case 3:
            ApiEndpoints.setBaseUrl("http://172.16.1.11/api/v1.2");
            break;
        case 4:
            ApiEndpoints.setBaseUrl("http://172.16.2.21/api/v1.2");
            break;
        case 5:
            ApiEndpoints.setBaseUrl("http://172.16.11.21/api/v1.2");
            break;
        case 6:
            ApiEndpoints.setBaseUrl("http://172.16.2.23/api/v1.2");
            break;
        case 7:
            ApiEndpoints.setBaseUrl("http://172.16.2.24/api/v1.2");
            break;
        case 8:
            ApiEndpoints.setBaseUrl("http://172.16.2.25/api/v1.2");
            break;
        }
        PreferenceStore.getInstance().putString("serverip", ApiEndpoints.baseUrl);
        dialog.dismiss();
        // The fragment must still be attached here, since both getActivity() and startActivity go
        // through it.
        this.fragment.getActivity().finish();
        this.fragment.startActivity(new Intent(MainApplication.instance, MainActivity.class));
    }

    private final TribeTabFragment fragment;
}
