/*
 * Plays mp3 sounds from the app's assets in a list and lets a long press make one the default
 * ringtone, notification or alarm sound. Each row's click handler drives the one shared
 * MediaPlayer: it picks the asset by row position, opens it through doPlay into the descriptor
 * field, then prepares and starts it. onPause, onResume and the back key pause, resume or stop
 * that same player. A long press stores the row's file name and title in fields; showOption then
 * copies the assets to external storage the first time, registers the copied file in MediaStore
 * and offers a dialog to set it as a system default.
 */
package com.torbeza.ringtones.sounds.galaxys2tones;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orange.apple.OrangeInterstitial;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GiftCarolActivity extends Activity {
	protected boolean _active = true;
	/**
	 * Asset base name without ".mp3". Row clicks and long presses set it, and doPlay and
	 * showOption read it, so it always refers to the last row touched.
	 */
	private String fileName;
	private ListView lstView;
	/**
	 * Used as a flag within one click. 0 means this click should start the row's sound. 1 means a
	 * sound has started, or that this click only stopped the sound already playing.
	 */
	private int rememberImagePos;
	private MediaPlayer mp = null;
	/**
	 * Written by onPause and read by onResume, so resuming restarts only a sound that was playing
	 * when the activity paused.
	 */
	private boolean pausedPlaying;
	private RelativeLayout rltvLayout;
	private Typeface myTypeface;
	public static final String PREFS_NAME = "MyPrefsFile";
	/**
	 * Stored as 1 by CopyAssets. showOption copies the assets only while it still reads 0.
	 */
	private static final String PREF_NUM = "page_num";
	private SharedPreferences pageNumPref;
	public static int pageNum;
	/**
	 * Opened by doPlay and closed by the click handler once setDataSource has returned.
	 */
	private AssetFileDescriptor descriptor;
	private String extStorage;
	private String selectedSound;
	OrangeInterstitial interstitial;

	/**
	 * Parallel to soundNames: entry i in both arrays is the same sound, and both hold 24 entries.
	 * A row's position indexes both, so a new sound must be added at the same index in each. Its
	 * asset must also be named exactly as here, plus ".mp3".
	 */
	private String[] SoundFileName = new String[] { "cyanmobile x sound",
			"dawn_chorus_galaxy_s", "galaxy_ace_sms", "galaxy_s_2_4g",
			"galaxy_s2_final_ring", "galaxy_s2_final", "galaxy_s3_daybreak",
			"galaxys2", "over_the_horizon", "s2___crossingwalk",
			"s2___cuisine", "s2___emotive_sensati", "s2___illuminator",
			"s2___perseus", "s2___polaris", "s2___school", "s2___sniper", "s2",
			"samsung_galax_s2", "samsung_galaxy_s2", "samsung_galaxy_s2(4)",
			"samsung_galaxy", "samsung_nexus_s2_fin", "spinning_around" };

	private String[] soundNames = new String[] { "Cyanmobile X",
			"Dawn Chorus Galaxy", "Galaxy ace sms", "Galaxy s2 4g",
			"Galaxy s2 final ring", "Galaxy s2 final", "Galaxy s3 daybreak",
			"GalaxyS2", "Over the horizon", "S2 Crossingwalk", "S2 Cuisine",
			"S2 Emotive_sensati", "S2 illuminator", "S2 Perseus", "S2 Polaris",
			"S2 School", "S2 Sniper", "S2", "Samsung Galax S2",
			"Samsung galaxy s2", "Samsung galaxy s2(4)", "Samsung Galaxy",
			"Samsung nexus s2 fin", "Spinning Around" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		extStorage = Environment.getExternalStorageDirectory().toString();

		// Shows an interstitial 70000 ms (70 s) after the activity is created, whatever the user
		// is doing.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				OrangeInterstitial.showInterstitialAds(GiftCarolActivity.this);
			}
		}, 70000);

		lstView = (ListView) findViewById(R.id.lst_carol);
		lstView.setAdapter(new MyCustomAdapterForSoundboardLst(this,
				R.layout.row, soundNames));

		rltvLayout = (RelativeLayout) findViewById(R.id.below_rltv);
		// Alpha runs from 0 to 255, so 40 leaves the background mostly transparent.
		rltvLayout.getBackground().setAlpha(40);

		// If the font cannot be loaded, myTypeface stays null and is passed as is to every row
		// label.
		try {
			myTypeface = Typeface.createFromAsset(getAssets(),
					"fonts/Gabriola.ttf");
		} catch (Exception e) {
		}

		rememberImagePos = 0;
		// A single player serves every row: starting a new sound resets it. It is released in
		// onDestroy.
		mp = new MediaPlayer();
	}

	/**
	 * Opens assets/<fileName>.mp3. If that fails, the trace is printed and descriptor keeps
	 * whatever value it had before.
	 */
	public void doPlay() {
		try {
			descriptor = getApplicationContext().getAssets().openFd(
					fileName + ".mp3");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mp.release();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The state is read before pausing, because afterwards isPlaying would be false.
		pausedPlaying = mp.isPlaying();
		if (pausedPlaying)
			mp.pause();
	}

	@Override
	protected void onResume() {
		// Resumes only a sound that onPause paused.
		super.onResume();
		if (mp != null && pausedPlaying) {
			mp.start();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);

		boolean bRet = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back stops playback first so the sound does not outlive the screen. It returns true
			// to mark the key as handled.
			if (mp.isPlaying()) {
				mp.stop();
			}
			onBackPressed();

			bRet = true;
			break;

		}
		return bRet;
	}

	public class MyCustomAdapterForSoundboardLst extends ArrayAdapter<String> {

		public MyCustomAdapterForSoundboardLst(Context context,
				int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		/**
		 * Inflates a fresh row on every call and ignores convertView. The final position and views
		 * are captured by the listeners below, so each row plays and registers its own sound.
		 */
		public View getCustomView(final int position, View convertView,
				ViewGroup parent) {

			View row = getLayoutInflater().inflate(R.layout.row, parent, false);
			final TextView label = (TextView) row
					.findViewById(R.id.text_spinner);
			final ImageView img = (ImageView) row.findViewById(R.id.img_spinner);
			final RelativeLayout rltvLayout = (RelativeLayout) row
					.findViewById(R.id.layout_spinner);

			if (soundNames.length > 0) {
				label.setText(soundNames[position]);
			}

			label.setTypeface(myTypeface);

			rltvLayout.setBackgroundResource(R.drawable.blue);
			rltvLayout.getBackground().setAlpha(60);

			img.setBackgroundResource(R.drawable.a);

			final int length = soundNames.length;

			// setOnClickListener use here
			rltvLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {

					// Step one of the click: a click on a row while a sound plays stops that sound
					// and does not start a new one. Otherwise the row turns yellow, shows its
					// image and starts its sound.
					rememberImagePos = 0;

					rltvLayout.setBackgroundResource(R.drawable.yellow);
					rltvLayout.getBackground().setAlpha(60); // sets the alpha
																// value
																// lower = more
																// transparent

					img.setBackgroundResource(R.drawable.ar);

					// Set again on each click. When the sound ends, the views are redrawn, the row
					// goes back to blue and its image is hidden.
					mp.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer arg0) {
							lstView.invalidateViews();

							rltvLayout.setBackgroundResource(R.drawable.blue);
							rltvLayout.getBackground().setAlpha(60);

							img.setVisibility(View.GONE);

							rememberImagePos = 0;
						}
					});

					// Stopping here sets the flag to 1 so the block below is skipped.
					// invalidateViews rebuilds the rows, which clears the highlight on the row
					// that was playing.
					if (mp.isPlaying()) {

						lstView.invalidateViews();
						mp.reset();
						img.setVisibility(View.GONE);
						rememberImagePos = 1;
					}

					if (rememberImagePos == 0) {
						img.setVisibility(View.VISIBLE);

						try {
							rememberImagePos = 1;
							img.setVisibility(View.VISIBLE);

							// reset returns the player to its idle state so setDataSource can be
							// called whatever it was doing before.
							mp.reset();

							selectedSound = label.getText().toString().trim();
							fileName = SoundFileName[position];
							System.out.println("position =" + position
									+ " file name =" + fileName);
							doPlay();

							mp.setDataSource(descriptor.getFileDescriptor(),
									descriptor.getStartOffset(),
									descriptor.getLength());
							descriptor.close();
							// prepare() runs synchronously, so the asset is loaded before start()
							// below.
							mp.prepare();

						} catch (IOException e) {
							e.printStackTrace();
						}
						mp.start();
					}

				}

			});

			// Returning false leaves the long press unconsumed, so the row's click handler can
			// also run when the finger lifts.
			rltvLayout.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View view) {
					selectedSound = label.getText().toString().trim();
					fileName = SoundFileName[position];
					showOption();
					return false;
				}
			});

			return row;
		}
	}

	/**
	 * For fileName "s2___school" the file is <external storage>/media/ringtones/s2___school.mp3.
	 * Its MediaStore row is flagged as ringtone, notification and alarm but not music. newUri is
	 * shared by the three dialog buttons.
	 */
	public void showOption() {
		pageNumPref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		pageNum = pageNumPref.getInt(PREF_NUM, 0);

		if (pageNum == 0) {
			System.out.println("Copppppppppppyyyyyyyyyyyyy");
			CopyAssets();
		}

		String s = fileName + ".mp3";
		String path = extStorage + "/media/ringtones/";
		File sampleFile = new File(path, s);

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, sampleFile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, selectedSound);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		// The size is read from the copied file on disk. It is 0 if that file does not exist.
		values.put(MediaStore.MediaColumns.SIZE, sampleFile.length());
		values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, true);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// Insert it into the database
		System.out.println("abs is " + sampleFile.getAbsolutePath());
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(sampleFile
				.getAbsolutePath());

		// Deleting any row with the same DATA path before inserting means repeated long presses on
		// one sound leave a single MediaStore entry.
		getContentResolver()
				.delete(uri,
						MediaStore.MediaColumns.DATA + "=\""
								+ sampleFile.getAbsolutePath() + "\"", null);

		final Uri newUri = this.getContentResolver().insert(uri, values);

		final Dialog dialog = new Dialog(GiftCarolActivity.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.fav_option);

		Button btnRingtone = (Button) dialog.findViewById(R.id.q_ringtone);
		Button btnEmail = (Button) dialog.findViewById(R.id.q_email);
		Button btnAlarm = (Button) dialog.findViewById(R.id.q_alarm);

		dialog.show();

		btnRingtone.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				try {
					RingtoneManager
							.setActualDefaultRingtoneUri(
									GiftCarolActivity.this,
									RingtoneManager.TYPE_RINGTONE, newUri);
				} catch (Throwable t) {
					System.out.println("huuuu fail");
				}
			}
		});

		// Despite its name, this button sets the notification sound.
		btnEmail.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				RingtoneManager.setActualDefaultRingtoneUri(
						GiftCarolActivity.this,
						RingtoneManager.TYPE_NOTIFICATION, newUri);
				dialog.dismiss();
			}
		});

		btnAlarm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				RingtoneManager.setActualDefaultRingtoneUri(
						GiftCarolActivity.this, RingtoneManager.TYPE_ALARM,
						newUri);
				dialog.dismiss();
			}
		});
	}

	/**
	 * The flag is committed before anything is copied, so later calls skip copying even if this
	 * copy fails.
	 */
	private void CopyAssets() {

		SharedPreferences getprefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		Editor edit = getprefs.edit();
		edit.putInt(PREF_NUM, 1);
		edit.commit();

		File outdir = new File(extStorage + "/media/ringtones/");
		outdir.mkdirs();

		AssetManager assetManager = getAssets();
		String[] files = null;
		try {
			// Lists the root of the assets, which can include folder names such as the fonts
			// folder.
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		for (int i = 0; i < files.length; i++) {
			// Every file in the root of assets is copied, not only the .mp3 files; a file that
			// fails to copy is logged and skipped, its streams closed.
			try (InputStream in = assetManager.open(files[i]);
					OutputStream out = new FileOutputStream(new StringBuilder(
							extStorage).append("/media/ringtones/")
							.append(files[i]).toString())) {
				copyFile(in, out);
				out.flush();
			} catch (Exception e) {
				Log.e("tag", e.getMessage());
			}
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. The streams are left open because the
	 * caller's try-with-resources closes them.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Opens whatever app handles ACTION_VIEW for the given string, which is parsed as a Uri.
	 */
	public void openWebURL(String web) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(web));
		startActivity(intent);
	}
}
