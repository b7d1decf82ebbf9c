/*
 * Drives the app's activities through Robolectric's lifecycle and main looper. It checks the
 * intents each screen starts, the ads it requests, the files it lists, and how its media players
 * react to preparing, seeking, pausing and going back. setUp calls Launch.installHost before each
 * test, and start builds a fully set-up activity from an optional intent. Timing rests on
 * ShadowLooper's clock: the splash waits two seconds and the saved player counts down on a timer,
 * so tests idle for set spans before checking. Screens pass data through the intent extras Query,
 * Cid, BisaPlay, BisaNama, Judul and Song1.
 */
package com.prinobex.downloadlagudjremix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app's screens that need no server, started as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    @Before
    public void setUp() {
        Launch.installHost();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void splashOpensSearchAfterTwoSecondsAndFinishes() {
        SplashScreen splash = start(SplashScreen.class, null);
        // While waiting, the splash's loading layout holds one child.
        assertEquals(1, splash.loadingLayout.getChildCount());
        // After one second nothing has started; the second second launches SearchActivity and
        // finishes the splash.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashOpensNoSearchScreen() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        // Back followed by tearing the activity down must cancel the pending launch, so idling the
        // full two seconds afterwards starts nothing.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void searchSubmitSendsKeywordAndClientIdAndSavedOpensList() {
        SearchActivity search = start(SearchActivity.class, null);
        // Spaces in the keyword are sent as plus signs, so "dj remix 2" arrives as "dj+remix+2".
        search.keywordInput.setText("dj remix 2");
        search.keyNameView.setText("cid1");
        search.findViewById(R.id.button).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("dj+remix+2", results.getStringExtra("Query"));
        assertEquals("cid1", results.getStringExtra("Cid"));
        assertTrue(search.isFinishing());

        // Although submit finished the screen, button2 still opens the saved list.
        search.findViewById(R.id.button2).performClick();
        assertEquals(ListSaving.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adsLoadAndANewInterstitialIsRequestedAfterOneCloses() throws Exception {
        SearchActivity search = start(SearchActivity.class, null);
        // The banner view holds a request as soon as the screen starts.
        assertNotNull(((AdView) search.findViewById(R.id.ad_view)).request);
        // interstitialAd is private, so reflection reads it.
        Field field = SearchActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(search);
        assertEquals(1, interstitial.requests.size());
        // Closing the interstitial asks for a new one, raising the request count from 1 to 2.
        interstitial.listener.onAdClosed();
        assertEquals(2, interstitial.requests.size());
    }

    @Test
    public void savedListShowsOnlyMp3FilesAndATapPlaysOne() throws Exception {
        // Files go under the relative path sdcard/Download, the same path the list screen reads
        // and the player intent reports.
        File dir = new File("sdcard/Download");
        dir.mkdirs();
        // Only one.mp3 and two.MP3 are listed; three.Mp3 with its mixed-case extension and
        // four.txt are left out.
        for (String name : new String[]{"one.mp3", "two.MP3", "three.Mp3", "four.txt"}) {
            new File(dir, name).createNewFile();
        }
        ListSaving saving = start(ListSaving.class, null);
        ListView list = saving.findViewById(R.id.list_dw);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add((String) list.getAdapter().getItem(i));
        }
        assertTrue(shown.containsAll(Arrays.asList("one.mp3", "two.MP3")));
        assertFalse(shown.contains("three.Mp3") || shown.contains("four.txt"));

        int position = shown.indexOf("two.MP3");
        // A tap passes the file's path under BisaPlay and its name under BisaNama to PlayerSaving.
        list.performItemClick(null, position, position);
        Intent play = shadowOf(saving).getNextStartedActivity();
        assertEquals(PlayerSaving.class.getName(), play.getComponent().getClassName());
        assertEquals("sdcard/Download/two.MP3", play.getStringExtra("BisaPlay"));
        assertEquals("two.MP3", play.getStringExtra("BisaNama"));
    }

    @Test
    public void savedPlayerStartsWhenPreparedCountsDownAndPauses() {
        // BisaNama gives the title, which the player shows without its .mp3 extension; BisaPlay is
        // the file path to play.
        Intent intent = new Intent().putExtra("BisaNama", "song.mp3").putExtra("BisaPlay", "sdcard/Download/song.mp3");
        PlayerSaving player = start(PlayerSaving.class, intent);
        // Idling runs the prepared callback, which starts playback, disables play and sets the
        // seek bar's maximum to 185000.
        ShadowLooper.idleMainLooper();
        assertEquals("song", player.songNameView.getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
        assertFalse(player.playButton.isEnabled());
        assertEquals(185000, player.seekBar.getMax());

        // After five seconds, 185000 − 5000 = 180000 ms remain, which the countdown shows as "3
        // min, 0 sec".
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("3 min, 0 sec", player.durationView.getText().toString());

        // Pause stops playback and enables play; play resumes playback and disables itself again.
        player.findViewById(R.id.media_pause).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertTrue(player.playButton.isEnabled());
        player.playButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertFalse(player.playButton.isEnabled());
    }

    @Test
    public void savedPlayerSeeksOnDragRestartsOnPlayAndReleasesOnBack() {
        Intent intent = new Intent().putExtra("BisaNama", "song.mp3").putExtra("BisaPlay", "sdcard/Download/song.mp3");
        PlayerSaving player = start(PlayerSaving.class, intent);
        ShadowLooper.idleMainLooper();
        // A user drag to 60000 moves the player to that position once the looper runs.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 60000, true);
        ShadowLooper.idleMainLooper();
        assertEquals(60000, player.mediaPlayer.getCurrentPosition());

        MediaPlayer first = player.mediaPlayer;
        // play(null) releases the old player, which reaches END, and starts a new player that is
        // playing.
        player.play(null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(player.mediaPlayer.isPlaying());

        player.onBackPressed();
        // The text set after back survives a further second of idling, so the countdown stopped
        // along with the released player.
        player.durationView.setText("left");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());
        assertEquals("left", player.durationView.getText().toString());
    }

    @Test
    public void unreadableSavedFileOrStreamClosesItsPlayer() {
        ShadowMediaPlayer.addException(DataSource.toDataSource("sdcard/Download/bad.mp3"), new IOException("unreadable"));
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://localhost:1/s?client_id=c"), new IOException("unreadable"));
        Intent saved = new Intent().putExtra("BisaNama", "bad.mp3").putExtra("BisaPlay", "sdcard/Download/bad.mp3");
        assertTrue(start(PlayerSaving.class, saved).isFinishing());
        Intent stream = new Intent().putExtra("Judul", "t").putExtra("Song1", "http://localhost:1/s").putExtra("Cid", "c");
        assertTrue(start(PlayerStream.class, stream).isFinishing());
    }

    @Test
    public void everyScreenMenuSharesRatesAndShowsPrivacy() {
        Intent stream = new Intent().putExtra("Judul", "t").putExtra("Song1", "http://localhost:1/s").putExtra("Cid", "c");
        Intent saved = new Intent().putExtra("BisaNama", "a.mp3").putExtra("BisaPlay", "sdcard/Download/a.mp3");
        // Every screen with the menu is checked; ResultActivity gets an empty intent.
        Activity[] screens = {start(SearchActivity.class, null), start(ResultActivity.class, new Intent()),
                start(PlayerStream.class, stream), start(ListSaving.class, null), start(PlayerSaving.class, saved)};
        for (Activity screen : screens) {
            String store = "details?id=" + screen.getPackageName();
            shadowOf(screen).clickMenuItem(R.id.shared);
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

            shadowOf(screen).clickMenuItem(R.id.rated);
            AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
            rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling lets the positive button's handler start the market intent.
            ShadowLooper.idleMainLooper();
            assertEquals("market://" + store, shadowOf(screen).getNextStartedActivity().getDataString());

            shadowOf(screen).clickMenuItem(R.id.privacy);
            AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
            TextView message = privacy.findViewById(android.R.id.message);
            // The privacy item only opens a dialog with the expected text and starts no activity.
            assertTrue(message.getText().toString().contains("SoundCloud API"));
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
