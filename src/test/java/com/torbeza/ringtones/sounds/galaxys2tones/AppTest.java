/*
 * Drives the app's activities under Robolectric and checks the user flows: the splash timing, the
 * information screen's buttons and back dialogs, sound playback in the list, the ringtone setting
 * on a long press, and the timed interstitial. Every test starts from Host.prepare, so the
 * permission, media store and media player behaviour are in place before any activity is created.
 * Ad outcomes are checked only through ShadowLog messages, because the ad SDK calls here just log.
 * Time moves only when a test idles the main looper, so delays are asserted by idling just short
 * of them and then past them.
 */
package com.torbeza.ringtones.sounds.galaxys2tones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void setUp() {
        // Runs before each test, so Host.mediaStore is a new, empty provider each time and row
        // counts start at zero.
        Host.prepare();
    }

    /**
     * Returns true if any log entry under tag contains text. Callers clear ShadowLog before the
     * action, so entries from setup can't make an assertion pass.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static InformationActivity information() {
        InformationActivity activity = Robolectric.setupActivity(InformationActivity.class);
        // Drains the main looper so posted work, such as background task results delivered there,
        // is done before the test touches views.
        Host.idle();
        return activity;
    }

    @Test
    public void splashLeadsToInformationScreen() {
        FirstActivity splash = Robolectric.setupActivity(FirstActivity.class);
        // One second in, the splash must still be open, and after two seconds it must have started
        // the next screen and finished. This pins its delay between one and two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void continueOpensTheListAndTheReturnShowsAnInterstitial() {
        InformationActivity info = information();
        info.findViewById(R.id.continue_bttn).performClick();
        // The list is started for a result, so it is read from the for-result queue. The
        // receiveResult call below then plays the return to the information screen.
        Intent list = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(GiftCarolActivity.class.getName(), list.getComponent().getClassName());

        ShadowLog.clear();
        shadowOf(info).receiveResult(list, Activity.RESULT_OK, null);
        Host.idle();
        // Either ad path passes, because which network shows the interstitial depends on the ad
        // configuration.
        assertTrue(logged("AppLovin", "interstitial show") || logged("AppBrain", "showInterstitial"));
    }

    @Test
    public void moreAppsFallsBackToAppBrainWithoutAdServer() {
        InformationActivity info = information();
        ShadowLog.clear();
        info.findViewById(R.id.btn_moreApp).performClick();
        assertTrue(logged("AppBrain", "showInterstitial"));
        // A null next activity shows that the fallback opened no screen of its own.
        assertEquals(null, shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void freeAppsFallsBackToAppBrainWithoutAdServer() {
        InformationActivity info = information();
        ShadowLog.clear();
        info.findViewById(R.id.btn_freeApps).performClick();
        assertTrue(logged("AppBrain", "showInterstitial"));
        assertEquals(null, shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void backAsksToRateThenToExit() {
        InformationActivity info = information();
        // The order matters: the first back press shows the rate dialog, whose positive button
        // opens the store page without finishing, and only a later back press shows the exit
        // dialog.
        info.onBackPressed();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate Galaxy S2 Ringtones", shadowOf(rate).getTitle().toString());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals("market://details?id=" + info.getPackageName(),
                shadowOf(info).getNextStartedActivity().getDataString());
        assertFalse(info.isFinishing());

        info.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit?", shadowOf(exit).getTitle().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(info.isFinishing());
    }

    private static View row(GiftCarolActivity list, int position) {
        ListView view = (ListView) list.findViewById(R.id.lst_carol);
        // populateItems lays out the list's rows so getChildAt can return them. The position
        // counts from the first row laid out.
        shadowOf(view).populateItems();
        return view.getChildAt(position);
    }

    private static MediaPlayer player(GiftCarolActivity list) throws Exception {
        // Reads the activity's private field mp by reflection, so renaming that field breaks these
        // tests.
        Field field = GiftCarolActivity.class.getDeclaredField("mp");
        field.setAccessible(true);
        return (MediaPlayer) field.get(list);
    }

    @Test
    public void tapPlaysTheRowSoundAndASecondTapStopsIt() throws Exception {
        GiftCarolActivity list = Robolectric.setupActivity(GiftCarolActivity.class);
        View row = row(list, 2);
        ImageView icon = (ImageView) row.findViewById(R.id.img_spinner);
        View layout = row.findViewById(R.id.layout_spinner);

        layout.performClick();
        MediaPlayer mp = player(list);
        assertTrue(mp.isPlaying());
        // Row 2 must show the ar drawable as its playing icon.
        assertEquals(R.drawable.ar, shadowOf(icon.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, icon.getVisibility());

        layout.performClick();
        assertFalse(mp.isPlaying());
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void returningToTheListResumesOnlyASoundThatWasPlaying() throws Exception {
        ActivityController<GiftCarolActivity> controller = Robolectric.buildActivity(GiftCarolActivity.class).setup();
        row(controller.get(), 2).findViewById(R.id.layout_spinner).performClick();
        MediaPlayer mp = player(controller.get());
        controller.pause();
        assertFalse(mp.isPlaying());
        controller.resume();
        assertTrue(mp.isPlaying());

        // Host gives every sound a length of 600 ms, so one second of idling lets it finish. After
        // that, the pause and resume below must not start it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("the sound has finished", mp.isPlaying());
        controller.pause().resume();
        assertFalse(mp.isPlaying());
    }

    @Test
    public void longPressCopiesTheSoundsOnceAndSetsRingtoneNotificationAndAlarm() {
        GiftCarolActivity list = Robolectric.setupActivity(GiftCarolActivity.class);
        File copied = new File(Environment.getExternalStorageDirectory(), "media/ringtones/galaxys2.mp3");
        int[] buttons = {R.id.q_ringtone, R.id.q_email, R.id.q_alarm};
        String[] settings = {Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT};
        for (int i = 0; i < buttons.length; i++) {
            row(list, 7).findViewById(R.id.layout_spinner).performLongClick();
            // The file is deleted after each check, so a nonzero length on a later pass would mean
            // a second copy. Only the first of the three long presses may write it.
            assertEquals("copied on the first long press only", i == 0, copied.length() > 0);
            copied.delete();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            String uri = Settings.System.getString(list.getContentResolver(), settings[i]);
            // Each setting must hold the URI of the last insert. Since only one row is ever
            // inserted, all three settings point to the same media entry.
            assertEquals(Host.mediaStore.lastInserted.toString(), uri);
        }
        // After the three long presses, the stored page_num must be 1.
        assertEquals(1, list.getSharedPreferences(GiftCarolActivity.PREFS_NAME, 0).getInt("page_num", 0));
        assertEquals(1, Host.mediaStore.rows.size());
        ContentValues row = Host.mediaStore.rows.get(0);
        assertEquals(copied.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("GalaxyS2", row.getAsString(MediaStore.MediaColumns.TITLE));
    }

    @Test
    public void anInterstitialComesSeventySecondsIntoTheList() {
        Robolectric.setupActivity(GiftCarolActivity.class);
        ShadowLog.clear();
        // At 69 seconds no interstitial is logged, and at 70 one is, so the timer is exactly 70
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(69));
        assertFalse(logged("AppBrain", "showInterstitial"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logged("AppBrain", "showInterstitial"));
    }
}
