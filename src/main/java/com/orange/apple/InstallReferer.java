/*
 * Listens for the Play Store install-referrer broadcast and parses the referrer query string for
 * utm_content and utm_source. When an ad id is present and the device is online, it reports a
 * conversion to the conversion-tracking URL through ClickAsync. Any exception raised while
 * handling the broadcast is caught and logged.
 */
package com.orange.apple;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.orange.apple.util.CommonUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class InstallReferer extends BroadcastReceiver {
	
	private void sendData(Context context,String adId,String source)
	{
		if(CommonUtils.checkInternetConnection(context))
		{
			new ClickAsync(context, adId, source, CommonUtils.AD_TRACK_CONV_URL).execute();
		}
	}

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
                String referrer = intent.getExtras().getString("referrer");
                if(referrer !=null && !referrer.equals("") && referrer.contains("utm_content"))
                {
                    Map<String, String> queries = new HashMap<String,String>();
                    // The whole string is URL-decoded before it is split, so
                    // utm_content%3D42%26utm_source%3Dx becomes utm_content=42&utm_source=x and
                    // gives adId 42 and source x.
                    referrer = URLDecoder.decode(referrer, "UTF-8");
                    String[] pairs = referrer.split("&");
                    for (String pair : pairs) {
                        String[] param = pair.split("=");
                        // Pairs with no value, such as "foo" or "foo=", split into one element and
                        // are skipped. For "a=b=c" only b is kept, and a key that appears again
                        // later overwrites the earlier value.
                        if (param.length > 1)
                            queries.put(param[0], param[1]);
                    }
                    String adId=queries.get("utm_content");
                    // source stays null when utm_source is absent, and it is passed on unchanged
                    // in that case.
                    String source=queries.get("utm_source");
                    
                    if(adId !=null && !adId.equals("") )
                    {
						sendData(context, adId, source);
					}
                }else
                    Log.i("TrackingReceiver", "Referrer is null.");
            }
        } catch (Exception e) {
            Log.i("TrackingReceiver", "Error: "+e.getMessage());
        }
    }
}
