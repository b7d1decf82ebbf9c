/*
 * Tests JavaScriptBridge against a Robolectric WebView. Each step advances the main looper one
 * poll interval, takes the callback of the latest evaluateJavascript, and hands it a value as the
 * page script would. The tests pin down how answers are read: null and "null" in any case count an
 * attempt; "false" in any case counts one and connects once; "true" reports the ad once and starts
 * adTracker.update calls; other strings change nothing. Polling stops at 151 attempts. The tests
 * also check that the update runnables broadcast, and cancel their futures once the bridge has
 * given up.
 */
package ads.bridge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.support.v4.content.LocalBroadcastManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JavaScriptBridgeTest {
    /**
     * Holds the listener calls in the order they happen, so tests compare whole sequences.
     */
    private final List<String> reports = new ArrayList<>();
    private Application app;
    private WebView webView;
    private UpdateLooper looper;
    private JavaScriptBridge bridge;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        webView = new WebView(app);
        // The bridge and the runnables share this UpdateLooper, so its tracker sets and futures
        // show what the bridge registered.
        looper = new UpdateLooper(app);
        bridge = new JavaScriptBridge(webView, looper, new JavaScriptBridge.Listener() {
            @Override
            public void onBridgeConnected() {
                reports.add("connected");
            }

            @Override
            public void onAdFound() {
                reports.add("ad found");
            }
        });
        bridge.start();
    }

    /** Lets the bridge poll once more and answers its latest evaluation as the script would. */
    @SuppressWarnings("unchecked")
    private ValueCallback<String> answer(String value) {
        // Without this advance, the bridge's next poll would not have run, and the last callback
        // would still be the previous one.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(JavaScriptBridge.POLL_INTERVAL_MS));
        ValueCallback<String> callback = shadowOf(webView).getLastEvaluatedJavascriptCallback();
        callback.onReceiveValue(value);
        return callback;
    }

    @Test
    public void givesUpOnTheAnswerAfter150AndStopsPolling() {
        for (int i = 0; i < 150; i++) {
            answer(null);
        }
        assertEquals(150, bridge.attempts);
        ValueCallback<String> last = answer("NULL");
        assertEquals(151, bridge.attempts);
        // Five more seconds bring no new evaluation, so the callback stays the one answered last.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertSame(last, shadowOf(webView).getLastEvaluatedJavascriptCallback());
        assertTrue(reports.isEmpty());
    }

    @Test
    public void reportsConnectedOnceOnTheFirstFalse() {
        answer("null");
        // "null" counts an attempt but does not connect.
        assertFalse(bridge.connected);
        answer("false");
        answer("FALSE");
        assertEquals(List.of("connected"), reports);
        // Three answers made three attempts, and the second false answer reported nothing new.
        assertEquals(3, bridge.attempts);
    }

    @Test
    public void trueReportsTheAdOnceThenOnlyDispatches() {
        ValueCallback<String> callback = answer("true");
        assertEquals(List.of("ad found"), reports);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("adTracker.update("));
        // Replacing the last script shows that the repeated "True" on the old callback dispatches
        // again.
        webView.evaluateJavascript("other", null);
        callback.onReceiveValue("True");
        assertEquals(List.of("ad found"), reports);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("adTracker.update("));
        // Finding the ad registers the bridge in both tracker sets.
        assertTrue(looper.viewInfoTrackers.contains(bridge) && looper.metadataTrackers.contains(bridge));
    }

    @Test
    public void unusualValueChangesNothing() {
        answer("maybe");
        assertEquals(0, bridge.attempts);
        assertFalse(bridge.connected || bridge.adFound);
        assertTrue(reports.isEmpty());
    }

    @Test
    public void runnablesBroadcastToTheBridgeAndCancelOnceNoTrackerIsLeft() {
        List<String> sent = new ArrayList<>();
        IntentFilter filter = new IntentFilter("UPDATE_METADATA");
        filter.addAction("UPDATE_VIEW_INFO");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getAction());
            }
        }, filter);
        answer("true");
        webView.evaluateJavascript("other", null);
        Runnable metadata = new MetadataUpdateRunnable(looper, app);
        Runnable viewInfo = new ViewInfoUpdateRunnable(looper, app);
        // With the ad found, a metadata run followed by an idle main looper makes the bridge
        // evaluate adTracker.update again.
        metadata.run();
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("adTracker.update("));
        viewInfo.run();
        // While the bridge still tracks, neither future is cancelled.
        assertFalse(looper.metadataFuture.isCancelled() || looper.viewInfoFuture.isCancelled());

        bridge.giveUp();
        // Cleared so only the broadcasts sent after giveUp are checked.
        sent.clear();
        metadata.run();
        viewInfo.run();
        shadowOf(getMainLooper()).idle();
        assertTrue(sent.containsAll(List.of("UPDATE_METADATA", "UPDATE_VIEW_INFO")));
        // With no tracker left, the runs still broadcast both actions, and both futures end up
        // cancelled.
        assertTrue(looper.metadataFuture.isCancelled() && looper.viewInfoFuture.isCancelled());
    }
}
