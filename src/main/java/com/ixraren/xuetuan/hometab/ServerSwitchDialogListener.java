/*
 * Applies the choice from the server switch dialog. It sets the API base URL for the picked list
 * index, saves the resulting base URL under "serverip", and then restarts the main screen by
 * finishing the current activity and starting MainActivity.
 */
package com.ixraren.xuetuan.hometab;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.xuetuan.MainActivity;

class ServerSwitchDialogListener implements DialogInterface.OnClickListener {
	final WenbaFragment owner;
	ServerSwitchDialogListener(WenbaFragment owner) {
		this.owner =owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes 0 to 9 map to fixed base URLs; any other index leaves ApiEndpoints.baseUrl as it
		// was, and that value is still saved below.
		switch (which) {
		case 0:
			ApiEndpoints.setBaseUrl("http://172.16.1.21/api/v1.2");
			break;
		case 1:
			ApiEndpoints.setBaseUrl("http://203.0.113.1/api/v1.2");
			break;
		case 2:
			ApiEndpoints.setBaseUrl("http://www.host.example/api/v1.2");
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
		case 9:
			ApiEndpoints.setBaseUrl("http://172.16.11.10/api/v1.2");
			break;
		}
		PreferenceStore.getInstance().putString("serverip", ApiEndpoints.baseUrl);
		dialog.dismiss();
		// The current activity is finished before the new MainActivity starts, so the old main
		// screen does not stay on the back stack.
		owner.getActivity().finish();
		Intent intent = new Intent(MainApplication.instance, MainActivity.class);
		owner.startActivity(intent);
	}
}
