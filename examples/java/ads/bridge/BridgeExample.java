package ads.bridge;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Host glue: a WebView whose page script answers the bridge's checks with null, then "false",
 * then "true", and prints the updates it is handed; prints what the bridge reports.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeExample {

    /** The page: answers checks in turn, as the ad-tracker script would, after the call returns. */
    static final class PageWebView extends WebView {
        private final String[] answers = {null, "false", "true"};
        private final Handler handler = new Handler(getMainLooper());
        private int checks;

        PageWebView(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            if (script.startsWith("adTracker.update(")) {
                System.out.println("page: " + script);
            } else {
                String answer = answers[Math.min(checks++, answers.length - 1)];
                System.out.println("page: check answers " + answer);
                handler.post(() -> callback.onReceiveValue(answer));
            }
        }
    }

    @Test
    public void run() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        UpdateLooper looper = new UpdateLooper(context);
        WebView webView = new PageWebView(context);
        JavaScriptBridge bridge = new JavaScriptBridge(webView, looper,
                new JavaScriptBridge.Listener() {
                    @Override
                    public void onBridgeConnected() {
                        System.out.println("bridge: connected");
                    }

                    @Override
                    public void onAdFound() {
                        System.out.println("bridge: ad found");
                    }
                });
        bridge.start();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The looper's updates come on its own thread, in real time: let them reach the page.
        for (int i = 0; i < 12; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        bridge.giveUp();
        System.out.println("host: bridge stopped");
    }
}
