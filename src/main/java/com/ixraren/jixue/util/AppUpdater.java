/*
 * Runs an in-app update flow: showUpdateDialog lists the strings in
 * MainApplication.currentUser.filters and gives its confirm button to UpdateButtonListener. That
 * listener either offers the already downloaded APK for installation or starts the download
 * service. The install button goes through InstallButtonListener to installApk, which fires an
 * ACTION_VIEW intent for the APK only when the archive has this app's package name and signing
 * certificates. The listeners dismiss updateDialog and installDialog, so these fields hold the
 * dialogs this instance last showed.
 */
package com.ixraren.jixue.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.ixraren.jixue.activity.MainApplication;

import java.io.File;
import java.util.Arrays;

public class AppUpdater {
	Context context;
	Dialog updateDialog;
	Dialog installDialog;
	private View.OnClickListener updateClickListener;

	public AppUpdater(Context context) {
		this.context = context;
		updateClickListener = new UpdateButtonListener(this);
	}

	public void showUpdateDialog() {
		try {
			final StringBuilder sb = new StringBuilder();
			// Each entry becomes one line of the dialog body, e.g. {"a","b"} gives "a\nb\n"; any
			// exception here, such as from a null currentUser, is printed and no dialog is shown.
			final String[] notes = MainApplication.currentUser.filters;
			for (int i = 0; i < MainApplication.currentUser.filters.length; i++) {
				sb.append(notes[i] + "\n");
			}
			updateDialog= DialogHelper.getInstance().showLeftAlignedDialog(
					context, "版本更新", sb.toString(), "立即更新", "暂不更新",
					updateClickListener, null);
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * True only if the archive parses, its versionCode equals
	 * MainApplication.currentUser.pageSize, and isSignedLikeInstalledApp agrees.
	 */
	final boolean isApkSameVersion(String filePath) {
	    PackageManager pm = context.getPackageManager();
 	    PackageInfo info = pm.getPackageArchiveInfo( filePath, PackageManager.GET_ACTIVITIES);

	    if ( null != info &&
	    		info.versionCode == MainApplication.currentUser.pageSize &&
	    		isSignedLikeInstalledApp( filePath ) ) {
	    	return true;
	    }
	    return false;

	}

	private boolean isSignedLikeInstalledApp(String filePath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo( filePath, PackageManager.GET_SIGNATURES );
		if ( null == archive || !context.getPackageName().equals( archive.packageName ) ) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo( context.getPackageName(), PackageManager.GET_SIGNATURES );
			// An archive with no signatures is rejected; otherwise both arrays must match element
			// by element in the same order.
			return null != archive.signatures && archive.signatures.length > 0
					&& Arrays.equals( archive.signatures, installed.signatures );
		} catch ( PackageManager.NameNotFoundException e ) {
			e.printStackTrace();
			return false;
		}
	}
	
	public void showInstallDialog(final String filePath) {
		installDialog = DialogHelper.getInstance().showSimpleDialog(
				context, "最新版本已下载，请点击确定安装!",null, "确定", 
				"取消", new InstallButtonListener(this, filePath), null);
	}
	

	final void installApk(String path) {
		String filePath = FileUtils.getLocalPath( path );
		if ( !isSignedLikeInstalledApp( filePath ) ) {
			return;
		}
		Uri uri = Uri.fromFile( new File( filePath ) );
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
