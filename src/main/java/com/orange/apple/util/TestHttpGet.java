package com.orange.apple.util;

import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class TestHttpGet {

	/**
	 * Returns the response body, or null on any failure. Every exception inside the try, including
	 * timeouts, is swallowed.
	 */
	public static String postData(String decodeUrl, List<NameValuePair> list) {
		String retSrc = null;
		if(CommonUtils.DEBUG){
			for (int i = 0; i < list.size(); i++) {

				Log.i("Register","Parameters "+String.valueOf(list.get(i)));
		
		}
		}
		BasicHttpParams httpParameters = new BasicHttpParams();

		// Set the timeout in milliseconds until a connection is established.

		// The default value is zero, that means the timeout is not used.

		int timeoutConnection = 7000;

		HttpConnectionParams.setConnectionTimeout(httpParameters,timeoutConnection);

		// Set the default socket timeout (SO_TIMEOUT)

		// in milliseconds which is the timeout for waiting for data.

		int timeoutSocket = 7000;

		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);

		// If decryption fails this is "", so the request fails and null is returned.
		String url =CommonUtils.getDecryptedJson(decodeUrl);

		try {

			HttpPost httpost = new HttpPost(url);

			httpost.setEntity(new UrlEncodedFormEntity(list));

			HttpResponse httpResponse = httpclient.execute(httpost);

			retSrc = EntityUtils.toString(httpResponse.getEntity());


		} catch (SocketTimeoutException e) {


		} catch (ClientProtocolException e) {

			

		} catch (MalformedURLException e) {

		

		} catch (IOException e) {

		}catch(Exception e){
			
		} finally {
			// Runs on every path. Each call builds its own client, and this releases that client's
			// connections.
			httpclient.getConnectionManager().shutdown();
		}

		return retSrc;

	}
}
