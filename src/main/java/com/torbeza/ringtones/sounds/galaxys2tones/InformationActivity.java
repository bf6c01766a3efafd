/*
 * Hub screen shown after the splash. It initialises the ad SDKs and preloads an ad wall and an
 * interstitial. Continue opens GiftCarolActivity for a result, and when that activity returns, one
 * of two interstitials is picked at random. Back shows a dialog whose texts and actions depend on
 * the "dontshowagain" preference: a rating prompt until the user has chosen to rate, then an exit
 * confirmation.
 */
package com.torbeza.ringtones.sounds.galaxys2tones;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.appbrain.AppBrain;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.orange.apple.ListAdWall;
import com.orange.apple.OrangeInterstitial;

import java.util.Random;

public class InformationActivity extends Activity {

	ListAdWall listAd;
	OrangeInterstitial interstitial;
	Button continue_bttn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);

		AppLovinSdk.getInstance(this);
		AppBrain.init(this);

		interstitial = OrangeInterstitial.getAds(this);
		listAd = ListAdWall.loadListAds(this);

	}

	/**
	 * Each ad shown is replaced at once by a newly loaded one, so the field holds a fresh instance
	 * for the next click.
	 */
	public void onClick(View view) {

		int id = view.getId();
		switch (id) {

		case R.id.continue_bttn:
			Intent i = new Intent(InformationActivity.this,
					GiftCarolActivity.class);
			// onActivityResult ignores request code 100 and the result, so an ad is shown after
			// any return.
			startActivityForResult(i, 100);
			break;

		case R.id.btn_moreApp:
			listAd.show();

			listAd = ListAdWall.loadListAds(this);
			break;

		case R.id.btn_freeApps:
			interstitial.show();
			interstitial = OrangeInterstitial.getAds(this);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each of the two ad sources gets about half of the returns.
		if (new Random().nextBoolean()) {
			AppLovinInterstitialAd.show(this);
		} else {
			interstitial.show();
			interstitial = OrangeInterstitial.getAds(this);
		}

	}

	@Override
	public void onBackPressed() {
		showRateDialog(this);
	}

	public void showRateDialog(final Context mContext) {
		// Either 0 or 1. A 1 shows the ad wall, falling back to AppBrain when listAd is null; a 0
		// shows the AppBrain interstitial.
		final int value = new Random().nextInt(2);
		final String APP_TITLE = mContext.getResources().getString(
				R.string.app_name);
		final String APP_PNAME = mContext.getPackageName();

		String title = "Exit?";
		String message = "Are You Sure want to Exit?";
		String btn1text = "Yes";
		String btn2text = "No";

		final SharedPreferences prefs = mContext.getSharedPreferences(
				"apprater", MODE_PRIVATE);
		// The texts start as the exit prompt and are replaced by the rate prompt until the flag
		// has been stored.
		if (prefs.getBoolean("dontshowagain", false)) {
		} else {
			title = "Rate " + APP_TITLE;
			message = "If you enjoy using " + APP_TITLE
					+ ", please take a moment to rate it. Thanks for your support!";
			btn1text = "Rate Five Star";
			btn2text = "Remind Me Later";
		}
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle(title);

		alertDialogBuilder
				.setMessage(message)
				.setCancelable(true)
				.setPositiveButton(btn1text,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {

								if (prefs.getBoolean("dontshowagain", false)) {
									if (value == 1) {
										if (listAd != null) {
											listAd.show();
										} else {
											AppBrain.getAds().showInterstitial(
													mContext);
										}
									} else {
										AppBrain.getAds().showInterstitial(
												mContext);
									}
									InformationActivity.this.finish();
								} else {
									prefs.edit()
											.putBoolean("dontshowagain", true)
											.commit();
									mContext.startActivity(new Intent(
											Intent.ACTION_VIEW, Uri
													.parse("market://details?id="
															+ APP_PNAME)));

									dialog.cancel();
								}
							}
						})
				.setNeutralButton(btn2text,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								// In exit mode ("No"), the dialog only closes. In rate mode
								// ("Remind Me Later"), an ad is shown and the activity finishes
								// without storing the flag, so the rate prompt returns next time.
								if (prefs.getBoolean("dontshowagain", false)) {
								} else {
									if (value == 1) {
										if (listAd != null) {
											listAd.show();
										} else {
											AppBrain.getAds().showInterstitial(
													mContext);
										}
									} else {
										AppBrain.getAds().showInterstitial(
												mContext);
									}
									InformationActivity.this.finish();
								}
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

}
