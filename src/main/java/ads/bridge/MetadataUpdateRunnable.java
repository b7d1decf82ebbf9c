/*
 * Periodic task that sends an UPDATE_METADATA intent through LocalBroadcastManager on the
 * application context. It then cancels the looper's metadataFuture once metadataTrackers is empty.
 */
package ads.bridge;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class MetadataUpdateRunnable implements Runnable {
  private UpdateLooper updateLooper;
  private Context appContext;

  MetadataUpdateRunnable(final UpdateLooper updateLooper, final Context context) {
    this.updateLooper = updateLooper;
    this.appContext = context;
  }

  @Override
  public final void run() {
    try {
      final Intent intent = new Intent("UPDATE_METADATA");
      LocalBroadcastManager.getInstance(appContext.getApplicationContext()).sendBroadcast(intent);

      // stop scheduling metadata update because there are no trackers listening for it at all
      if (updateLooper.metadataTrackers.isEmpty())
        updateLooper.metadataFuture.cancel(true);
    } catch (Exception e) {
      // Any failure is logged rather than thrown out of run().
      ErrorLogger.log(e);
    }
  }
}
