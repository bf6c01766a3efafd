/*
 * Robolectric tests that drive the ad SDK against a local AdServer stub. Each test serves one JSON
 * ads document with serve, opens the host's InformationActivity or a started ad activity, and
 * checks the views built, the intents started and the requests posted back. Host.prepare runs
 * before every test, and Host.idle follows each step that starts background work. tearDown stops
 * the stub and destroys the shared image loader.
 */
package com.torbeza.ringtones.sounds.galaxys2tones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adserver.AdServer;

import com.appbrain.AppBrainBanner;
import com.applovin.adview.AppLovinAdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orange.apple.BannerAdView;
import com.orange.apple.DownloadApk;
import com.orange.apple.InstallReferer;
import com.orange.apple.InterstitialAdViewActivity;
import com.orange.apple.listad.Item;
import com.orange.apple.listad.ListAdWallActivity;
import com.orange.apple.util.CommonUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    /**
     * The stub's files, also read by downloadApkStoresTheFileAndOpensTheInstaller to compare the
     * downloaded bytes.
     */
    private static final File FILES = new File("stubs/adserver/files");
    /**
     * The host app's package, which appears in every referrer and as spackage in posted requests.
     */
    private static final String PACKAGE = "com.torbeza.ringtones.sounds.galaxys2tones";

    private AdServer server;

    @Before
    public void setUp() {
        Host.prepare();
    }

    @After
    public void tearDown() throws Exception {
        // Null when a test fails or ends before calling serve.
        if (server != null) {
            server.stop();
        }
        // The image loader is one per process; the next test's app has other cache folders.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    /** Serves the ads document given with ' for ". */
    private void serve(String ads) throws Exception {
        // Every ' becomes ", so test documents can't hold an apostrophe in ad text.
        server = AdServer.start(ads.replace('\'', '"'), FILES);
    }

    private static String referrer(String adId) {
        // Mirrors OrangeInterstitial.withReferrer for a url with no referrer yet. Ad id 5 gives
        // &referrer=utm_source%3D<package>%26utm_content%3D5.
        return "&referrer=utm_source%3D" + PACKAGE + "%26utm_content%3D" + adId;
    }

    /** The last request posted to the address the constant names. */
    private JSONObject lastPostTo(String constant) throws Exception {
        // The constants hold encrypted addresses, decrypted the same way the SDK does. Only the
        // path is compared, so the host part doesn't matter.
        String path = new URL(CommonUtils.getDecryptedJson(constant)).getPath();
        JSONObject last = null;
        for (AdServer.Request request : server.requests()) {
            // Later matches overwrite earlier ones, so the most recent request wins. assertNotNull
            // fails the test when there is none.
            if (request.path.equals(path)) {
                last = request.body;
            }
        }
        assertNotNull(last);
        return last;
    }

    private static InformationActivity information() {
        // setupActivity runs the activity through create, start and resume; Host.idle then lets
        // the ad loads it started finish.
        InformationActivity activity = Robolectric.setupActivity(InformationActivity.class);
        Host.idle();
        return activity;
    }

    /**
     * Depth-first with the root before its children, so get(0) is the first match in layout order.
     * The banner tests rely on that to tell the title from the description.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private static View banner(Activity activity) {
        return activity.findViewById(R.id.banner);
    }

    private static boolean touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (1, 1) is sent. The result tells whether any view consumed it.
        boolean consumed = view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Host.idle();
        return consumed;
    }

    /**
     * Result 101 with bannerType BannerText, the own text banner that most banner tests start
     * from.
     */
    private static final String TEXT_BANNER = "{'result':101,'id':'5','bannerType':'BannerText','adType':'web',"
            + "'url':'{server}/page.html?ad=5','path':'{server}/icon.png','adTitle':'Ringtone Maker',"
            + "'adDesc':'Cut your own','adTitleTextColor':'#FFEB3B','adBackgroundColor':'#1565C0'}";

    @Test
    public void bannerShowsATextAd() throws Exception {
        serve(TEXT_BANNER);
        View banner = banner(information());
        List<TextView> texts = find(banner, TextView.class);
        assertEquals("Ringtone Maker", texts.get(0).getText().toString());
        assertEquals(Color.parseColor("#FFEB3B"), texts.get(0).getCurrentTextColor());
        assertEquals("Cut your own", texts.get(1).getText().toString());
        // The document sets no description colour, so #c6c6c6 is the SDK's own default for it.
        assertEquals(Color.parseColor("#c6c6c6"), texts.get(1).getCurrentTextColor());
        assertEquals(Color.parseColor("#1565C0"), ((ColorDrawable) banner.getBackground()).getColor());
        assertNotNull(find(banner, ImageView.class).get(0).getDrawable());
    }

    @Test
    public void bannerShowsAnImageAd() throws Exception {
        serve("{'result':101,'id':'5','bannerType':'BannerImage','adType':'web','url':'{server}/page.html?ad=5',"
                + "'path':'{server}/banner.png'}");
        List<ImageView> images = find(banner(information()), ImageView.class);
        // The loaded drawable must have the width of the served banner.png, showing the image and
        // not a placeholder was set.
        assertEquals(96, images.get(0).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void bannerShowsAnHtmlAd() throws Exception {
        serve("{'result':101,'id':'5','bannerType':'BannerHtml','adType':'web','url':'{server}/page.html?ad=5',"
                + "'path':'{server}/page.html'}");
        WebView web = find(banner(information()), WebView.class).get(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page.html"));
    }

    @Test
    public void bannerTakesTheAppLovinAndAppBrainViewsAndFallsBackToAppBrain() throws Exception {
        // Which view is used follows from the url's host: an applovin url gives an AppLovinAdView
        // and an appbrain url an AppBrainBanner.
        serve("{'result':101,'id':'5','bannerType':'BannerHtml','url':'http://ads.applovin.example/b'}");
        View banner = banner(information());
        assertEquals(1, find(banner, AppLovinAdView.class).size());
        // Each serve starts a new stub, so the previous one is stopped first.
        server.stop();

        serve("{'result':101,'id':'5','bannerType':'BannerHtml','url':'http://appbrain.example/b'}");
        banner = banner(information());
        assertEquals(1, find(banner, AppBrainBanner.class).size());
        // An AppBrain banner leaves the touch unconsumed, unlike the own text banner below.
        assertFalse("an AppBrain banner's touch is its own", touch(banner));
        server.stop();

        // Result 103 on a banner falls back to AppBrain, and no text views are built.
        serve("{'result':103,'id':'5','bannerType':'BannerText','url':'{server}/page.html?ad=5'}");
        banner = banner(information());
        assertEquals(1, find(banner, AppBrainBanner.class).size());
        assertEquals(0, find(banner, TextView.class).size());
    }

    @Test
    public void theBannerDropsItsOldViewsAndRefreshesOnTheMainThread() throws Exception {
        // TEXT_BANNER ends with '} exactly once, so this adds refreshTime 3 as its last field.
        serve(TEXT_BANNER.replace("'}", "','refreshTime':3}"));
        View banner = banner(information());
        // Robolectric draws nothing, so the old views' fade-out is ended here.
        Method stopAnimation = BannerAdView.class.getDeclaredMethod("stopAnimation");
        stopAnimation.setAccessible(true);
        stopAnimation.invoke(banner);
        Host.idle();
        // Once the fade-out ends, no fallback banner is present and the list of old views is
        // empty.
        assertEquals(0, find(banner, AppBrainBanner.class).size());
        Field oldViews = BannerAdView.class.getDeclaredField("oldViews");
        oldViews.setAccessible(true);
        assertEquals(0, ((List<?>) oldViews.get(banner)).size());

        // A refresh tick while offline falls back to AppBrain, on the main thread.
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // No active network makes the next refresh fall back to AppBrain.
        shadowOf(network).setActiveNetworkInfo(null);
        ViewGroup group = (ViewGroup) banner;
        // Synchronised because the listener records whichever thread adds a child, which is what
        // the test checks.
        List<Thread> adding = Collections.synchronizedList(new ArrayList<>());
        group.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                adding.add(Thread.currentThread());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Window focus is given back up in finally even if an assertion fails.
        banner.dispatchWindowFocusChanged(true);
        try {
            // 3.5 s covers one 3-second refresh with half a second to spare.
            Thread.sleep(3500);
            Host.idle();
            // Exactly one child is added, and it is added on the main looper's thread.
            assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), adding);
            assertTrue(group.getChildAt(group.getChildCount() - 1) instanceof AppBrainBanner);
        } finally {
            banner.dispatchWindowFocusChanged(false);
        }
    }

    @Test
    public void touchOnTheBannerOpensItsUrlAndReportsTheClick() throws Exception {
        serve(TEXT_BANNER);
        InformationActivity info = information();
        assertTrue(touch(banner(info)));
        Intent open = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The opened url is the ad url with the referrer appended for ad 5.
        assertTrue(open.getDataString().endsWith("/page.html?ad=5" + referrer("5")));
        JSONObject click = lastPostTo(CommonUtils.AD_CLICK_URL);
        assertEquals("5", click.getString("adid"));
        assertEquals(PACKAGE, click.getString("spackage"));
    }

    @Test
    public void touchOnAnApkBannerDownloadsItsUrl() throws Exception {
        // adType apk and an .apk url turn a touch into a download instead of opening a page.
        serve(TEXT_BANNER.replace("'web'", "'apk'").replace("page.html", "app.apk"));
        InformationActivity info = information();
        touch(banner(info));
        Intent install = shadowOf(info).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is named after the url's last segment and saved under download.
        assertTrue(install.getData().getPath().endsWith("/download/app.apk"));
    }

    /**
     * The second item's bgColor is not a colour, which tests the gray fallback in
     * ListAdWallActivity.
     */
    private static final String LIST = "{'result':101,'lists':["
            + "{'id':'21','nickname':'Ringtone Maker','description':'Cut','imgPath':'{server}/icon.png',"
            + "'url':'{server}/page.html?ad=21','bgColor':'#1565C0'},"
            + "{'id':'22','nickname':'Alarm Clock','description':'Wake','imgPath':'{server}/banner.png',"
            + "'url':'{server}/page.html?ad=22','bgColor':'nonsense'}]}";

    private Intent moreApps() throws Exception {
        serve(LIST);
        InformationActivity info = information();
        info.findViewById(R.id.btn_moreApp).performClick();
        // Robolectric does not launch started activities, so the wall's intent is returned for the
        // test to start itself.
        return shadowOf(info).getNextStartedActivity();
    }

    @Test
    public void moreAppsShowsTheListWall() throws Exception {
        Intent wall = moreApps();
        assertEquals(ListAdWallActivity.class.getName(), wall.getComponent().getClassName());
        ArrayList<Item> items = wall.getParcelableArrayListExtra("adslist");
        assertEquals(2, items.size());
        assertEquals("Alarm Clock", items.get(1).getTitle());
        // List urls get the same referrer, here with ad id 22.
        assertTrue(items.get(1).getUrl().endsWith("/page.html?ad=22" + referrer("22")));
    }

    @Test
    public void aTapOnAListWallRowOpensItsUrlAndReportsIt() throws Exception {
        ListAdWallActivity wall = Robolectric.buildActivity(ListAdWallActivity.class, moreApps()).setup().get();
        ListView list = find(wall.getWindow().getDecorView(), ListView.class).get(0);
        // Makes the ListView create its rows without a layout pass.
        shadowOf(list).populateItems();
        View row = list.getChildAt(1);
        assertEquals("Alarm Clock", find(row, TextView.class).get(0).getText().toString());
        // "nonsense" fails to parse, so the row takes the Color.GRAY fallback.
        assertEquals(Color.GRAY, ((ColorDrawable) row.getBackground()).getColor());

        // Position 1 and id 1 pick the second item, Alarm Clock.
        list.performItemClick(row, 1, 1);
        Host.idle();
        assertTrue(shadowOf(wall).getNextStartedActivity().getDataString().endsWith("ad=22" + referrer("22")));
        assertEquals("22", lastPostTo(CommonUtils.AD_CLICK_URL).getString("adid"));
    }

    private static final String HTML_INTERSTITIAL = "{'result':101,'id':'31','adType':'web',"
            + "'interstitialType':'InterstitialHtml','url':'{server}/page.html?ad=31','path':'{server}/page.html'}";

    private InterstitialAdViewActivity freeApps(String ads) throws Exception {
        serve(ads);
        InformationActivity info = information();
        info.findViewById(R.id.btn_freeApps).performClick();
        Intent shown = shadowOf(info).getNextStartedActivity();
        assertEquals(InterstitialAdViewActivity.class.getName(), shown.getComponent().getClassName());
        // The intent captured from InformationActivity is used to start the interstitial activity
        // by hand.
        InterstitialAdViewActivity ad = Robolectric.buildActivity(InterstitialAdViewActivity.class, shown).setup().get();
        Host.idle();
        return ad;
    }

    @Test
    public void freeAppsShowsAnHtmlInterstitial() throws Exception {
        InterstitialAdViewActivity ad = freeApps(HTML_INTERSTITIAL);
        WebView web = find(ad.getWindow().getDecorView(), WebView.class).get(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page.html"));
        // The HTML interstitial hides the image view.
        assertEquals(View.GONE, find(ad.getWindow().getDecorView(), ImageView.class).get(0).getVisibility());
    }

    @Test
    public void freeAppsShowsAnImageInterstitial() throws Exception {
        InterstitialAdViewActivity ad = freeApps(HTML_INTERSTITIAL.replace("InterstitialHtml", "InterstitialImage")
                .replace("{server}/page.html'", "{server}/banner.png'"));
        ImageView image = find(ad.getWindow().getDecorView(), ImageView.class).get(0);
        assertEquals(View.GONE, find(ad.getWindow().getDecorView(), WebView.class).get(0).getVisibility());
        // Polls for up to 250 × 20 ms = 5 s while the image loader sets the drawable from its own
        // threads.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            Host.idle();
        }
        assertNotNull(image.getDrawable());
        // Loading an image must not close the interstitial.
        assertFalse(ad.isFinishing());
    }

    @Test
    public void aTouchOnTheInterstitialOpensItsUrlAndReportsIt() throws Exception {
        InterstitialAdViewActivity ad = freeApps(HTML_INTERSTITIAL);
        WebView web = find(ad.getWindow().getDecorView(), WebView.class).get(0);
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand
        // before the touch.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(touch(web));
        assertTrue(shadowOf(ad).getNextStartedActivity().getDataString().endsWith("ad=31" + referrer("31")));
        assertEquals("31", lastPostTo(CommonUtils.AD_CLICK_URL).getString("adid"));
        // Opening the ad also closes the interstitial.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void theCrossClosesTheInterstitial() throws Exception {
        InterstitialAdViewActivity ad = freeApps(HTML_INTERSTITIAL);
        // The first Button in the layout is the close cross.
        find(ad.getWindow().getDecorView(), android.widget.Button.class).get(0).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void theInstallReferrerReportsTheConversion() throws Exception {
        serve("{'result':102}");
        Intent referral = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3Dcom.example.host%26utm_content%3D42");
        new InstallReferer().onReceive(RuntimeEnvironment.getApplication(), referral);
        JSONObject conversion = lastPostTo(CommonUtils.AD_TRACK_CONV_URL);
        assertEquals("42", conversion.getString("adid"));
        assertEquals("com.example.host", conversion.getString("spackage"));

        int before = server.requests().size();
        // A referrer without an encoded utm_content must post nothing, so the request count stays
        // the same.
        new InstallReferer().onReceive(RuntimeEnvironment.getApplication(),
                referral.putExtra("referrer", "utm_source=com.example.host"));
        assertEquals(before, server.requests().size());
    }

    @Test
    public void downloadApkStoresTheFileAndOpensTheInstaller() throws Exception {
        serve("{'result':102}");
        Activity activity = Robolectric.setupActivity(InformationActivity.class);
        // The banner address's authority is where the stub answers, so the apk is fetched from the
        // same host.
        String origin = new URL(CommonUtils.getDecryptedJson(CommonUtils.BANNER_AD_URL)).getAuthority();
        new DownloadApk(activity).execute("http://" + origin + "/app.apk");
        Host.idle();
        Intent install = shadowOf(activity).getNextStartedActivity();
        File apk = new File(install.getData().getPath());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.getPath().startsWith(android.os.Environment.getExternalStorageDirectory().getPath()));
        // ISO-8859-1 maps every byte to one char, so comparing the strings compares the files byte
        // for byte.
        assertEquals(new String(Files.readAllBytes(new File(FILES, "app.apk").toPath()), "ISO-8859-1"),
                new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1"));
    }
}
