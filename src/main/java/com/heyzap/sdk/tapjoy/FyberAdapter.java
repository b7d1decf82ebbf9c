/*
 * Connects the mediation layer to the Fyber SDK for interstitial, incentivized and offer wall ads,
 * and for virtual currency balance queries. initialize reads the app id and security token and
 * builds three AdPools, onStart starts the SDK and schedules the release of initFuture, and
 * fetchAd waits on that future before it requests an ad. Interstitial and incentivized fetches
 * each hold a slot from their own pool plus one from the shared rewarded video pool, while offer
 * wall fetches take no pool slot. A successful fetch yields a cached ad whose show call returns an
 * AdResult and completes the fetch's Completion when the ad is hidden or fails. No fill or a
 * request error completes the Completion at once. initialize must run before onStart and fetchAd,
 * because the pools, app id and token are unset until then.
 */
package com.heyzap.sdk.tapjoy;

import android.content.Intent;
import android.os.Bundle;

import com.fyber.Fyber;
import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.ads.interstitials.InterstitialAdListener;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.requesters.AdRequestCallback;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.fyber.requesters.VirtualCurrencyRequester;
import com.fyber.user.User;
import com.heyzap.common.concurrency.AdPool;
import com.heyzap.common.concurrency.Completion;
import com.heyzap.common.concurrency.Futures;
import com.heyzap.common.concurrency.SettableFuture;
import com.heyzap.common.models.AdEvent;
import com.heyzap.common.models.AdRequest;
import com.heyzap.common.models.AdResult;
import com.heyzap.common.models.AdShowOptions;
import com.heyzap.common.models.FetchError;
import com.heyzap.internal.Constants;
import com.heyzap.internal.Constants.AdUnit;
import com.heyzap.internal.Constants.FetchFailureReason;
import com.heyzap.internal.Logger;
import com.heyzap.internal.Utils;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdapterBase;
import com.heyzap.mediation.request.AdRequestArgs;
import com.heyzap.sdk.ads.FyberOfferWallWrapperActivity;
import com.heyzap.sdk.ads.FyberRewardedWrapperActivity;
import com.heyzap.sdk.ads.OfferWall;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each fetch and show is tracked by a Completion, which is either taken from an AdPool or created
 * fresh, and is completed when the ad's lifetime ends.
 */
public class FyberAdapter extends AdapterBase {
    /**
     * Gates STATIC fetches; a slot is held from the moment it is granted until the Completion is
     * completed on no fill, error, dismissal or a failed show.
     */
    AdPool interstitialPool;
    /**
     * Shared by interstitial and incentivized fetches, so at most as many of those fetches overlap
     * as this pool allows, whatever their own pools permit.
     */
    AdPool rewardedVideoPool;
    AdPool incentivizedPool;
    /**
     * Stays null until the first setGdprConsent call, which stores the SDK version check once;
     * later calls reuse the stored answer.
     */
    private AtomicBoolean gdprSupported;

    private String appId;
    private String securityToken;
    /**
     * Set only by the timer that onStart schedules, so a fetch or currency request made earlier
     * stays pending until that timer fires.
     */
    private SettableFuture<Void> initFuture = SettableFuture.create();

    @Override
    protected void onStart() {
        // Uses the app id and token that initialize read from config; both user notifications are
        // turned off so the SDK shows no toasts of its own on completion or reward.
        Fyber.with(appId, adContext.context).
                withSecurityToken(securityToken).
                start().
                notifyUserOnCompletion(false).
                notifyUserOnReward(false);
        // Fetches wait on this future, which is released six seconds after starting the SDK
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                // The future has type Void, so null is the only value it can carry; setting it
                // runs every listener that fetchAd and requestVirtualCurrency attached.
                initFuture.set(null);
            }
        }, 6, TimeUnit.SECONDS);
    }

    @Override
    public List<String> getRequiredPermissions() {
        return Arrays.asList("android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET");
    }

    @Override
    public List<String> getRequiredActivities() {
        return Arrays.asList("com.fyber.ads.interstitials.InterstitialActivity");
    }

    @Override
    public EnumSet<Constants.AdUnit> getAdUnitsFor(Constants.CreativeType creativeType) {
        // Maps each creative type to the single ad unit that serves it, for example STATIC to
        // INTERSTITIAL; any other type gets an empty set, so this adapter is never chosen for it.
        switch (creativeType) {
            case INCENTIVIZED:
                return EnumSet.of(AdUnit.INCENTIVIZED);
            case STATIC:
                return EnumSet.of(AdUnit.INTERSTITIAL);
            case OFFERWALL:
                return EnumSet.of(AdUnit.OFFERWALL);
            default:
                return EnumSet.noneOf(AdUnit.class);
        }
    }

    @Override
    public Boolean isSdkPresent() {
        // Reports presence by looking up the SDK's entry class by name, so the adapter can tell
        // when the library is missing from the app.
        return Utils.classExists("com.fyber.Fyber");
    }

    @Override
    public String getSdkVersion() {
        return Fyber.RELEASE_VERSION_STRING;
    }

    @Override
    public EnumSet<Constants.AdUnit> getSupportedAdUnits() {
        return EnumSet.of(AdUnit.INTERSTITIAL, AdUnit.INCENTIVIZED, AdUnit.OFFERWALL);
    }

    @Override
    public EnumSet<Constants.AdUnit> getConfiguredAdUnits() {
        // Always the same three units as getSupportedAdUnits; nothing in the config narrows them.
        return getSupportedAdUnits();
    }

    @Override
    protected SettableFuture<FetchResult> fetchAd(final AdRequest request) {
        Logger.debug("FyberAdapter - fetch - " + request.creativeType);
        // Returned at once and filled later, either by forwarding the per-type future or directly
        // with a configuration error.
        final SettableFuture<FetchResult> result = SettableFuture.create();
        // Wrapping initFuture in allAsList gives a future to listen on, so the switch below runs
        // on mainExecutor only after the SDK's start delay has passed.
        Futures.allAsList(Collections.singletonList(initFuture), executor).addListener(new Runnable() {
            @Override
            public void run() {
                switch (request.creativeType) {
                    case STATIC: {
                        // The listener below runs only once the interstitial pool grants a slot,
                        // so a second STATIC fetch waits while the first still holds its
                        // Completion.
                        final SettableFuture<Completion> poolFuture = interstitialPool.acquire();
                        poolFuture.addListener(new Runnable() {
                            @Override
                            public void run() {
                                // A second slot is taken from the rewarded video pool for as long
                                // as the fetch runs.
                                holdRewardedVideoSlot(result);

                                // A fresh Completion is the default when the pool future yields
                                // none, so the callbacks below always have an object to complete.
                                final Completion completion = Futures.getOrDefault(poolFuture, new Completion());
                                final SettableFuture<FetchResult> future = SettableFuture.create();
                                // The outcome reaches the adapter through the
                                // AdRequestCallbackImpl attached on the next line, which sets
                                // future and completes the pool slot on failure.
                                InterstitialRequester requester = InterstitialRequester.create(new RequestCallback() {
                                    @Override
                                    public void onAdAvailable(Intent intent) { }

                                    @Override
                                    public void onAdNotAvailable(AdFormat adFormat) { }

                                    @Override
                                    public void onRequestError(RequestError requestError) { }
                                });
                                requester.withCallback(new AdRequestCallbackImpl(completion, future));
                                requester.request(adContext.context);
                                // Copies the requester's outcome into the result that the caller
                                // already holds; that same result also releases the rewarded video
                                // slot.
                                Futures.forward(future, result, executor);
                            }
                        }, mainExecutor);
                        break;
                    }
                    case INCENTIVIZED: {
                        // Incentivized fetches queue on their own pool, separate from
                        // interstitials, and also take a slot from the shared rewarded video pool.
                        final SettableFuture<Completion> poolFuture = incentivizedPool.acquire();
                        poolFuture.addListener(new Runnable() {
                            @Override
                            public void run() {
                                // As in the interstitial case, a rewarded video slot is held once
                                // granted and released when the fetch result completes.
                                holdRewardedVideoSlot(result);

                                final Completion completion = Futures.getOrDefault(poolFuture, new Completion());
                                final SettableFuture<FetchResult> future = SettableFuture.create();
                                final RewardedVideoRequester requester = RewardedVideoRequester.create(new RequestCallback() {
                                    @Override
                                    public void onAdAvailable(Intent intent) {
                                        Logger.debug(getClass() + " onAdAvailable");
                                        // On success the Completion stays open;
                                        // RewardedVideoCachedAd completes it when the video is
                                        // hidden or fails to show.
                                        future.set(new FetchResult(new RewardedVideoCachedAd(completion, intent)));
                                    }

                                    @Override
                                    public void onAdNotAvailable(AdFormat adFormat) {
                                        Logger.debug(getClass() + "onAdNotAvailable - " + adFormat);
                                        future.set(new FetchResult(new FetchError(FetchFailureReason.NO_FILL, "not available")));
                                        // Completing here releases the incentivized slot at once,
                                        // since no ad will be shown for this fetch.
                                        completion.complete();
                                    }

                                    @Override
                                    public void onRequestError(RequestError requestError) {
                                        Logger.debug(getClass() + "onRequestError - " + requestError.getDescription());
                                        future.set(new FetchResult(new FetchError(FetchFailureReason.INTERNAL, requestError.getDescription())));
                                        completion.complete();
                                    }
                                });
                                requester.request(adContext.context);
                                Futures.forward(future, result, executor);
                            }
                        }, mainExecutor);
                        break;
                    }
                    case OFFERWALL: {
                        // Offer wall fetches use a fresh Completion that no pool waits on, so they
                        // never queue behind other fetches.
                        final Completion completion = new Completion();
                        Logger.debug("FyberAdapter - fetchOfferWall");
                        final SettableFuture<FetchResult> future = SettableFuture.create();
                        OfferWallRequester.create(new RequestCallback() {

                            @Override
                            public void onAdAvailable(Intent intent) {
                                Logger.debug("FyberAdapter - fetchOfferWall - onAdAvailable");
                                // The SDK's intent is not started directly; OfferWallCachedAd
                                // copies its extras into a wrapper activity intent.
                                future.set(new FetchResult(new OfferWallCachedAd(intent, completion)));
                            }

                            @Override
                            public void onAdNotAvailable(AdFormat adFormat) {
                                Logger.debug("FyberAdapter - fetchOfferWall - onAdNotAvailable");
                                future.set(new FetchResult(new FetchError(FetchFailureReason.NO_FILL, "not available")));
                                completion.complete();
                            }

                            @Override
                            public void onRequestError(RequestError requestError) {
                                Logger.debug("FyberAdapter - fetchOfferWall - onRequestError");
                                future.set(new FetchResult(new FetchError(FetchFailureReason.INTERNAL, requestError.getDescription())));
                                completion.complete();
                            }
                        }).request(adContext.context);
                        Futures.forward(future, result, executor);
                        break;
                    }
                    default: {
                        // An unsupported creative type fails at once with CONFIGURATION_ERROR, and
                        // no pool slot is taken.
                        result.set(new FetchResult(new FetchError(FetchFailureReason.CONFIGURATION_ERROR, "not supported")));
                        break;
                    }
                }
            }
        }, mainExecutor);
        return result;
    }

    /**
     * Takes a rewarded video slot and ties it to the fetch result through completeWhenDone once
     * it is granted, which waits for an overlapping fetch to end.
     */
    private void holdRewardedVideoSlot(final SettableFuture<FetchResult> result) {
        // Called from inside the first pool's listener, so this acquire may wait for an
        // overlapping interstitial or incentivized fetch to release the shared slot.
        final SettableFuture<Completion> rewardedSlot = rewardedVideoPool.acquire();
        rewardedSlot.addListener(new Runnable() {
            @Override
            public void run() {
                // Falls back to a fresh Completion when the pool future yields none, so
                // completeWhenDone still has an object to run on.
                Completion poolReady = Futures.getOrDefault(rewardedSlot, new Completion());
                poolReady.completeWhenDone(result, executor);
            }
        }, executor);
    }

    /**
     * Turns interstitial requester callbacks into FetchResults; the Completion is completed here
     * only on failure, and on success it passes into InterstitialCachedAd.
     */
    private final class AdRequestCallbackImpl implements AdRequestCallback {
        private SettableFuture<FetchResult> fetchFuture;
        private final Completion completion;

        AdRequestCallbackImpl(Completion completion, SettableFuture<FetchResult> fetchFuture) {
            this.completion = completion;
            this.fetchFuture = fetchFuture;
        }

        @Override
        public void onAdAvailable(Ad ad) {
            Logger.debug(AdRequestCallbackImpl.class + " onAdAvailable");
            // The cast relies on this callback being attached only to an InterstitialRequester.
            fetchFuture.set(new FetchResult(new InterstitialCachedAd((InterstitialAd) ad, completion)));
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            // The future is set before the Completion, so the caller sees the no-fill result even
            // when completing the slot lets another fetch start.
            fetchFuture.set(new FetchResult(new FetchError(FetchFailureReason.NO_FILL, "no fill")));
            Logger.debug(AdRequestCallbackImpl.class + "onAdNotAvailable - " + adFormat);
            completion.complete();
        }

        @Override
        public void onRequestError(RequestError requestError) {
            fetchFuture.set(new FetchResult(new FetchError(FetchFailureReason.INTERNAL, requestError.getDescription())));
            Logger.debug(AdRequestCallbackImpl.class + "onRequestError - " + requestError.getDescription());
            completion.complete();
        }
    }

    public final class OfferWallCachedAd implements FullscreenAdapter {
        final Completion completion;
        final AdResult result;
        private final Intent offerWallIntent;

        OfferWallCachedAd(Intent intent, Completion completion) {
            result = new AdResult();
            // The ad opens through the wrapper activity, which reports show, failure and hide to
            // the status listener; the SDK's extras are copied over only when present, so a bare
            // intent still works.
            offerWallIntent = new Intent(adContext.context, FyberOfferWallWrapperActivity.class);
            if (intent.getExtras() != null) {
                offerWallIntent.putExtras(intent.getExtras());
            }
            this.completion = completion;
        }

        @Override
        public AdResult show(AdRequestArgs options, AdContext adContext, AdShowOptions showOptions) {
            Logger.debug("FyberOfferWallCachedAd - show");
            // Registered statically just before each show. onShow records success, while
            // onFailedToShow and onHide complete the Completion, so the wall's lifetime ends on
            // either.
            FyberOfferWallWrapperActivity.setStatusListener(new FyberOfferWallWrapperActivity.StatusListener() {
                @Override
                public void onShow() {
                    result.events.set(new AdEvent());
                }

                @Override
                public void onFailedToShow() {
                    result.events.set(new AdEvent("failed to show", FetchFailureReason.UNKNOWN));
                    completion.complete();
                }

                @Override
                public void onHide() {
                    result.dismissed.set(true);
                    completion.complete();
                }
            });

            OfferWall.OfferWallOptions offerWallOptions = options.offerWallOptions;
            Logger.debug("FyberOfferWallCachedAd - show - offerWallOptions: " + offerWallOptions);
            if (offerWallOptions != null) {
                // closeOnRedirect is passed to the wrapper activity through an extra; with no
                // options, that extra is not set.
                offerWallIntent.putExtra("EXTRA_SHOULD_CLOSE_ON_REDIRECT_KEY", offerWallOptions.closeOnRedirect);
            }

            // Started from the caller's activity; the events and dismissed fields of the returned
            // result are filled later by the status listener.
            options.activity.startActivity(offerWallIntent);
            return result;
        }

        @Override
        public void setListener(FullscreenAdListener listener) {}
    }

    /**
     * Receives its own status callbacks from the wrapper activity, so onShow, onHide,
     * onFailedToShow, onComplete and onIncomplete all write into the single showResult.
     */
    public final class RewardedVideoCachedAd implements FullscreenAdapter, FyberRewardedWrapperActivity.StatusListener {
        final Completion completion;
        final Intent showIntent;

        final AdResult showResult = new AdResult();

        RewardedVideoCachedAd(Completion completion, Intent intent) {
            this.completion = completion;

            // The SDK's extras, when present, are moved onto a wrapper activity intent so the
            // video's status comes back through this class.
            Intent showIntent = new Intent(adContext.context, FyberRewardedWrapperActivity.class);
            Bundle extras = intent.getExtras();
            if (extras != null) {
                showIntent.putExtras(extras);
            }

            this.showIntent = showIntent;
        }

        @Override
        public void setListener(FullscreenAdListener listener) {

        }

        @Override
        public AdResult show(AdRequestArgs options, AdContext adContext, AdShowOptions showOptions) {
            // Registers this ad before starting the activity so no status callback arrives before
            // a listener is set; the activity starts from the adapter's context, not
            // options.activity.
            FyberRewardedWrapperActivity.setStatusListener(this);
            FyberAdapter.this.adContext.context.startActivity(showIntent);
            return showResult;
        }

        @Override
        public void onShow() {
            showResult.events.set(new AdEvent());
        }

        @Override
        public void onHide() {
            showResult.dismissed.set(true);
            // Hiding ends the ad's lifetime and frees the pool slot for the next incentivized
            // fetch.
            completion.complete();
        }

        @Override
        public void onFailedToShow() {
            showResult.events.set(new AdEvent("show failed", FetchFailureReason.INTERNAL));
            completion.complete();
        }

        @Override
        public void onComplete() {
            // completed records whether the reward was earned: onComplete sets it true and
            // onIncomplete sets it false, whichever arrives.
            showResult.completed.set(true);
        }

        @Override
        public void onIncomplete() {
            showResult.completed.set(false);
        }
    }

    public final class InterstitialCachedAd implements InterstitialAdListener, FullscreenAdapter {
        public boolean dismissed = false;
        final InterstitialAd ad;
        final AdResult result;
        private final Completion completion;

        InterstitialCachedAd(InterstitialAd ad, Completion completion) {
            result = new AdResult();
            this.ad = ad;
            this.completion = completion;
        }

        @Override
        public void setListener(FullscreenAdapter.FullscreenAdListener listener) {

        }

        @Override
        public AdResult show(AdRequestArgs options, AdContext adContext, AdShowOptions showOptions) {
            // This object is attached as the SDK listener, so shown, clicked, error and closed
            // events land in result.
            ad.withListener(this).start(options.activity);
            return result;
        }

        @Override
        public void onAdShown(InterstitialAd ad) {
            result.events.set(new AdEvent());
        }

        @Override
        public void onAdClicked(InterstitialAd ad) {
            result.clicked.set(true);
        }

        @Override
        public void onAdError(InterstitialAd ad, String error) {
            // With dismissed set, an error is reported as a dismissal instead of a failure event;
            // otherwise the error text becomes an INTERNAL failure. Either way the Completion is
            // completed.
            if (dismissed) {
                result.dismissed.set(true);
            } else {
                result.events.set(new AdEvent(error, FetchFailureReason.INTERNAL));
            }
            completion.complete();
        }

        @Override
        public void onAdClosed(InterstitialAd ad, InterstitialAdCloseReason closeReason) {
            // Closing for any reason counts as a dismissal and releases the interstitial slot.
            result.dismissed.set(true);
            completion.complete();
        }
    }

    public void requestVirtualCurrency(final OfferWall.VirtualCurrencyCallback callback, final String currencyId) {
        // Waits on the same start delay as fetches, so a balance query made right after onStart
        // goes out only once initFuture is set.
        initFuture.addListener(new Runnable() {
            @Override
            public void run() {
                VirtualCurrencyRequester requester = VirtualCurrencyRequester.create(new VirtualCurrencyCallbackAdapter(callback));
                (currencyId != null ? requester.forCurrencyId(currencyId) : requester).request(adContext.context);
            }
        }, executor);
    }

    /**
     * Converts SDK currency results and errors into the OfferWall types the caller's callback
     * expects.
     */
    private static final class VirtualCurrencyCallbackAdapter implements VirtualCurrencyCallback {
        private final OfferWall.VirtualCurrencyCallback callback;

        VirtualCurrencyCallbackAdapter(OfferWall.VirtualCurrencyCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(VirtualCurrencyResponse virtualCurrencyResponse) {
            OfferWall.VirtualCurrencyResponse adaptedResponse = new OfferWall.VirtualCurrencyResponse(
                    virtualCurrencyResponse.getLatestTransactionId(),
                    virtualCurrencyResponse.getCurrencyId(),
                    virtualCurrencyResponse.getCurrencyName(),
                    virtualCurrencyResponse.getDeltaOfCoins()
            );
            callback.onSuccess(adaptedResponse);
        }

        @Override
        public void onError(VirtualCurrencyErrorResponse virtualCurrencyErrorResponse) {
            OfferWall.VirtualCurrencyErrorResponse.ErrorType errorType;
            // Three SDK error kinds map by name to the OfferWall error types; any other kind
            // becomes ERROR_OTHER.
            switch (virtualCurrencyErrorResponse.getError()) {
                case ERROR_INVALID_RESPONSE:
                    errorType = OfferWall.VirtualCurrencyErrorResponse.ErrorType.ERROR_INVALID_RESPONSE;
                    break;
                case ERROR_INVALID_RESPONSE_SIGNATURE:
                    errorType = OfferWall.VirtualCurrencyErrorResponse.ErrorType.ERROR_INVALID_RESPONSE_SIGNATURE;
                    break;
                case SERVER_RETURNED_ERROR:
                    errorType = OfferWall.VirtualCurrencyErrorResponse.ErrorType.SERVER_RETURNED_ERROR;
                    break;
                default:
                    errorType = OfferWall.VirtualCurrencyErrorResponse.ErrorType.ERROR_OTHER;
                    break;
            }
            OfferWall.VirtualCurrencyErrorResponse adaptedResponse = new OfferWall.VirtualCurrencyErrorResponse(errorType,
                    virtualCurrencyErrorResponse.getErrorCode(), virtualCurrencyErrorResponse.getErrorMessage());
            callback.onError(adaptedResponse);
        }

        @Override
        public void onRequestError(RequestError requestError) {
            // Request errors carry no error code, so the RequestError's string form fills the code
            // slot and its description becomes the message.
            callback.onError(new OfferWall.VirtualCurrencyErrorResponse(
                    OfferWall.VirtualCurrencyErrorResponse.ErrorType.ERROR_BAD_REQUEST,
                    requestError.toString(),
                    requestError.getDescription())
            );
        }
    }

    @Override
    public void setGdprConsent(int gdprConsent) {
        Logger.debug(String.format(Locale.ENGLISH, "Fyber SDK v%s called with gdprConsent = %s",
            Fyber.RELEASE_VERSION_STRING, gdprConsent));
        // The version check runs on the first call only and is kept for every later call.
        if (null == gdprSupported) {
            gdprSupported = new AtomicBoolean(Utils.isVersionAtLeast(Fyber.RELEASE_VERSION_STRING, "8.21.0"));
        }
        if (gdprSupported.get()) {
            // -1 means the consent is unknown, 1 means it was given
            if (gdprConsent != -1) {
                // Example: gdprConsent 1 passes true and 0 passes false, while -1 is skipped and
                // leaves the SDK's stored consent unchanged.
                User.setGdprConsent(gdprConsent == 1, adContext.context);
            }
        } else {
            // With an SDK below the required version, the consent value is only logged and never
            // reaches the SDK.
            Logger.warn(String.format(Locale.ENGLISH, "This version of Fyber SDK - v%s - is not " +
                "supporting GDPR yet.\nPlease update to 8.21.+", Fyber.RELEASE_VERSION_STRING));
        }
    }

    @Override
    public void initialize() {
        // Both values are read here and first used in onStart, which relies on initialize having
        // run.
        appId = config.getString("app_id");
        securityToken = config.getString("security_token");

        setStatus("initialized");
        // All three pools share the adapter's executor; until this line runs they are null, and
        // fetchAd would fail on them.
        interstitialPool = new AdPool(executor);
        incentivizedPool = new AdPool(executor);
        rewardedVideoPool = new AdPool(executor);
    }

    @Override
    public String getName() {
        return "Fyber Exchange";
    }

    @Override
    public String getNetworkId() {
        return "fyber_exchange";
    }

    @Override
    public boolean isCachingSupported() {
        // Always false: fetches are not done ahead of time.
        return false;
    }
}
