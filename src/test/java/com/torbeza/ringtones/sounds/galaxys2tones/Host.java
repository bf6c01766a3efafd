package com.torbeza.ringtones.sounds.galaxys2tones;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The part a device plays and Robolectric lacks, for the tests and the start. */
final class Host {

    private Host() {
    }

    static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f9a7c21d05e4b68");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(600, 0));
        ShadowMediaPlayer.setCreateListener(
                (player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        // Background work runs as soon as it is started; its result waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
