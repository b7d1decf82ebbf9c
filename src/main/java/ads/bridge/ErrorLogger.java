package ads.bridge;

import android.util.Log;

/** Logs the exceptions that the bridge's receivers and runnables catch. */
final class ErrorLogger {

  private ErrorLogger() {
  }

  static void log(Exception exception) {
    Log.e("ads.bridge", "Caught exception", exception);
  }
}
