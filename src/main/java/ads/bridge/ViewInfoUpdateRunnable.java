/*
 * Periodic task that works like the metadata task but for UPDATE_VIEW_INFO. Each run broadcasts
 * the intent locally. When viewInfoTrackers is empty, it logs and cancels viewInfoFuture.
 */
package ads.bridge;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

final class ViewInfoUpdateRunnable implements Runnable {
  private UpdateLooper updateLooper;
  private Context appContext;

  ViewInfoUpdateRunnable(final UpdateLooper updateLooper, final Context context) {
    this.updateLooper = updateLooper;
    this.appContext = context;
  }

  @Override
  public final void run() {
    try {
      final Intent intent = new Intent("UPDATE_VIEW_INFO");
      LocalBroadcastManager.getInstance(appContext.getApplicationContext()).sendBroadcast(intent);

      // stop scheduling view info update because there are no trackers listening for it at all
      if (updateLooper.viewInfoTrackers.isEmpty()) {
        AdLogger.log(Log.DEBUG, "JSUpdateLooper", updateLooper, "No more active trackers");
        updateLooper.viewInfoFuture.cancel(true);
      }
    } catch (Exception e) {
      ErrorLogger.log(e);
    }
  }
}
