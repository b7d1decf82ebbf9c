/*
 * Drives the app's screens under Robolectric, from the search screen through the results, the
 * player and the saved list, against a music server that is started before each test and stopped
 * after it. The helpers build on each other. search() builds SearchActivity and waits for its
 * loading dialog to close. results() submits a keyword and builds ResultActivity from the intent
 * the search screen started. player() taps the first row and builds PlayerStream the same way.
 * Fetches and downloads finish off the main thread, so await both sleeps and advances the main
 * looper until the expected state shows. Tests read package-visible activity fields such as
 * keywordInput, tracks, mediaPlayer and progressDialog directly.
 */
package com.prinobex.downloadlagudjremix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import musicapi.MusicServer;

/** The screens from the search screen on, against the stand-in server in stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ServerScreensTest {
    /**
     * The client id that the promo info must deliver; it is expected in the key view, in the
     * player's Cid extra and as client_id on the stream URL.
     */
    private static final String CID = "a1b2c3d4e5f60718293a4b5c6d7e8f90";
    /**
     * The stream URL expected in the player's Song1 extra for the "night" result; the player's
     * data source adds ?client_id=CID to it.
     */
    private static final String STREAM = "http://localhost:8089/tracks/night-drive/stream";

    /**
     * Runs before every test, so each test meets a newly started server rather than state left by
     * an earlier one.
     */
    @Before
    public void startServer() throws Exception {
        Launch.installHost();
        Launch.startServer();
    }

    @After
    public void stopServer() {
        MusicServer.stop();
    }

    /** Runs the main looper, moving its clock on, until done holds; fails after 5 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The sleep lets background threads make progress, and idleMainLooper moves the looper
        // clock 50 ms and runs whatever became due; neither is enough alone. 100 rounds of 50 ms
        // give about 5 s.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // The condition is checked once more after the loop, so a state reached in the last round
        // still passes.
        assertTrue(done.getAsBoolean());
    }

    /** The search screen once LoadInfoTask has closed its loading dialog. */
    private static SearchActivity search() throws InterruptedException {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Taken right after setup, when the loading dialog is the latest one shown; a dialog
        // opened later would replace it here.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        return search;
    }

    /** Types the keyword, submits it and opens the results, waiting for rows rows. */
    private static ResultActivity results(String keyword, int rows) throws InterruptedException {
        SearchActivity search = search();
        search.keywordInput.setText(keyword);
        search.findViewById(R.id.button).performClick();
        // getNextStartedActivity returns the intent the button click started, so ResultActivity
        // receives the same query and Cid extras the search screen sent.
        ResultActivity results = Robolectric.buildActivity(ResultActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ListView list = results.findViewById(R.id.list);
        // Equality is exact, so a search that yields more rows than expected times out instead of
        // passing.
        await(() -> list.getChildCount() == rows);
        return results;
    }

    /** Taps the one result for "night" and opens the player it starts. */
    private static PlayerStream player() throws InterruptedException {
        ResultActivity results = results("night", 1);
        ListView list = results.findViewById(R.id.list);
        // Position 0 with id 0 stands for a tap on the first row; the intent it starts is then
        // used to build the player.
        list.performItemClick(list.getChildAt(0), 0, 0);
        return Robolectric.buildActivity(PlayerStream.class, shadowOf(results).getNextStartedActivity()).setup().get();
    }

    /**
     * Casts the found view, so an id that does not belong to a TextView throws ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void promoInfoGivesClientIdAndNewAppButton() throws Exception {
        SearchActivity search = search();
        Button third = search.findViewById(R.id.button3);
        assertEquals(CID, search.keyNameView.getText().toString());
        assertEquals("More DJ Remix Apps", third.getText().toString());
        // The button's listener, set from the promo info, starts an intent whose data is the store
        // link.
        third.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.prinobex.djremixpro",
                shadowOf(search).getNextStartedActivity().getDataString());
    }

    @Test
    public void promoReplyThatIsNotTheJsonLeavesTheLayout() throws Exception {
        // MusicServer is stopped first to free port 8089, so the JDK server can bind the same
        // address the app requests; a backlog of 0 lets the system choose its default.
        MusicServer.stop();
        HttpServer down = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        down.createContext("/", exchange -> {
            // 11 is the byte length of "Maintenance", so the declared length matches the body that
            // is written.
            exchange.sendResponseHeaders(503, 11);
            exchange.getResponseBody().write("Maintenance".getBytes());
            exchange.close();
        });
        down.start();
        try {
            SearchActivity search = search();
            Button third = search.findViewById(R.id.button3);
            // With no usable promo JSON the layout keeps its defaults: an empty key view, the
            // "More Apps" label and no click listener.
            assertEquals("", search.keyNameView.getText().toString());
            assertEquals("More Apps", third.getText().toString());
            assertFalse(third.hasOnClickListeners());
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails; stopServer
            // still runs afterwards.
            down.stop(0);
        }
    }

    @Test
    public void searchListsTheMatchingTracksOnlyForTheClientId() throws Exception {
        ListView list = results("dj remix", 2).findViewById(R.id.list);
        View row = list.getChildAt(0);
        assertEquals("DJ Remix Night Drive", text(row, R.id.name));
        assertEquals("Duration: 00:02", text(row, R.id.i1));
        assertEquals("Like : 120", text(row, R.id.i2));
        assertEquals("Play : 3400", text(row, R.id.i3));
        assertEquals("Size : 0.01 MB", text(row, R.id.i4));
        assertEquals("DJ Remix Summer Party", text(list.getChildAt(1), R.id.name));
        // The 120x80 artwork comes through CircleTransform as an 80x80 thumbnail.
        ImageView thumb = row.findViewById(R.id.imageView);
        // The thumbnail loads asynchronously, so the test waits until a BitmapDrawable is in place
        // before it reads the size.
        await(() -> thumb.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        assertEquals(80, bitmap.getWidth());
        assertEquals(80, bitmap.getHeight());

        // The query arrives already encoded, as "dj+remix", together with a Cid the server does
        // not know.
        Intent wrongId = new Intent().putExtra("Query", "dj+remix").putExtra("Cid", "unknown");
        ResultActivity none = Robolectric.buildActivity(ResultActivity.class, wrongId).setup().get();
        // A fixed sleep is used instead of await because the expected result, an empty list, is
        // also the starting state, so there is nothing to wait for.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertTrue(none.tracks.isEmpty());
    }

    @Test
    public void failedFetchStillAnswersTheListener() throws Exception {
        List<String> answers = new ArrayList<>();
        // Nothing is expected to listen on localhost port 1, so the connection fails; the listener
        // must still be called, with an empty string.
        new UrlFetcher(answers::add).startFetch("http://localhost:1/tracks");
        await(() -> !answers.isEmpty());
        assertEquals("", answers.get(0));
    }

    @Test
    public void tappedResultStreamsPlaysAndPauses() throws Exception {
        PlayerStream player = player();
        assertEquals("DJ Remix Night Drive", player.getIntent().getStringExtra("Judul"));
        assertEquals(STREAM, player.getIntent().getStringExtra("Song1"));
        assertEquals(CID, player.getIntent().getStringExtra("Cid"));
        assertEquals(DataSource.toDataSource(STREAM + "?client_id=" + CID), shadowOf(player.mediaPlayer).getDataSource());
        // Lets the player's queued main-looper callbacks run before the seek bar's maximum is
        // compared with the duration.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(player.mediaPlayer.getDuration(), player.seekBar.getMax());
        player.playButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Launch.installHost gives every stream 185 s.
        assertEquals("3 min, 3 sec", player.songDurationView.getText().toString());
        player.findViewById(R.id.media_pause).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Another 2 s pass while paused and the text is still 3 min, 3 sec, so the countdown stops
        // on pause.
        assertEquals("3 min, 3 sec", player.songDurationView.getText().toString());
    }

    @Test
    public void downloadSavesTheStreamForTheSavedList() throws Exception {
        PlayerStream player = player();
        // A path relative to the test's working directory, where the download is expected to land.
        File saved = new File("sdcard/Download", "DJ Remix Night Drive.mp3");
        player.findViewById(R.id.media_ff).performClick();
        assertTrue(player.progressDialog.isShowing());
        await(() -> !player.progressDialog.isShowing());
        // The served resource is loaded next to MusicServer's class and compared byte for byte
        // with the saved .mp3, so the download must write the stream unchanged.
        try (InputStream served = MusicServer.class.getResourceAsStream("night-drive.wav")) {
            assertEquals(100, player.progressDialog.getProgress());
            assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved.toPath()));
            // A new ListSaving is built after the save; its adapter must contain the file name.
            ListAdapter names = Robolectric.buildActivity(ListSaving.class).setup().get().songList.getAdapter();
            boolean listed = false;
            for (int i = 0; i < names.getCount(); i++) {
                listed |= saved.getName().equals(names.getItem(i));
            }
            assertTrue(listed);
        } finally {
            // Deleted in finally so later tests and runs do not find an old copy.
            saved.delete();
        }
    }

    @Test
    public void cancellingTheDownloadDialogCancelsTheTask() throws Exception {
        PlayerStream player = player();
        // Holds AsyncTask's serial executor so that the cancel comes before the download ends.
        CountDownLatch hold = new CountDownLatch(1);
        // This task blocks AsyncTask's serial executor until the latch is released, so the
        // download queued behind it cannot start before the cancel.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        player.findViewById(R.id.media_ff).performClick();
        player.progressDialog.cancel();
        // Runs the dialog's cancel listener on the main looper before the executor is released.
        ShadowLooper.idleMainLooper();
        hold.countDown();
        // The dialog's cancel listener is expected to be a DownloadCancelListener holding the
        // download task; any other listener type makes this cast fail.
        AsyncTask<?, ?, ?> task = ((DownloadCancelListener) shadowOf(player.progressDialog).getOnCancelListener()).task;
        try {
            assertTrue(task.isCancelled());
            // A cancelled task still has to reach FINISHED once the executor frees up; no "Saved
            // to" toast may follow.
            await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
            assertNull(ShadowToast.getLatestToast());
        } finally {
            // Removes any file the task may have begun writing.
            new File("sdcard/Download", "DJ Remix Night Drive.mp3").delete();
        }
    }

    @Test
    public void backOpensAFreshSearchScreen() {
        // The back button does not need the list, so nothing waits for the search results.
        Intent query = new Intent().putExtra("Query", "night").putExtra("Cid", CID);
        ResultActivity results = Robolectric.buildActivity(ResultActivity.class, query).setup().get();
        results.findViewById(R.id.back).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
        // Back both starts SearchActivity and finishes the results screen, so the old results are
        // not left on the stack.
        assertTrue(results.isFinishing());
    }
}
