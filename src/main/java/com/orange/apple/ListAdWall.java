/*
 * Loads a list of ads from the server and later shows them in ListAdWallActivity, falling back to
 * OrangeInterstitial when no list is available. loadListAds is the only way to get an instance. It
 * checks that OrangeInterstitial initialised and that the activity is declared in the manifest,
 * and only then starts the background request. show displays the list only after that request has
 * finished successfully. Called earlier, or when the server picks another ad type, it shows the
 * fallback with the current ad type instead.
 */
package com.orange.apple;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.util.Log;

import com.appbrain.AppBrain;
import com.orange.apple.listad.Item;
import com.orange.apple.listad.ListAdWallActivity;
import com.orange.apple.util.CommonUtils;
import com.orange.apple.util.TestHttpGet;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ListAdWall {
	
	private boolean isDataLoaded=false;
	/**
	 * True only when OrangeInterstitial initialised and ListAdWallActivity resolves; it gates both
	 * loading and show.
	 */
	private boolean isCorrectImplemented=false;
	private static int TYPE_LIST=101;
	private static int TYPE_APPBRAIN=102;
	/**
	 * Ad type chosen by the server; it starts as TYPE_APPBRAIN and is handed to the fallback
	 * whenever the list cannot be shown.
	 */
	private int AdType=TYPE_APPBRAIN;
	private List<Item> arrayOfList;
	private Activity activity;
	
	private ListAdWall(Activity activity) {
		this.activity=activity;
		AppBrain.init(activity);
		this.isCorrectImplemented=OrangeInterstitial.init(activity);
		if(isCorrectImplemented)
		isCorrectImplemented = isActivityAvailable(activity);
	}
	
	private boolean isActivityAvailable(Context context)
    {
    	Intent intent= new Intent(context, ListAdWallActivity.class);
    	PackageManager pm=context.getPackageManager();
    	// An explicit intent resolves here only if the activity is declared in the host app's
    	// manifest.
    	List<ResolveInfo> list=pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    	return (list.size() > 0);
    }
	
	private void loadAds()
	{
		new LoadListAds().execute();
	}
	
	public static ListAdWall loadListAds(Activity activity)
	{
		ListAdWall instance=new ListAdWall(activity);
		if(!instance.isCorrectImplemented)
			Log.e("OrangeApple ListAdWall", "ListAdWallActivity not defined on Manifest,please check");
		else
		{
			// The list is created only on this path, so on the other path show finds it null and
			// uses the fallback.
			instance.arrayOfList=new ArrayList<Item>();
			instance.loadAds();
		}
		return instance;
	}
	
	public void show()
	{
		// Every condition must hold. For example, a result of 101 with an empty "lists" array sets
		// isDataLoaded to true, but the size is 0, so the fallback is shown.
		if(activity!=null && arrayOfList!=null && arrayOfList.size()>0 && isDataLoaded && isCorrectImplemented)
		{
			Intent in= new Intent(activity, ListAdWallActivity.class);
			// The list is the ArrayList built in loadListAds, and the cast lets it travel as a
			// parcelable extra under "adslist".
			in.putParcelableArrayListExtra("adslist", (ArrayList<? extends Parcelable>) arrayOfList);
			activity.startActivity(in);
		}else if(activity!=null)
		{
			OrangeInterstitial.showFallback(activity, AdType);
		}else
			Log.e("No data found error","No data fetch for list ads yet");
	}
	
	class LoadListAds extends AsyncTask<String, Void, Boolean>
	{

		@Override
		protected Boolean doInBackground(String... params) {
			
			List<NameValuePair> enc=CommonUtils.getEncyptedRequest(activity);
			String respnseMethod=TestHttpGet.postData(CommonUtils.LIST_AD_URL, enc);
			if(CommonUtils.DEBUG)
				if(respnseMethod!=null)
					Log.v("Encrypted Res", respnseMethod);
			// parseJson catches any exception from a bad or missing reply and returns false.
			return parseJson(CommonUtils.getDecryptedJson(respnseMethod));
		}
		
		private boolean parseJson(String jsonData)
		{ 
			try {
				JSONObject jobj=new JSONObject(jsonData);
				// A missing result means the AppBrain type. Only 101 goes on to parse the list, so
				// any other value returns false.
				AdType= jobj.isNull("result") ? TYPE_APPBRAIN : jobj.getInt("result");
				if(AdType==TYPE_LIST)
				{
					JSONArray jArray=jobj.getJSONArray("lists");
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jItem=jArray.getJSONObject(i);
						Item item=new Item();
						// Absent or null fields become the string "invalid" rather than null.
						item.setAdId(jItem.isNull("id") ? "invalid" : jItem.getString("id"));
						item.setTitle(jItem.isNull("nickname") ? "invalid" : jItem.getString("nickname"));
						item.setsubTitle(jItem.isNull("description") ? "invalid" : jItem.getString("description"));
						item.setImagePath(jItem.isNull("imgPath") ? "invalid" : jItem.getString("imgPath"));
						item.setUrl(jItem.isNull("url") ? "invalid" : jItem.getString("url"));
						item.setColorCode(jItem.isNull("bgColor") ? "invalid" : jItem.getString("bgColor"));
						item.setTextTitleColor(jItem.isNull("adTitleTextColor") ? "invalid" : jItem.getString("adTitleTextColor"));
						item.setTextDescColor(jItem.isNull("adDescTextColor") ? "invalid" : jItem.getString("adDescTextColor"));
						
						try{
							// If adding referrer data to the URL throws, the item keeps its plain
							// URL and is still added.
							item.setUrl(OrangeInterstitial.withReferrer(activity, item.getUrl(), item.getAdId()));
						}catch(Exception e)
						{
							
						}
						// If a later item throws, the items already added stay in the list, but
						// the method returns false, so show uses the fallback.
						arrayOfList.add(item);
					}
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
			// Set on the UI thread once the request finishes, and checked by show before it
			// launches the list.
			isDataLoaded=result;
		}
	}

}
