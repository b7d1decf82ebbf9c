/*
 * Receiver that forwards every broadcast, whatever its intent, to the bridge's handleBroadcast,
 * and logs any exception instead of letting it escape onReceive.
 */
package ads.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BridgeBroadcastReceiver extends BroadcastReceiver {
  private JavaScriptBridge bridge;

  BridgeBroadcastReceiver(JavaScriptBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public final void onReceive(final Context context, final Intent intent) {
    try {
      bridge.handleBroadcast();
    } catch (Exception e) {
      ErrorLogger.log(e);
    }
  }
}
