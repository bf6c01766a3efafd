/*
 * Reports an ad click or conversion to a server in the background. The ad id, source package and
 * device id are packed into a JSON object, encrypted, and posted as a single form field named
 * "str" to the chosen URL. The decrypted reply is only logged, and only when debug output is on.
 */
package com.orange.apple;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.orange.apple.util.CommonUtils;
import com.orange.apple.util.TestHttpGet;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Any arguments passed to execute are ignored, because the request is built entirely from the
 * fields set in the constructor.
 */
public class ClickAsync extends AsyncTask <String,Void,String>{
	
	private Context context;
	private String adId="adId";
	private String url=CommonUtils.AD_CLICK_URL;
	private String sourcepackage;
	
	/**
	 * Uses the host app's own package as the source and the default click URL.
	 */
	public ClickAsync(Context context, String adId) {
		
		this.context=context;
		this.adId=adId;
		sourcepackage=this.context.getPackageName();
		url=CommonUtils.AD_CLICK_URL;
	}
	
	/**
	 * Lets a caller choose the source and the endpoint, as the install-referrer receiver does when
	 * it reports conversions.
	 */
	public ClickAsync(Context context, String adId,String sourcepackage, String clickurl) {
		this.context=context;
		this.adId=adId;
		this.url=clickurl;
		this.sourcepackage=sourcepackage;
	}
	
	private JSONObject getJson()
	{
		JSONObject object=new JSONObject();
		try {
			object.put("spackage", sourcepackage);
			object.put("deviceid", CommonUtils.getDeviceId(context));
			object.put("adid", adId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}
	@Override
	protected String doInBackground(String... params) {
		String encryptedMsg=CommonUtils.getEncryptedText(getJson().toString());
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("str", encryptedMsg));
		// A null response, for example after a network failure, gives a null result, which
		// onPostExecute skips.
		String response=TestHttpGet.postData(url, parameters);
		if(response!=null){
			return CommonUtils.getDecryptedJson(response);
		}else
			return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if(result !=null){
			if(CommonUtils.DEBUG)
			Log.v("CLICK Response", "json Response:"+result);
		}
	}

}
