/*
 * Shows the one interstitial ad passed in the launching intent under the "intrestial" extra,
 * either as a web page or as a downloaded image. It finishes itself when the ad is missing, has an
 * unrecognised type, or fails to load. The touch handler is attached only after the content has
 * loaded. A tap then opens the ad target or starts an APK download, depending on the ad type,
 * reports the click through ClickAsync and finishes. The close button goes back through
 * onBackPressed.
 */
package com.orange.apple;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.orange.apple.util.CommonUtils;
import com.orange.apple.util.InterstitialAd;

public class InterstitialAdViewActivity extends Activity{

	InterstitialAd intrestial;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		InterstitialAdView interad=new InterstitialAdView(this);
		setContentView(interad);
		// Without extras, intrestial stays null and the activity finishes below.
		if(getIntent().getExtras()!=null)
			intrestial= (InterstitialAd)getIntent().getExtras().get("intrestial");
		if(intrestial==null)
		{
			Log.e("instrestial", "instrestial is null");
			finish();
		}else{
			// The HTML type is matched ignoring case, while the image type below must match
			// exactly.
			if(intrestial.getIntrestialType().equalsIgnoreCase("InterstitialHtml"))
			{
				interad.imgView.setVisibility(View.GONE);
				final WebView web=interad.webView;
				web.loadUrl(intrestial.getPath());
				// The tap handler is installed only in onPageFinished, so ad clicks are recorded
				// only after the page has loaded.
				web.setWebViewClient(new WebViewClient(){
					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
						web.setOnTouchListener(onTouch);
					}
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						return super.shouldOverrideUrlLoading(view, url);
					}
				});
			}else if(intrestial.getIntrestialType().equals("InterstitialImage"))
			{
				//image
				
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
						.enableLogging()
				    	.build();
				// Initialises the shared ImageLoader before displayImage uses it.
				ImageLoader.getInstance().init(config);
				final DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
				interad.webView.setVisibility(View.GONE);
				final ImageView image=interad.imgView;
				ImageLoadingListener listener=new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// A failed or cancelled image load closes the activity instead of leaving
						// an empty ad on screen.
						finish();
					}
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						image.setOnTouchListener(onTouch);
					}
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						finish();
					}
				};
				ImageLoader.getInstance().displayImage(intrestial.getPath(), image, options, listener);
				
			}else
			{
				Log.e("No bitmap", "No image found");
				finish();
			}
			// This runs in every branch, including those that have already called finish.
			interad.btnCross.setOnClickListener(crossClick);
		}
	}
	
	OnClickListener crossClick=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}; 
	
	OnTouchListener onTouch=new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only the initial press counts, so one tap acts once rather than again for each move
			// or up event.
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				if(CommonUtils.checkInternetConnection(v.getContext()))
				{
					if(intrestial!=null)
					{	
						if(intrestial.getAdType()==null)
						{
							System.out.println("intrestial data adtype is null");
						}else
						{
							// Both the pname and web types open the ad URL with a view intent,
							// leaving the system to pick a handler.
							if(intrestial.getAdType().equalsIgnoreCase("pname") || intrestial.getAdType().equalsIgnoreCase("web"))
							{
								Intent in=new Intent(Intent.ACTION_VIEW);
								in.setData(Uri.parse(intrestial.getUrl()));
								startActivity(in);
							}else if(intrestial.getAdType().equalsIgnoreCase("apk"))
							{
								
								new DownloadApk(InterstitialAdViewActivity.this).execute(intrestial.getUrl());
								
							}
							// Once adType is non-null, the click is reported for every ad type,
							// unrecognised ones included. The activity then closes and the event
							// is consumed.
							new ClickAsync(InterstitialAdViewActivity.this, intrestial.getId()).execute();
							finish();
							return true;
						}
					}
				}
			}
			// Returning false leaves every other event to the view's own handling, such as
			// scrolling the web page.
			return false;
		}
	};

}
