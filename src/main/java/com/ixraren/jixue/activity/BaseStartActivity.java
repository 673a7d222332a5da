/*
 * Runs the start screen that leads either to first-run setup or to the home screen, and copies the
 * bundled emotion zips into place. onCreate inflates the layout and posts a message through
 * StartHandler for one second later. The message is MSG_SETUP while the first-run flag is still
 * true and MSG_HOME otherwise, and it ends in the subclass's startSetup or in goToHome. At the
 * same time each missing zip is copied from the assets on its own ZipDownloadTask. Each successful
 * copy is then handed to EmotionPackageDownloader to unpack.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.AppSettings;
import com.ixraren.jixue.download.EmotionPackageDownloader;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.MainActivity;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class BaseStartActivity extends BaseActivity {
    /**
     * Type codes given to ZipDownloadTask; onPostExecute switches on them to pick the package
     * index and the directory to unpack into.
     */
    protected static final int TYPE_CHAOCHAO = 2;
    protected static final int TYPE_GAOZHONG = 3;
    protected static final int TYPE_CHUZHONG = 4;
    /**
     * Preference key of the first-run flag; it is read with a default of true, so a missing entry
     * counts as a first run.
     */
    public static final String FIRST_RUN_KEY = "20150812";
    /**
     * StartHandler matches the literals 0 and 1, so these two values must stay equal to those.
     */
    protected static final int MSG_HOME = 0;
    protected static final int MSG_SETUP = 1;
    /**
     * Created while the activity is built, so it holds this activity and calls back into goToHome
     * or startSetup.
     */
    private Handler handler = new StartHandler(this);

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateInto(this, ResourceIds.Layout.activity_start);
        retryView.setOnClickListener(this);
        resetRetryMargin();
        if (MainApplication.debugMode) {
            // In debug builds a saved "serverip" preference replaces the API base URL, and the
            // current baseUrl is kept when none is saved; this runs before any request is made.
            ApiEndpoints.setBaseUrl(PreferenceStore.getInstance().getString("serverip", ApiEndpoints.baseUrl));
        }
        // The choice between setup and home is made here, so the one-second delay does not re-read
        // the flag.
        handler.sendEmptyMessageDelayed(isFirstRun() ? MSG_SETUP : MSG_HOME, 1000);
        com.umeng.a.a_2.b(MainApplication.umengAppKey);
        downloadMissingZips();

    }

    private boolean isFirstRun() {
        return AppSettings.getInstance().getBoolean(FIRST_RUN_KEY, true);
    }

    private void downloadMissingZips() {
        // Only the file's presence is checked, so any existing file at the path, even a partial
        // one, is not copied again.
        if (!new File(FileUtils.chaochaoZipPath).exists()) {
            new ZipDownloadTask(TYPE_CHAOCHAO, "chaochao.zip", FileUtils.chaochaoZipPath).execute();
        }
        // The high and middle school zips are copied only for userType 1; other users get only the
        // first zip.
        if (MainApplication.userType == 1) {
            if (!new File(FileUtils.gaozhongZipPath).exists()) {
                new ZipDownloadTask(TYPE_GAOZHONG, "gaozhong.zip", FileUtils.gaozhongZipPath).execute();
            }
            if (!new File(FileUtils.chuzhongZipPath).exists()) {
                new ZipDownloadTask(TYPE_CHUZHONG, "chuzhong.zip", FileUtils.chuzhongZipPath).execute();
            }
        }
    }

    protected abstract void startSetup();

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onComplete(Response task) {
        super.onComplete(task);
        if (task.result.resultCode == 0) {
            switch (task.module) {
            case 0:
                break;
			default:
				break;
			}
		}
	}

	@Override
	public void onError(int errorType, int errorCode, String errorMsg, Response task) {
		super.onError(errorType, errorCode, errorMsg, task);
	}

	/**
	 * Finishing after starting MainActivity takes the start screen off the back stack, so Back
	 * does not return to it.
	 */
	final void goToHome() {
		Intent intent = new Intent(BaseStartActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onNetworkChanged(boolean isNetworkConnected) {

	}

	@Override
	public void onLoginChanged() {

	}

	// Copies a bundled zip from the assets to the target path
	private class ZipDownloadTask extends AsyncTask<Void, Void, Boolean> {
		private int type;
		private String fileName;
		private String targetPath;
		public ZipDownloadTask(int type, String fileName,String targetPath) {
			this.type = type;
			this.fileName = fileName;
			this.targetPath = targetPath;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				File file = new File(targetPath);
				// createNewFile returns false when the file already exists, and then nothing is
				// copied and the task returns false, so no unpack follows.
				if (file.createNewFile()) {
					is = ResUtils.getAssets2().open(fileName);
					fos = new FileOutputStream(file);
					// Copies in 1 KB chunks and writes only the length actually read, so a short
					// final read does not write stale bytes.
					byte[] buffer = new byte[1024];
					int length;
					while ((length = is.read(buffer)) != -1) {
						fos.write(buffer, 0, length);
					}
					is.close();
					return true;
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Deleting the partial file lets the next launch's exists check try the copy
				// again.
				new File(targetPath).delete();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return false;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Runs on the main thread after a fresh copy only; type 2 unpacks as index 0 into its
			// own directory, and types 3 and 4 unpack as indices 1 and 2 into the shared
			// directory.
			if (result == true) {
				switch (type) {
				case TYPE_CHAOCHAO:
					new EmotionPackageDownloader(0,FileUtils.chaochaoZipPath,FileUtils.chaochaoDir,BaseStartActivity.this,true).execute();
					break;
				case TYPE_GAOZHONG:
					new EmotionPackageDownloader(1,FileUtils.gaozhongZipPath,FileUtils.sharedDir,BaseStartActivity.this,true).execute();
					break;
				case TYPE_CHUZHONG:
					new EmotionPackageDownloader(2,FileUtils.chuzhongZipPath,FileUtils.sharedDir,BaseStartActivity.this,true).execute();
					break;

				default:
					break;
				}

			}
		}

	}

}
