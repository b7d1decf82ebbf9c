package ads.bridge;

import android.util.Log;

/** Logs the bridge's messages through android.util.Log, naming the object they come from. */
final class AdLogger {

  private AdLogger() {
  }

  /** Logs at the given android.util.Log priority. */
  static void log(int level, String tag, Object source, String message) {
    Log.println(level, tag, source + ": " + message);
  }
}
