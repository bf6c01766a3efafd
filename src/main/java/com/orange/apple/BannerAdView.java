/*
 * A LinearLayout that shows one rotating ad banner at a time. On creation it adds an AppBrain
 * banner and, when online with the needed permissions, fetches ad JSON in an AsyncTask; the result
 * selects an HTML, image, text, AppLovin or AppBrain child view. On each swap the current children
 * get a disappear animation and are queued in oldViews; the new view's animation end posts message
 * 2, which removes them. Window focus starts and stops a timer that re-runs init() every
 * refreshTime seconds, while canFetchAd lets only one fetch run at a time.
 */
package com.orange.apple;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.orange.apple.util.CommonUtils;
import com.orange.apple.util.TestHttpGet;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdView extends LinearLayout {

	/**
	 * JSON keys read by parseJson from the decrypted server response.
	 */
	private static String KEY_BANNER_TYPE = "bannerType";
	private static String KEY_AD_TYPE = "adType";
	private static String KEY_URL = "url";
	private static String KEY_REFERESH_TIME = "refreshTime";
	private static String KEY_PATH = "path";
	private static String KEY_TITLE = "adTitle";
	private static String KEY_DESC = "adDesc";
	private static String KEY_TITLE_COLOR = "adTitleTextColor";
	private static String KEY_DESC_COLOR = "adDescTextColor";
	private static String KEY_AD_BACKGROUND_COLOR = "adBackgroundColor";
	private static String KEY_AD_ID = "id";

	/*
	 * Banner height and width for mobile and tablet
	 */
	static final int BANNER_WIDTH_MOBILE = 468;
	static final int BANNER_HEIGHT_MOBILE = 60;
	static final int BANNER_WIDTH_TABLET = 728;
	static final int BANNER_HEIGHT_TABLET = 90;

	/**
	 * Kept for views, intents and resources; initApplovin casts it to Activity.
	 */
	private Context context;

	private ImageView imgAds;
	private TextView tvTitle;
	private TextView tvDesc;
	private WebView webVeiw;
	private LinearLayout linTextAds;
	private BitmapDrawable bitmapDrawable;
	private AppLovinAdView adApplovin;

	private AppBrainBanner adAppBrain;
	private boolean isApplovin = false;
	private boolean isAppBrain = false;
	/**
	 * Last parsed response, or null after a failed fetch; set in onPostExecute and read by the
	 * touch listener and the init*View methods.
	 */
	private Banner bannerData = null;
	/**
	 * Seconds between refreshes, written by parseJson on the background thread; 0 when the key is
	 * absent, and values below 3 start no timer.
	 */
	private int refreshTime = 0;
	/**
	 * Guard that lets only one LoadBannerAds run at a time: init() clears it before executing and
	 * onPostExecute sets it again; checkIntegration clears it when permissions are missing.
	 */
	private boolean canFetchAd = true;
	private Timer timer;
	/**
	 * Set once an own HTML, image or text ad is on screen; the touch listener acts only when it is
	 * true.
	 */
	boolean isDatafetched = false;

	private int heightPx;

	/**
	 * Both constructors run the same sequence; when TESTING is true only the permission check runs
	 * and no view is added.
	 */
	public BannerAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		checkIntegration(context);
		if (!TESTING) {
			initAppBrain();
			init();
			actionOnViewChanges(true);
		}

	}

	/**
	 * Starts the periodic ad refresh timer, or stops it and allows a new
	 * fetch when the view loses focus.
	 */

	private void actionOnViewChanges(boolean isStart) {
		// Locks on the view because the timer is created and cancelled from several lifecycle
		// callbacks.
		synchronized (this) {
			try {
			
				if (isStart) {
					// refreshTime is only set when a response arrives, so the timer normally
					// starts on a later focus gain rather than from the constructor.
					if (refreshTime >= 3 && timer == null) {
						timer = new Timer();

						TimerTask task = new TimerTask() {

							@Override
							public void run() {
								// The Timer runs on its own thread, so init() is posted to the
								// handler, which was created with the view, and it touches views
								// only there.
								handler.post(new Runnable() {
									@Override
									public void run() {
										init();
									}
								});

							}
						};
						// Example: refreshTime 30 gives a first refresh after 30000 ms and one
						// every 30000 ms after that.
						timer.scheduleAtFixedRate(task, refreshTime * 1000l,
								refreshTime * 1000l);
					}

				} else {
					if (timer != null) {
						timer.cancel();
						timer = null;
						Log.i("TAG", "Lost foucus. Removing thread>>>");
						// Cancelling the timer also allows a new fetch in case an earlier one had
						// cleared the flag.
						canFetchAd = true;
					}

				}
			

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Must run before the new view is added, because createAnimation(true) picks the transition
	 * type that the new view's appear animation reuses; removal waits for the new view's animation
	 * end.
	 */
	private void animateOldViews() {

		int count = getChildCount();

		if (count > 0) {

			System.out.println("child count=" + count);
			Animation animation = createAnimation(true);
			for (int i = 0; i < count; i++) {
				if (animation != null && getChildAt(i) != null) {
					getChildAt(i).setAnimation(animation);
					oldViews.add(getChildAt(i));
				}
			}

		}

	}

	/**
	 * Creates the disappear or appear animation for the current banner
	 * transition type
	 */

	private Animation createAnimation(boolean isDisappear) {
		// The disappear branch picks a new type into bannerAnimation; the appear branch only reads
		// it, so both halves of a swap match. TranslateAnimation takes fromX, toX, fromY and toY
		// as fractions of the view's own size.
		Animation animation = null;
		if (isDisappear) {
			bannerAnimation = getAnimationType(isDisappear);

			if (bannerAnimation != null && bannerAnimation.equals("fade")) {
				animation = new AlphaAnimation(1.0f, 0.0f);
				animation.setDuration(700);

			}

			else if (bannerAnimation != null
					&& bannerAnimation.equals("left_to_right")) {
				// Slides the old view right by its full width.
				animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				animation.setDuration(900);
				animation.setInterpolator(new AccelerateInterpolator());

			}

			else if (bannerAnimation != null
					&& bannerAnimation.equals("top_down")) {
				// Moves the old view down by its full height.
				animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f);
				animation.setDuration(900);
				animation.setInterpolator(new AccelerateInterpolator());

			}

		}

		else {

			if (bannerAnimation != null && bannerAnimation.equals("fade")) {
				animation = new AlphaAnimation(0.0f, 1.0f);
				animation.setDuration(1200);

			}

			else if (bannerAnimation != null
					&& bannerAnimation.equals("left_to_right")) {
				// Enters from one width to the left of its place.
				animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, -1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				animation.setDuration(900);
				animation.setInterpolator(new AccelerateInterpolator());

			}

			else if (bannerAnimation != null
					&& bannerAnimation.equals("top_down")) {
				// Enters from one height above its place.
				animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, -1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				animation.setDuration(900);
				animation.setInterpolator(new AccelerateInterpolator());

			}
		}
		return animation;

	}

	/**
	 * Shared between the disappear and appear calls of one transition; starts as "fade" for an
	 * appear animation that comes before any disappear.
	 */
	String bannerAnimation = "fade";

	/**
	 * Returns "fade" for draw 0 and "top_down" for 1 or 2; the argument does not affect the
	 * result.
	 */
	private String getAnimationType(boolean isDisappearAnimation) {
		Random rand = new Random();
		String type = null;
		switch (rand.nextInt(3)) {
		case 0:
			type = "fade";
			break;
		case 1:
			type = "top_down";
			break;
		case 2:
			type = "top_down";
			break;

		default:
			type = "fade";
			break;
		}

		return type;
	}

	/**
	 * Fetches the ad data when possible, otherwise falls back to an AppBrain
	 * banner
	 */
	
	private void init() {

		// Without a connection, or while a fetch is pending, an AppBrain banner is shown at once
		// instead of waiting.
		if (CommonUtils.checkInternetConnection(context) && canFetchAd) {
			canFetchAd = false;
			
			new LoadBannerAds().execute();
		} else {
			initAppBrain();

		}
		// Set on every call, since own ads are opened on touch through this listener.
		setOnTouchListener(onTouch);

	}

	private void initAppBrain() {
		try{
		// Only one AppBrain banner is kept as a child, so each reload replaces the last one.
		if (adAppBrain != null)
			removeView(adAppBrain);
		adAppBrain = new AppBrainBanner(context){
			@Override
			protected void onAnimationEnd() {
				super.onAnimationEnd();
				// Its animation end triggers removal of the queued old views like the own ad views
				// do.
				BannerAdView.this.stopAnimation();
			}
		};
		adAppBrain.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		adAppBrain.setBannerListener(new BannerListener() {

			@Override
			public void onAdRequestDone(boolean b) {
			}

			@Override
			public void onClick() {
				
			}
		});
		this.addView(adAppBrain);
		adAppBrain.requestAd();
		}catch (Exception e) {
			// init comes back here when it cannot fetch an own ad
			if (CommonUtils.checkInternetConnection(context) && canFetchAd)
				init();
		}
	}

	private void initApplovin() {
		try{
		// The Activity cast throws when the view was built with another Context; the catch then
		// falls back to init().
		adApplovin = new AppLovinAdView(AppLovinAdSize.BANNER,
				(Activity) context){
			
			@Override
			protected void onAnimationEnd() {
				super.onAnimationEnd();
				BannerAdView.this.stopAnimation();
			}
		};
		adApplovin.loadNextAd();
		adApplovin.setAdLoadListener(new AppLovinAdLoadListener() {
			@Override
			public void adReceived(AppLovinAd ad) {
				if(CommonUtils.DEBUG)
					Log.e("Banner", "Applovin Banner load complete");
				Animation animation=createAnimation(false);
				if(animation!=null)
					adApplovin.startAnimation(animation);
			}

			@Override
			public void failedToReceiveAd(int errorCode) {
				if(CommonUtils.DEBUG)
					Log.e("Banner", "Applovin Banner Not loaded");
				// Retries a fetch, or shows AppBrain when offline or a fetch is pending.
				init();
			}
		});
		this.addView(adApplovin, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		}catch (Exception e) {
			init();
		}
	}

	/**
	 * Shows bannerData.path in a WebView with JavaScript on, height heightPx, hidden until the
	 * page has finished loading.
	 */
	private void initHtmlView() {
		webVeiw = new WebView(context){
			@Override
			protected void onAnimationEnd() {
				super.onAnimationEnd();
				stopAnimation();
			}
		};
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, heightPx);
		this.addView(webVeiw, param);
		WebSettings settings = webVeiw.getSettings();

		settings.setJavaScriptEnabled(true);

		webVeiw.loadUrl(bannerData.path);
		webVeiw.setVisibility(View.GONE);
		webVeiw.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				view.setVisibility(View.VISIBLE);
			}

			@SuppressLint("NewApi")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		invalidate();
		isDatafetched = true;
		Animation animation = createAnimation(false);
		if (animation != null)
			webVeiw.startAnimation(animation);
	}

	/**
	 * Adds the image only when parseJson decoded a bitmap; otherwise nothing is added and
	 * isDatafetched stays as it was.
	 */
	private void initImageAds() {

		imgAds=new ImageView(context){
			@Override
			protected void onAnimationEnd() {
				super.onAnimationEnd();
				Log.e("BANNER", "ON STOP");
				stopAnimation();	
				
			
			}
		};

		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageParams.gravity = Gravity.CENTER_HORIZONTAL;
		imgAds.setLayoutParams(imageParams);
		if (bitmapDrawable != null) {
			
			this.addView(imgAds);
			try {
				imgAds.setImageDrawable(bitmapDrawable);
				isDatafetched = true;
			} catch (Exception e) {
				initAppBrain();
				isDatafetched = false;
			}
			Animation animation = createAnimation(false);
			if (animation != null)
				imgAds.startAnimation(animation);
			this.setBackgroundColor(Color.TRANSPARENT);
			this.invalidate();

		} 
	}

	/**
	 * Builds a row of icon and text column. The icon has width 1 and weight 1 and the text width 0
	 * and weight 4, so the free width is split about 1:4 between them.
	 */
	private void initTextAds() {

		this.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout container=new LinearLayout(context){
			@Override
			protected void onAnimationEnd() {
				super.onAnimationEnd();
				Log.e("BANNER", "ON STOP");
				stopAnimation();	
				
			}
		};
		int marginRight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
						.getDisplayMetrics());

		int sidePadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 7, getResources()
						.getDisplayMetrics());
		container.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		container.setMinimumHeight(heightPx);
		container.setOrientation(HORIZONTAL);
		linTextAds = new LinearLayout(context);

		LinearLayout.LayoutParams linTextParam = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 4);

		// Raw pixel margins, not converted from dp.
		linTextParam.setMargins(20, 0, 20, 0);
		linTextAds.setGravity(Gravity.CENTER_VERTICAL);
		linTextAds.setLayoutParams(linTextParam);
		linTextAds.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				1, LayoutParams.MATCH_PARENT, 1);

		imgAds = new ImageView(context);

		imgAds.setLayoutParams(imageParams);
		imgAds.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		if (bitmapDrawable != null)
			imgAds.setImageDrawable(bitmapDrawable);
		container.addView(imgAds);
		container.addView(linTextAds);
		this.addView(container);



		LinearLayout.LayoutParams titleTextParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams descTextParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		tvTitle = new TextView(context);
		tvTitle.setLayoutParams(titleTextParam);
		tvTitle.setTextSize(13f);

		// Color.parseColor throws on a malformed string; each color then falls back to white, and
		// the background to gray.
		try {

			tvTitle.setTextColor(Color.parseColor(bannerData.adTitleTextColor));

		} catch (Exception e) {
			tvTitle.setTextColor(Color.WHITE);

		}

		tvDesc = new TextView(context);
		tvDesc.setLayoutParams(descTextParam);
		tvDesc.setTextSize(11f);

		try {

			tvDesc.setTextColor(Color.parseColor(bannerData.adDescTextColor));

		} catch (Exception e) {
			tvDesc.setTextColor(Color.WHITE);

		}

		linTextAds.addView(tvTitle);
		linTextAds.addView(tvDesc);
		tvTitle.setText(bannerData.adTitle);
		tvDesc.setText(bannerData.adDesc);

		try {
			this.setBackgroundColor(Color
					.parseColor(bannerData.adBackgroundColor));

		} catch (Exception e) {

			this.setBackgroundColor(Color.GRAY);
		}
		this.invalidate();
		Animation animation = createAnimation(false);
		if (animation != null)
			container.startAnimation(animation);

		isDatafetched = true;

	}

	/**
	 * Defers removal to a later message rather than removing children from inside the animation
	 * callback.
	 */
	protected void stopAnimation(){
		
		Message msg=new Message();
		msg.what=2;
		handler.sendMessage(msg);
	}
	
	/**
	 * Children queued by animateOldViews, waiting for the next animation end.
	 */
	List<View> oldViews =new ArrayList<View>();
	/**
	 * Created when the view is constructed and bound to that thread's looper; only what 2 is
	 * handled.
	 */
	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				removeOldViews();
				break;

			default:
				break;
			}
		}
		
	};

	/**
	 * Empties the list afterwards so the same views are not removed twice.
	 */
	private void removeOldViews() {
		int count=0;
		for(View v:oldViews){

			Log.e("BANNER", "ON STOP DELTED"+(count+1));
			removeView(v);
			count=count+1;
				
		}
		oldViews.clear();
	
		invalidate();
	}
	
	/**
	 * Opens or downloads the own ad on touch down and reports the click;
	 * touches on AppBrain or AppLovin banners are not consumed.
	 */
	View.OnTouchListener onTouch = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Only ACTION_DOWN is handled; other actions return false.
			if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {

				// When an AppBrain or AppLovin banner is showing, the touch is not consumed, so
				// that banner handles it.
				if (!isAppBrain && !isApplovin) {

					if (CommonUtils.checkInternetConnection(v.getContext())
							&& isDatafetched) {

						if (bannerData != null) {

							System.out.println("is ads "+isDatafetched);

							// A null adType returns before the click is reported.
							if (bannerData.adType == null) {
								System.out.println("banner data adtyp is null");
								return false;
							}

							else if (bannerData.adType
									.equalsIgnoreCase("pname")
									|| bannerData.adType
											.equalsIgnoreCase("web")) {

									Log.e("AD Url", bannerData.url);
									Intent intent = new Intent(
											Intent.ACTION_VIEW);
									intent.setData(Uri.parse(bannerData.url));
									context.startActivity(intent);

								
							} else if (bannerData.adType
									.equalsIgnoreCase("apk")) {

						        new DownloadApk(context).execute(bannerData.url);
								
							}

							// Reported for every own ad touch with data present, including adType
							// values matched by neither branch.
							new ClickAsync(v.getContext(),bannerData.adId).execute();
							
						}

					}

					// Own ad touches are consumed even when offline or before data has arrived.
					return true;
				}
			}

			return false;
		}
	};

	/**
	 * Sets the banner height in pixels
	 */

	private void resizeBanner() {
		// Both branches use 50 dp; for example a density of 2.0 gives heightPx 100.
		if (CommonUtils.isTablet(getContext()))
			heightPx = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 50,
					getResources().getDisplayMetrics());
		else
			heightPx = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 50,
					getResources().getDisplayMetrics());

	}

	/**
	 * Loads the banner data in the background and shows the matching ad view.
	 */

	private class LoadBannerAds extends AsyncTask<Void, Void, Banner> {

		/**
		 * Runs on a worker thread: posts the encrypted request, decrypts the reply and parses it,
		 * which also downloads any banner image.
		 */
		@Override
		protected Banner doInBackground(Void... params) {

			String data = TestHttpGet.postData(CommonUtils.BANNER_AD_URL,
					CommonUtils.getEncyptedRequest(context));

			return parseJson(CommonUtils.getDecryptedJson(data));
		}

		@Override
		protected void onPostExecute(Banner result) {
			super.onPostExecute(result);

			// Stored even when null, so the touch listener and onConfigurationChanged see that no
			// own ad is loaded.
			bannerData = result;
			if (result != null) {

				// Referrer value in already percent-encoded form, carrying the app's package name
				// and the ad id.
				String googlePlayUlr = "utm_source%3D" + context.getPackageName()
						+ "%26utm_content%3D" + bannerData.adId;
			
				resizeBanner();
				animateOldViews();
				isApplovin = false;
				isAppBrain = false;
				if (result.bannerType.equalsIgnoreCase("BannerHtml")) {

					// An HTML banner whose url names one of the SDKs is shown through that SDK
					// instead of a WebView.
					if (result.url.contains("applovin")) {
						isApplovin = true;
						isAppBrain = false;

						initApplovin();

					} else if (result.url.contains("appbrain")) {
						isApplovin = false;
						isAppBrain = true;

						initAppBrain();

					} else {

						// Example: url "a?x=1" with no referrer and adId 7 becomes
						// "a?x=1&referrer=utm_source%3D" plus the package name,
						// "%26utm_content%3D7"; an existing referrer gets the value appended after
						// "%26".
						if (bannerData.url.contains("&referrer=")) {
							bannerData.url = bannerData.url + "%26"
									+ googlePlayUlr;
						} else {
							bannerData.url = bannerData.url + "&referrer="
									+ googlePlayUlr;
						}

						isApplovin = false;
						isAppBrain = false;
						initHtmlView();

					}

				} else if (result.bannerType.equalsIgnoreCase("BannerImage")) {

					if (bannerData.url.contains("&referrer=")) {
						bannerData.url = bannerData.url + "%26" + googlePlayUlr;
					} else {
						bannerData.url = bannerData.url + "&referrer="
								+ googlePlayUlr;
					}

					initImageAds();

				} else if (result.bannerType.equalsIgnoreCase("BannerText")) {

					if (bannerData.url.contains("&referrer=")) {
						bannerData.url = bannerData.url + "%26" + googlePlayUlr;
					} else {
						bannerData.url = bannerData.url + "&referrer="
								+ googlePlayUlr;
					}

					initTextAds();

				}

			} else {

				isApplovin = false;
				isAppBrain = false;
				initAppBrain();

			}
			// Reset after every result, including null, so the next init() can fetch again.
			canFetchAd = true;
		
		}
	}

	/**
	 * Parse the ads data in JSON format to JAVA POJO class Banner object;
	 * returns null unless the result code is 101
	 */

	private Banner parseJson(String data) {
		
		// Missing text fields become "invalid", text colors default to "#c6c6c6" and the
		// background to "#000000".
		Banner bData = new Banner();
		try {

			JSONObject object = new JSONObject(data);

			int reslut = object.isNull("result") ? 0 : object.getInt("result");

			// A missing result counts as 0, so the response is rejected.
			if (reslut != 101)
				return null;

			bData.adId = object.isNull(KEY_AD_ID) ? "invalid" : object
					.getString(KEY_AD_ID);
			bData.bannerType = object.isNull(KEY_BANNER_TYPE) ? "invalid"
					: object.getString(KEY_BANNER_TYPE);
			bData.adType = object.isNull(KEY_AD_TYPE) ? "invalid" : object
					.getString(KEY_AD_TYPE);
			bData.url = object.isNull(KEY_URL) ? "invalid" : object
					.getString(KEY_URL);
			bData.path = object.isNull(KEY_PATH) ? "invalid" : object
					.getString(KEY_PATH);
			bData.adTitle = object.isNull(KEY_TITLE) ? "invalid" : object
					.getString(KEY_TITLE);
			bData.adDesc = object.isNull(KEY_DESC) ? "invalid" : object
					.getString(KEY_DESC);
			bData.adDescTextColor = object.isNull(KEY_DESC_COLOR) ? "#c6c6c6"
					: object.getString(KEY_DESC_COLOR);
			bData.adTitleTextColor = object.isNull(KEY_TITLE_COLOR) ? "#c6c6c6"
					: object.getString(KEY_TITLE_COLOR);
			bData.adBackgroundColor = object.isNull(KEY_AD_BACKGROUND_COLOR) ? "#000000"
					: object.getString(KEY_AD_BACKGROUND_COLOR);

			// Written straight into the view's field, so the refresh interval changes even though
			// no Banner is returned yet.
			refreshTime = object.isNull(KEY_REFERESH_TIME) ? 0 : object
					.getInt(KEY_REFERESH_TIME);

			// Every type except HTML downloads the image from path here, off the UI thread; a
			// network failure makes the whole parse return null, and AppBrain is shown.
			if (!bData.bannerType.equalsIgnoreCase("BannerHTML")) {
				InputStream image = new URL(bData.path).openStream();
				try {
					bitmapDrawable = new BitmapDrawable(context.getResources(),
							BitmapFactory.decodeStream(image));
				} finally {
					image.close();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return bData;
	}

	/**
	 * Ad data returned by the server
	 * 
	 */

	class Banner {

		/**
		 * Default id, replaced by parseJson with the server's id or "invalid".
		 */
		String adId = "1";
		String url;
		String path;
		String bannerType;
		String adType;
		String adTitle;
		String adDesc;
		String adTitleTextColor;
		String adDescTextColor;
		String adBackgroundColor;

	}

	/**
	 * Leaving the window stops the refresh timer.
	 */
	@Override
	protected void onDetachedFromWindow() {
		if (!TESTING) {
			actionOnViewChanges(false);
			super.onDetachedFromWindow();
		}

	}

	/**
	 * Only when an own ad was loaded: queued old views are removed, the height is recomputed,
	 * AppBrain is re-added and a new fetch is tried.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		if (!TESTING) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				super.onConfigurationChanged(newConfig);
			}
			if (bannerData != null) {
				handler.sendEmptyMessage(2);
				resizeBanner();
				initAppBrain();
				init();
			}
		}
	}

	/**
	 * Starts or stops the refresh timer when the window focus changes.
	 */

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Focus gain starts the refresh timer if none is running; focus loss cancels it.
		if (!TESTING) {
			actionOnViewChanges(hasWindowFocus);
			super.onWindowFocusChanged(hasWindowFocus);
		}

	}

	/**
	 * Cancels any timer left over before the view is attached; the next focus gain starts it
	 * again.
	 */
	@Override
	protected void onAttachedToWindow() {
		if (!TESTING) {
			actionOnViewChanges(false);
			super.onAttachedToWindow();
		}

	}

	/**
	 * Missing WRITE_EXTERNAL_STORAGE is only logged; missing READ_PHONE_STATE,
	 * ACCESS_NETWORK_STATE or INTERNET clears canFetchAd, so init() falls back to AppBrain.
	 */
	private void checkIntegration(Context context) {

		boolean canExecute = true;

		if (context.getPackageManager().checkPermission(
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
				context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
			Log.e("BannerView",
					"permission required "
							+ android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

		}
		if (context.getPackageManager().checkPermission(
				android.Manifest.permission.READ_PHONE_STATE,
				context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
			Log.e("BannerView",
					"permission required "
							+ android.Manifest.permission.READ_PHONE_STATE);
			canExecute = false;

		}

		if (context.getPackageManager().checkPermission(
				android.Manifest.permission.ACCESS_NETWORK_STATE,
				context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {

			Log.e("BannerView",
					"permission required "
							+ android.Manifest.permission.ACCESS_NETWORK_STATE);

			canExecute = false;
		}

		if (context.getPackageManager().checkPermission(
				android.Manifest.permission.INTERNET,
				context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {

			Log.e("BannerView", "permission required "
					+ android.Manifest.permission.INTERNET);
			canExecute = false;
		}

		canFetchAd = canExecute;
	}

	/**
	 * Same sequence as the AttributeSet constructor, for views created in code.
	 */
	public BannerAdView(Context context) {
		super(context);
		this.context = context;

		checkIntegration(context);

		if (!TESTING) {
			initAppBrain();
			init();
			actionOnViewChanges(true);
		}
	}

	/**
	 * When true, no ads are loaded
	 */

	public static boolean TESTING = false;

}
