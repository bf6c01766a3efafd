/*
 * Runs the app once from its launcher for a look at the result. It prepares Host, starts the local
 * ad server with ads.json and the files folder, and lets the splash run two seconds. It then
 * builds the information screen from the intent the splash started, drains the main looper and
 * prints that screen's view tree. The server is stopped at the end.
 */
package com.torbeza.ringtones.sounds.galaxys2tones;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Starts the app: the launcher FirstActivity under Robolectric, the Android host here, with the ad
 * server stand-in serving stubs/adserver/ads.json, walked through the splash to the information
 * screen, whose views it prints. Not picked up by a plain
 * test run; start it with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.prepare();
        // Both stub paths are relative, so they resolve against the working directory and the run
        // must start from the project root.
        String ads = new String(Files.readAllBytes(Paths.get("stubs/adserver/ads.json")), StandardCharsets.UTF_8);
        AdServer server = AdServer.start(ads, new File("stubs/adserver/files"));
        FirstActivity splash = Robolectric.setupActivity(FirstActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Built from the splash's own intent, so any extras the splash put in reach the
        // information screen.
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class, next).setup().get();
        Host.idle();
        System.out.println("== " + info.getTitle() + ": " + info.getLocalClassName());
        print(info.getWindow().getDecorView().findViewById(android.R.id.content), "");
        // Stopping also deletes the hosts file the server wrote on start.
        server.stop();
    }

    private static void print(View view, String indent) {
        Class<?> type = view.getClass();
        // Anonymous subclasses have an empty simple name, so the loop climbs to the first named
        // superclass.
        while (type.isAnonymousClass()) {
            type = type.getSuperclass();
        }
        String line = indent + type.getSimpleName();
        // Only ids whose top byte is 0x7f, the app's own resources, are looked up by name.
        // Framework ids such as android.R.id.content are printed without one.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of children is printed two spaces further in than its parent.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
