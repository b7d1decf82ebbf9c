package ads.bridge;

import android.content.Context;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Sends "UPDATE_METADATA" and "UPDATE_VIEW_INFO" at a fixed rate while trackers remain. A bridge
 * becomes a tracker once it finds its ad; each runnable cancels its own future when its trackers
 * are gone, and the next tracker schedules it again.
 */
public final class UpdateLooper {
  static final long METADATA_INTERVAL_MS = 1000;
  static final long VIEW_INFO_INTERVAL_MS = 200;

  final Set<JavaScriptBridge> metadataTrackers = new CopyOnWriteArraySet<>();
  final Set<JavaScriptBridge> viewInfoTrackers = new CopyOnWriteArraySet<>();
  volatile ScheduledFuture<?> metadataFuture;
  volatile ScheduledFuture<?> viewInfoFuture;

  private final Context context;
  private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

  public UpdateLooper(Context context) {
    this.context = context.getApplicationContext();
  }

  synchronized void addTracker(JavaScriptBridge bridge) {
    metadataTrackers.add(bridge);
    viewInfoTrackers.add(bridge);
    if (metadataFuture == null || metadataFuture.isDone()) {
      metadataFuture = executor.scheduleAtFixedRate(new MetadataUpdateRunnable(this, context),
          METADATA_INTERVAL_MS, METADATA_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }
    if (viewInfoFuture == null || viewInfoFuture.isDone()) {
      viewInfoFuture = executor.scheduleAtFixedRate(new ViewInfoUpdateRunnable(this, context),
          VIEW_INFO_INTERVAL_MS, VIEW_INFO_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }
  }

  void removeTracker(JavaScriptBridge bridge) {
    metadataTrackers.remove(bridge);
    viewInfoTrackers.remove(bridge);
  }
}
