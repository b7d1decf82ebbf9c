/*
 * Interprets each result string returned from the page and updates the shared bridge state. Null,
 * "null" or "false" (any letter case) count as a failed poll that raises bridge.attempts. "true"
 * reports an ad. Anything else is only logged.
 */
package ads.bridge;

import android.util.Log;
import android.webkit.ValueCallback;

final class JsValueCallback implements ValueCallback<String> {
  private JavaScriptBridge bridge;

  JsValueCallback(JavaScriptBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public final void onReceiveValue(String value) {
    if (value == null || value.equalsIgnoreCase("null") || value.equalsIgnoreCase("false")) {
      AdLogger.log(Log.DEBUG, "JavaScriptBridge", bridge, "Received value is:" + ((value != null) ? "(String)" + value : "null"));
      // The check runs before the increment, so giveUp fires once attempts has already reached
      // 150, and the counter keeps rising afterwards.
      if (bridge.attempts >= 150) {
        AdLogger.log(Log.DEBUG, "JavaScriptBridge", bridge, "Giving up on finding ad");
        bridge.giveUp();
      }
      ++bridge.attempts;
      // first time bridge is returning false, it is a signal that the connection is established
      if (value != null && value.equalsIgnoreCase("false") && !bridge.connected) {
        bridge.dispatchBridgeConnected();
        AdLogger.log(Log.DEBUG, "JavaScriptBridge", bridge, "Bridge connection established");
      }
    } else if (value.equalsIgnoreCase("true")) {
      // The found notifications run only while adFound is false, but dispatchCallback below runs
      // on every "true".
      if (!bridge.adFound) {
        bridge.dispatchOnAdFound();
        AdLogger.log(Log.DEBUG, "JavaScriptBridge", bridge, "Javascript has found ad");
        bridge.onAdFound();
      }
      bridge.dispatchCallback();
    } else {
      AdLogger.log(Log.DEBUG, "JavaScriptBridge", bridge, "Received unusual value from Javascript:" + value);
    }
  }
}
