/*
 * Gives the app under Robolectric what a device would supply: the phone state permission, a secure
 * Android ID, an in-memory media store provider, a fixed length for every sound, and background
 * tasks that run at once. prepare must be called before an activity is created. It replaces the
 * shared static mediaStore, which tests read after acting. idle drains the main looper, where
 * results of those background tasks wait.
 */
package com.torbeza.ringtones.sounds.galaxys2tones;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The part a device plays and Robolectric lacks, for the tests and the start. */
final class Host {

    /**
     * Set anew by each prepare call; tests read its rows and lastInserted to see what the app
     * wrote.
     */
    static MediaStoreProvider mediaStore;

    private Host() {
    }

    static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f9a7c21d05e4b68");
        mediaStore = new MediaStoreProvider();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
        // MediaInfo(600, 0) gives every data source a 600 ms duration and no preparation delay, so
        // playback ends after 600 ms of idled looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(600, 0));
        ShadowMediaPlayer.setCreateListener(
                (player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        // Background work runs as soon as it is started; its result waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The media store rows as a device keeps them: a delete by path removes that path's rows, and
     * one that matches none deletes nothing (Robolectric's own fake refuses it).
     */
    static final class MediaStoreProvider extends ContentProvider {

        /**
         * Copies of the inserted values in insert order; tests check their count and columns.
         */
        final List<ContentValues> rows = new ArrayList<>();
        Uri lastInserted;
        private long nextId = 1;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Stores a copy, so later changes the caller makes to values don't alter the stored
            // row.
            rows.add(new ContentValues(values));
            // Ids count up from 1 per provider, so the first insert into a table URI returns that
            // URI with /1 appended.
            lastInserted = ContentUris.withAppendedId(uri, nextId++);
            return lastInserted;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            int before = rows.size();
            // A row is removed when its DATA path appears in double quotes anywhere in the
            // selection text. For example, a selection of _data="/x/a.mp3" removes the row whose
            // path is /x/a.mp3, and a selection naming no stored path removes nothing and returns
            // 0.
            rows.removeIf(row -> selection.contains("\"" + row.getAsString(MediaStore.MediaColumns.DATA) + "\""));
            return before - rows.size();
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
