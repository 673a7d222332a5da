/*
 * Update-button handler: if the file at the local path of MainApplication.currentUser.language
 * exists and passes isApkSameVersion, it shows the install dialog. Otherwise it starts
 * UpdateDownloadService. The update dialog is dismissed either way.
 */
package com.ixraren.jixue.util;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.service.UpdateDownloadService;

import java.io.File;

class UpdateButtonListener implements View.OnClickListener {
	final AppUpdater appUpdater;

	UpdateButtonListener(final AppUpdater appUpdater) {
		this.appUpdater = appUpdater;
	}

	@Override
	public void onClick(View v) {
		final String path = MainApplication.currentUser.language;
		final String filePath = FileUtils.getLocalPath( path );
		File f = new File( filePath );
		if ( f.exists() && appUpdater.isApkSameVersion( filePath ) ) {
			// Passes the unresolved path, since installApk resolves it through
			// FileUtils.getLocalPath itself.
			appUpdater.showInstallDialog( path );
		} else {
			Intent intent = new Intent(appUpdater.context, UpdateDownloadService.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appUpdater.context.startService(intent);
		}
		if (null != appUpdater.updateDialog) {
			appUpdater.updateDialog.dismiss();
		}
	}
}
