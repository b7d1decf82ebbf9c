package ads.bridge;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

/**
 * Works the ad-tracker script of a WebView: evaluates the script's check every POLL_INTERVAL_MS
 * until a JsValueCallback reports the ad found or gives up, then passes each update broadcast on
 * to the script. Runs on the main thread.
 */
public final class JavaScriptBridge {
  /** Answers null before the script is there, then false until the script has found the ad. */
  static final String CHECK_SCRIPT = "window.adTracker ? adTracker.isAdFound() : null";
  static final long POLL_INTERVAL_MS = 200;

  /** What the bridge reports to its host. */
  public interface Listener {
    void onBridgeConnected();

    void onAdFound();
  }

  int attempts;
  boolean connected;
  boolean adFound;

  private final WebView webView;
  private final UpdateLooper updateLooper;
  private final Listener listener;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final BridgeBroadcastReceiver receiver = new BridgeBroadcastReceiver(this);
  private final Runnable poll = new Runnable() {
    @Override
    public void run() {
      webView.evaluateJavascript(CHECK_SCRIPT, new JsValueCallback(JavaScriptBridge.this));
      handler.postDelayed(this, POLL_INTERVAL_MS);
    }
  };

  public JavaScriptBridge(WebView webView, UpdateLooper updateLooper, Listener listener) {
    this.webView = webView;
    this.updateLooper = updateLooper;
    this.listener = listener;
  }

  /** Registers for the update broadcasts and starts polling the script. */
  public void start() {
    IntentFilter filter = new IntentFilter("UPDATE_METADATA");
    filter.addAction("UPDATE_VIEW_INFO");
    LocalBroadcastManager.getInstance(webView.getContext()).registerReceiver(receiver, filter);
    handler.post(poll);
  }

  /** Stops for good: no more polling, no more updates, and no longer a tracker. */
  public void giveUp() {
    handler.removeCallbacks(poll);
    LocalBroadcastManager.getInstance(webView.getContext()).unregisterReceiver(receiver);
    updateLooper.removeTracker(this);
  }

  void dispatchBridgeConnected() {
    connected = true;
    listener.onBridgeConnected();
  }

  void dispatchOnAdFound() {
    adFound = true;
    listener.onAdFound();
  }

  /** Stops polling and has the looper send updates for this bridge. */
  void onAdFound() {
    handler.removeCallbacks(poll);
    updateLooper.addTracker(this);
  }

  /** Hands the script the WebView's current view info. */
  void dispatchCallback() {
    webView.evaluateJavascript("adTracker.update({\"width\":" + webView.getWidth() + ",\"height\":"
        + webView.getHeight() + ",\"shown\":" + webView.isShown() + "})", null);
  }

  void handleBroadcast() {
    if (adFound) {
      dispatchCallback();
    }
  }
}
