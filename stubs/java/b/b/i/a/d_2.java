package b.b.i.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the local broadcast manager under its obfuscated name: delivers an intent, on the
 * main looper, to the receivers registered in this process for its action.
 */
public final class d_2 {
    private static d_2 instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    private final List<IntentFilter> filters = new ArrayList<>();

    private d_2(Context context) {
        this.context = context;
    }

    /** Returns the one instance for the application. */
    public static synchronized d_2 a(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new d_2(context.getApplicationContext());
        }
        return instance;
    }

    /** Registers the receiver for the actions of the filter. */
    public synchronized void a(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(receiver);
        filters.add(filter);
    }

    /** Unregisters the receiver from every action. */
    public synchronized void a(BroadcastReceiver receiver) {
        int index;
        while ((index = receivers.indexOf(receiver)) >= 0) {
            receivers.remove(index);
            filters.remove(index);
        }
    }

    /** Posts the intent to the main looper for the receivers of its action; false if there are none. */
    public synchronized boolean a(final Intent intent) {
        final List<BroadcastReceiver> targets = new ArrayList<>();
        for (int i = 0; i < receivers.size(); i++) {
            if (filters.get(i).hasAction(intent.getAction())) {
                targets.add(receivers.get(i));
            }
        }
        for (final BroadcastReceiver receiver : targets) {
            handler.post(() -> {
                if (isRegistered(receiver)) {
                    receiver.onReceive(context, intent);
                }
            });
        }
        return !targets.isEmpty();
    }

    private synchronized boolean isRegistered(BroadcastReceiver receiver) {
        return receivers.contains(receiver);
    }
}
