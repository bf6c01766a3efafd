/*
 * Loads an interstitial ad description from the ad server and shows it, or an AppLovin or AppBrain
 * interstitial instead. getAds starts a load only if InterstitialAdViewActivity is declared;
 * showInterstitialAds always loads and then shows. LoadInterstitialAds posts the encrypted request
 * off the main thread. parseJson stores the server's ad type and, for type 101, an InterstitialAd.
 * onPostExecute then sets isDataLoaded and calls show() if asked. show() opens
 * InterstitialAdViewActivity only with a loaded ad and a declared activity; otherwise AdType picks
 * the fallback.
 */
package com.orange.apple;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.appbrain.AppBrain;
import com.applovin.adview.AppLovinInterstitialAd;
import com.orange.apple.util.CommonUtils;
import com.orange.apple.util.InterstitialAd;
import com.orange.apple.util.TestHttpGet;

import org.json.JSONObject;

public class OrangeInterstitial {
	
	private boolean isDataLoaded=false;
	private boolean isCorrectImplemented=false;
	private boolean showWhenLoaded=false;
	/**
	 * Values of the response's "result" field: 101 is an own interstitial, 103 picks AppLovin, and
	 * any other value, including 102 or a missing result, falls back to AppBrain.
	 */
	private static int TYPE_INTERSTITIAL=101;
	private static int TYPE_APPBRAIN=102;
	private static int TYPE_APPLOVIN=103;
	/**
	 * Starts as the AppBrain code, so show() before any response falls back to AppBrain. parseJson
	 * overwrites it with whatever the server sends, even when it then returns false.
	 */
	private int AdType=TYPE_APPBRAIN;
	private InterstitialAd intrestial;
	private Activity activity;
	
	private OrangeInterstitial(Activity activity) {
		this.activity=activity;
		// AppBrain is initialised up front so showFallback can be used by whichever path ends up
		// showing an ad.
		AppBrain.init(activity);
		// The manifest check runs in every constructor, so show() can refuse
		// InterstitialAdViewActivity even on the showInterstitialAds path, which loads without
		// checking it.
		this.isCorrectImplemented=init(activity);
	}
	
	private void loadAds()
	{
		new LoadInterstitialAds().execute();
	}
	
	/**
	 * True when InterstitialAdViewActivity is declared in the manifest.
	 */
	public static boolean init(Activity activity)
	{
		Intent intent= new Intent(activity, InterstitialAdViewActivity.class);
		PackageManager pm=activity.getPackageManager();
		return pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
	}
	
	public static OrangeInterstitial getAds(Activity activity)
	{
		OrangeInterstitial instance=new OrangeInterstitial(activity);
		if(!instance.isCorrectImplemented)
			Log.e("OrangeApple Interstitial", "InterstitialAdViewActivity not defined on Manifest,please check");
		else
			instance.loadAds();
		return instance;
	}
	
	/**
	 * Loads an interstitial and shows it, or the fallback ad, once the load ends.
	 */
	public static void showInterstitialAds(Activity activity)
	{
		OrangeInterstitial instance=new OrangeInterstitial(activity);
		instance.showWhenLoaded=true;
		instance.loadAds();
	}
	
	public void show()
	{
		// All four conditions are needed. intrestial is only set for type 101, and isDataLoaded is
		// only true when parseJson returned true.
		if(activity!=null && intrestial!=null && isDataLoaded && isCorrectImplemented)
		{
			Intent in= new Intent(activity, InterstitialAdViewActivity.class);
			in.putExtra("intrestial", intrestial);
			activity.startActivity(in);
		}else if(activity!=null)
		{
			// Any failed or non-101 load ends here with the server-chosen or default AdType.
			showFallback(activity, AdType);
		}else
			Log.e("No data found error","No data fetch for interstitial ads yet");
	}
	
	/**
	 * Shows the AppLovin interstitial when the server named it, else the AppBrain one.
	 */
	static void showFallback(Activity activity, int adType)
	{
		if(adType==TYPE_APPLOVIN)
			AppLovinInterstitialAd.show(activity);
		else
			AppBrain.getAds().showInterstitial(activity);
	}
	
	/**
	 * The ad's url with the referrer parameter that names this app and the ad.
	 */
	static String withReferrer(Activity activity, String url, String adId)
	{
		// %3D and %26 are the url-encoded = and &, so the whole value travels as one referrer
		// parameter. For package a.b and ad id 5 it reads utm_source%3Da.b%26utm_content%3D5.
		String param=	 "utm_source%3D"+activity.getPackageName()+"%26utm_content%3D"+adId;
		// If the url already carries a referrer, the pair is added to its value with an encoded &;
		// otherwise a new &referrer= parameter is appended.
		if(url.contains("&referrer="))
			return url+"%26"+param;
		return url+"&referrer="+param;
	}
	
	class LoadInterstitialAds extends AsyncTask<String, Void, Boolean>
	{

		@Override
		protected Boolean doInBackground(String... params) {
			
			// Runs on the background thread. postData may return null, which is why the debug log
			// checks it first.
			String respnseMethod=TestHttpGet.postData(CommonUtils.INTESTIAL_AD_URL, CommonUtils.getEncyptedRequest(activity));
			if(CommonUtils.DEBUG)
				if(respnseMethod!=null)
					Log.v("Encrypted Res", respnseMethod);
			// Any exception inside parseJson, such as malformed JSON or a missing result, is
			// caught there and reported as false.
			return parseJson(CommonUtils.getDecryptedJson(respnseMethod));
		}
		
		private boolean parseJson(String jsonData)
		{ 
			try {
				JSONObject jobj=new JSONObject(jsonData);
				// A non-numeric result makes getInt throw, which leaves the earlier AdType and
				// returns false.
				AdType= jobj.isNull("result") ? TYPE_APPBRAIN : jobj.getInt("result");
				if(AdType==TYPE_INTERSTITIAL)
				{
					InterstitialAd item=new InterstitialAd();
					// Missing fields become the text "invalid" rather than null, so the getters
					// used below and in InterstitialAdViewActivity never see null.
					item.setId(jobj.isNull("id") ? "invalid" : jobj.getString("id"));
					item.setAdType(jobj.isNull("adType") ? "invalid" : jobj.getString("adType"));
					item.setIntrestialType(jobj.isNull("interstitialType") ? "invalid" : jobj.getString("interstitialType"));
					item.setPath(jobj.isNull("path") ? "invalid" : jobj.getString("path"));
					item.setUrl(jobj.isNull("url") ? "invalid" : jobj.getString("url"));
					// The referrer is added only after the url is read, with the ad's own id. For
					// example, id "31" ends the url with utm_content%3D31.
					item.setUrl(withReferrer(activity, item.getUrl(), item.getId()));
					intrestial=item;
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// True only when a type 101 ad was parsed and stored.
			isDataLoaded=result;
			// onPostExecute runs on the main thread, so show() can start an activity from here.
			if(showWhenLoaded)
				show();
		}
	}

}
