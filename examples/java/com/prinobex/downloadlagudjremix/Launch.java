package com.prinobex.downloadlagudjremix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import musicapi.MusicServer;

/**
 * Starts the app as Android would, with the stand-in server that its string resources name:
 * launches SplashScreen, lets its 2 s pass and prints the screen then shown with its texts.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** The host's part: the manifest's Picasso provider and audio that Robolectric cannot decode. */
    static void installHost() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.prinobex.downloadlagudjremix.com.squareup.picasso");
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(185000, 0));
    }

    /** Starts the stand-in server (stubs/server) where the app's string resources point. */
    static void startServer() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        MusicServer.start(app.getString(R.string.api_url), app.getString(R.string.string_new));
    }

    @Test
    public void launch() throws Exception {
        installHost();
        startServer();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing());
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // LoadInfoTask runs in the background and posts its result to the main thread.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        System.out.println("Shown: " + shown.getClass().getSimpleName());
        print(shown.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
