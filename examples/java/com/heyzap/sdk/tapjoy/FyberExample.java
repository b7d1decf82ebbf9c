/*
 * Plays the mediation host for FyberAdapter under Robolectric. startAdapter configures,
 * initializes and starts the adapter with a MainLooperExecutor, so the adapter's executor work
 * runs only when the test idles the main looper. run then fetches three creative types and shows
 * whatever was fetched. runStartedActivity launches and finishes any activity the show asked
 * Android for, and the test ends by asking for virtual currency. Each step is followed by an idle,
 * so that posted callbacks can complete the futures before getNow reads them.
 */
package com.heyzap.sdk.tapjoy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;
import com.heyzap.common.concurrency.SettableFuture;
import com.heyzap.common.models.AdRequest;
import com.heyzap.common.models.AdResult;
import com.heyzap.common.models.AdShowOptions;
import com.heyzap.internal.Constants.CreativeType;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdapterBase.FetchResult;
import com.heyzap.mediation.adapter.AdapterConfig;
import com.heyzap.mediation.request.AdRequestArgs;
import com.heyzap.sdk.ads.OfferWall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs FyberAdapter as its mediation host would: configures, initializes and starts it, fetches
 * and shows each creative type, requests virtual currency, and prints what comes back.
 * Run with: mvn -q test -Dtest=FyberExample
 */
@RunWith(RobolectricTestRunner.class)
public class FyberExample {

    /** The host's executors: both run their work on the main looper, scheduled work after its delay. */
    static final class MainLooperExecutor extends ScheduledThreadPoolExecutor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        MainLooperExecutor() {
            // The core pool has zero threads: the two overridden methods below send their work to
            // the main looper's handler, not to pool threads.
            super(0);
        }

        @Override
        public void execute(Runnable command) {
            // Nothing runs now; the command waits in the main looper's queue until the test idles
            // it.
            handler.post(command);
        }

        @Override
        public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
            // The delay becomes the post delay in milliseconds, so 5 SECONDS gives 5000 ms, and
            // the command runs only once an idle advances the clock that far.
            handler.postDelayed(command, unit.toMillis(delay));
            return null;
        }
    }

    /**
     * The host's part up to start: configuration, the context (its activity, which rewarded video
     * is started from), executors, initialize, start.
     */
    static FyberAdapter startAdapter(Activity activity) {
        Map<String, String> values = new HashMap<>();
        values.put("app_id", "example-app");
        values.put("security_token", "example-token");
        // One executor fills both executor parameters that configure takes.
        MainLooperExecutor executor = new MainLooperExecutor();
        FyberAdapter adapter = new FyberAdapter();
        adapter.configure(new AdapterConfig(values), new AdContext(activity), executor, executor);
        adapter.initialize();
        adapter.start();
        return adapter;
    }

    /** Android's part: starts the activity last asked for, then the user closes it. */
    static Intent runStartedActivity() {
        // Takes the next recorded start intent from the application's shadow; the result is null
        // when the show started no activity.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent != null) {
            try {
                // asSubclass throws ClassCastException if the named class is not an Activity.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() runs the activity up to resumed, and finish() then plays the user
                // closing it.
                Robolectric.buildActivity(type, intent).setup().get().finish();
            } catch (ClassNotFoundException e) {
                // The class named by the intent has to be loadable; if it is not, the test fails
                // with an unchecked exception.
                throw new IllegalStateException(e);
            }
        }
        return intent;
    }

    @Test
    public void run() {
        AdRequestArgs args = new AdRequestArgs();
        args.activity = Robolectric.buildActivity(Activity.class).setup().get();
        args.offerWallOptions = new OfferWall.OfferWallOptions();
        args.offerWallOptions.closeOnRedirect = true;
        FyberAdapter adapter = startAdapter(args.activity);
        // Advances the main looper six seconds and runs the work that start posted or delayed,
        // before the status and settings are read.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // Reading Fyber.settings shows whether the app_id and security_token from the
        // configuration reached the SDK.
        System.out.println(adapter.getName() + " " + adapter.getStatus() + ", Fyber started with app "
                + Fyber.settings.appId + " and token " + Fyber.settings.securityToken);

        for (CreativeType type : new CreativeType[]{CreativeType.STATIC, CreativeType.INCENTIVIZED, CreativeType.OFFERWALL}) {
            SettableFuture<FetchResult> fetched = adapter.fetch(new AdRequest(type));
            // Runs the fetch's posted work, so the future can be complete before getNow(null)
            // reads it.
            ShadowLooper.idleMainLooper();
            FetchResult result = fetched.getNow(null);
            // A fetch that found no ad carries an error instead; its reason and message are
            // printed and that type is not shown.
            if (result.ad == null) {
                System.out.println("fetch " + type + ": " + result.error.reason + " " + result.error.message);
                continue;
            }
            System.out.println("fetch " + type + ": " + result.ad.getClass().getSimpleName());
            AdResult shown = result.ad.show(args, new AdContext(args.activity), new AdShowOptions());
            // Has to follow show, since show is what asks Android to start an activity; a null
            // result here drops the "started" part of the printed line.
            Intent started = runStartedActivity();
            // Each getNow(null) prints null for a future that has not completed yet.
            System.out.println("show " + type + ": shown " + (shown.events.getNow(null) != null)
                    + ", completed " + shown.completed.getNow(null) + ", dismissed " + shown.dismissed.getNow(null)
                    + (started == null ? "" : ", started " + started.getComponent().getShortClassName() + " " + started.getExtras()));
        }

        adapter.requestVirtualCurrency(new OfferWall.VirtualCurrencyCallback() {
            @Override
            public void onSuccess(OfferWall.VirtualCurrencyResponse response) {
                System.out.println("virtual currency: " + response.deltaOfCoins + " " + response.currencyName
                        + " (" + response.currencyId + "), transaction " + response.latestTransactionId);
            }

            @Override
            public void onError(OfferWall.VirtualCurrencyErrorResponse errorResponse) {
                System.out.println("virtual currency error: " + errorResponse.errorType + " " + errorResponse.errorMessage);
            }
        }, null);
        // Runs work queued on the main looper, so a callback posted there can print before the
        // test ends.
        ShadowLooper.idleMainLooper();
    }
}
