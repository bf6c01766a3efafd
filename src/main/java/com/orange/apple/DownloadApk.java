/*
 * An AsyncTask that downloads the url in params[0] into the external storage's download folder on
 * a background thread. Back on the main thread, onPostExecute opens the saved file with the
 * package installer. A failed download returns null, and then nothing is opened.
 */
package com.orange.apple;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the apk at the given url to external storage, then opens it with the package
 * installer.
 */
public class DownloadApk extends AsyncTask<String, Void, File> {

	private Context context;

	public DownloadApk(Context context) {
		this.context = context;
	}

	@Override
	protected File doInBackground(String... params) {
		try {
			URL url = new URL(params[0]);
			File dir = new File(Environment.getExternalStorageDirectory(), "download");
			// The result of mkdirs is not checked; if the folder can't be made, the
			// FileOutputStream below throws and the task returns null.
			dir.mkdirs();
			// The name is the url path's last segment, so a url ending in /files/app.apk is saved
			// as download/app.apk; a query string is not part of the name.
			File file = new File(dir, new File(url.getPath()).getName());
			InputStream in = url.openStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			out.close();
			in.close();
			return file;
		} catch (IOException e) {
			Log.e("DownloadApk", "download failed: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		super.onPostExecute(file);
		// A null file comes from the IOException branch, so no installer is opened after a failed
		// download.
		if (file != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			// Required because context need not be an Activity, and starting an activity from a
			// plain Context needs a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
