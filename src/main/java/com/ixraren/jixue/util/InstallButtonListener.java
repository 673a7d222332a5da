/*
 * Install-button handler bound to one APK path: it asks AppUpdater to install that file, then
 * dismisses the install dialog even when installApk refused the archive.
 */
package com.ixraren.jixue.util;

import android.view.View;

class InstallButtonListener implements View.OnClickListener {
	final AppUpdater appUpdater;
	private final String apkPath;

	InstallButtonListener(final AppUpdater appUpdater, final String apkPath) {
		this.appUpdater = appUpdater;
		this.apkPath = apkPath;
	}

	@Override
	public void onClick(View v) {
			appUpdater.installApk( apkPath );
			if (null != appUpdater.installDialog ){
				appUpdater.installDialog.dismiss();
			}
	}
}
