/*
 * Connects the Vungle SDK to the mediation layer for interstitial, video and incentivized ads.
 * onInit reads the app id and placement ids and decides the ad units. onStart initializes Vungle,
 * creates one PlacementAd per placement id in the shared placements map, and completes the start
 * listener. fetch makes its returned future follow a placement's load future and asks Vungle to
 * load; LoadCallback settles that future, PlayCallback settles the placement's AdResult, and ended
 * or failed placements are swapped for fresh ones. fetch relies on onStart having succeeded,
 * because only that callback fills placements and creates loadCallback and playCallback.
 */
package com.heyzap.sdk.tapjoy;

import com.heyzap.common.concurrency.FutureUtils;
import com.heyzap.common.concurrency.SettableFuture;
import com.heyzap.common.lifecycle.AdEvent;
import com.heyzap.common.lifecycle.AdResult;
import com.heyzap.common.lifecycle.AdShowOptions;
import com.heyzap.common.lifecycle.FetchOptions;
import com.heyzap.common.lifecycle.StartStatus;
import com.heyzap.internal.Constants;
import com.heyzap.internal.Constants.AdUnit;
import com.heyzap.internal.Logger;
import com.heyzap.internal.Utils;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdapterConfig;
import com.heyzap.mediation.adapter.NetworkAdapter;
import com.heyzap.mediation.request.DisplayRequest;
import com.heyzap.sdk.ads.HeyzapAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VungleAdapter extends NetworkAdapter {
    private LoadCallback loadCallback;
    private PlayCallback playCallback;
    private String appId;
    private String videoPlacementId;
    private String incentivizedPlacementId;
    /**
     * Filled only by onInit, and getConfiguredAdUnits returns this same set rather than a copy.
     */
    private EnumSet<AdUnit> adUnits;
    /**
     * Keyed by placement id; the callbacks replace an entry with a new PlacementAd instead of
     * resetting it.
     */
    private final Map<String, PlacementAd> placements;

    /**
     * Built once Vungle has started and passed to every playAd call, unmuted and auto-rotating.
     */
    private AdConfig adConfig;
    // Consent requested before Vungle has started; -1 means none was requested.
    private int gdprConsent;

    public VungleAdapter() {
        this.adUnits = EnumSet.noneOf(AdUnit.class);
        this.placements = new HashMap<>(2);
        this.gdprConsent = -1;
    }

    @Override
    public final EnumSet<AdUnit> getConfiguredAdUnits() {
        return this.adUnits;
    }

    @Override
    protected final void onStart() {
        Vungle.init(this.appId, contextRef.activity.getApplicationContext(), new InitCallback() {
            public final void onSuccess() {
                // Replays the consent value that setGdprConsent kept before start; the initial -1
                // matches no case there, so nothing is sent.
                setGdprConsent(gdprConsent);
                adConfig = new AdConfig();
                adConfig.setMuted(false);
                adConfig.setAutoRotate(true);

                // Both entries exist before the callbacks are created and before STARTED is
                // reported, so any fetch after start finds its placement.
                placements.put(incentivizedPlacementId, new PlacementAd(incentivizedPlacementId, new AdResult(false)));
                placements.put(videoPlacementId, new PlacementAd(videoPlacementId, new AdResult(false)));
                loadCallback = new LoadCallback();
                playCallback = new PlayCallback();
                notifyEvent("initialized");
                // Completing the listener here is how this asynchronous start ends; onError below
                // fails it with Vungle's exception instead.
                listener.set(StartStatus.STARTED);
            }

            public final void onError(Throwable throwable) {
                Logger.error("Vungle failed to start: ", throwable);
                listener.setException(throwable);
            }

            // Auto-cache notices are ignored; ads are loaded only on request through fetch.
            public final void onAutoCacheAdAvailable(String placementId) {
            }
        });
    }

    @Override
    public final List<String> getPermissions() {
        return Arrays.asList("android.permission.ACCESS_NETWORK_STATE",
                "android.permission.INTERNET",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public final List<String> getActivities() {
        return Collections.singletonList("com.vungle.warren.ui.VungleActivity");
    }

    @Override
    public final Boolean isSdkAvailable() {
        return Utils.classExists("com.vungle.warren.Vungle");
    }

    @Override
    protected final SettableFuture<FetchResult> fetch(FetchOptions request) {
        SettableFuture<FetchResult> resultFuture = SettableFuture.create();
        Constants.CreativeType creativeType = request.creativeType;
        switch(creativeType) {
            case VIDEO:
                // The returned future takes the placement's load result, bounded by this.timeout;
                // a creative type other than these two falls through, and the returned future is
                // left unset here.
                FutureUtils.bind(this.getPlacement(this.videoPlacementId).result, resultFuture, this.timeout);
                Vungle.loadAd(this.videoPlacementId, this.loadCallback);
                break;
            case INCENTIVIZED:
                FutureUtils.bind(this.getPlacement(this.incentivizedPlacementId).result, resultFuture, this.timeout);
                Vungle.loadAd(this.incentivizedPlacementId, this.loadCallback);
        }

        return resultFuture;
    }

    @Override
    protected final boolean startsAsynchronously() {
        // Start is reported through the listener inside the Vungle init callback, not on return
        // from onStart.
        return true;
    }

    @Override
    public final EnumSet<AdUnit> getPossibleAdUnits() {
        return EnumSet.of(AdUnit.INTERSTITIAL, AdUnit.VIDEO, AdUnit.INCENTIVIZED);
    }

    private PlacementAd getPlacement(String placementId) {
        return this.placements.get(placementId);
    }

    @Override
    public final EnumSet<AdUnit> getAdUnitsForCreativeType(Constants.CreativeType creativeType) {
        // One Vungle video placement serves both interstitial and video units, while incentivized
        // has its own.
        switch (creativeType) {
            case VIDEO:
                return EnumSet.of(AdUnit.INTERSTITIAL, AdUnit.VIDEO);
            case INCENTIVIZED:
                return EnumSet.of(AdUnit.INCENTIVIZED);
            default:
                return EnumSet.noneOf(AdUnit.class);
        }
    }

    private final class PlayCallback implements PlayAdCallback {
        /**
         * Order matters: click and reward are reported first, then dismiss and audio end, and only
         * then is the placement replaced, so these sets reach the AdResult the caller holds.
         */
        public final void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            PlacementAd placement = getPlacement(placementId);
            if (wasCallToActionClicked) {
                notifyEvent("click");
                placement.ad.onClick.set(true);
            }

            // The reward outcome is sent only for the incentivized placement; the null check
            // covers a setup where it was never configured.
            if (incentivizedPlacementId != null && incentivizedPlacementId.equals(placementId)) {
                notifyEvent(wasSuccessfulView ? "incentivized_result_complete" : "incentivized_result_incomplete");
                placement.ad.onIncentivized.set(wasSuccessfulView);
            }

            notifyEvent("dismiss");
            notifyEvent("audio_finished");
            placement.ad.onAudioFinished.set(true);
            placement.ad.onDismiss.set(true);
            // A fresh placement is needed for the next load of this placement id.
            placements.put(placementId, new PlacementAd(placementId, new AdResult(false)));
        }

        public final void onAdStart(String placementId) {
            notifyEvent("show");
            notifyEvent("audio_starting");
            PlacementAd placement = getPlacement(placementId);
            // The SHOWN event goes to the AdResult that show returned for this placement.
            placement.ad.events.set(AdEvent.SHOWN);
        }

        public final void onError(String placementId, Throwable throwable) {
            notifyEvent("display_failed");
            // The failure carries the throwable's message; the placement is not replaced here.
            getPlacement(placementId).ad.events.set(new AdEvent(throwable.getLocalizedMessage()));
        }
    }

    private final class LoadCallback implements LoadAdCallback {
        public final void onAdLoad(String placementId) {
            // The FetchResult wraps the PlacementAd itself, so a later show on that result calls
            // PlacementAd.show and plays this placement.
            getPlacement(placementId).result.set(new FetchResult(getPlacement(placementId)));
            notifyEvent("available");
        }

        public final void onError(String placementId, Throwable throwable) {
            // The error fails the waiting fetch, and a fresh placement takes the next load, as
            // after an ad ends.
            if (getPlacement(placementId).result.setException(throwable)) {
                placements.put(placementId, new PlacementAd(placementId, new AdResult(false)));
            }
        }
    }

    /**
     * Holds one load result and one show result for a placement. It is replaced after each ad
     * ends or load fails, so a settled future is never reused for a later load.
     */
    private final class PlacementAd implements FullscreenAdapter {
        /**
         * Settled once, by LoadCallback, and bound to the future fetch returns.
         */
        final SettableFuture<FetchResult> result;
        private final String placementId;
        AdResult ad;

        PlacementAd(String placementId, AdResult ad) {
            this.result = SettableFuture.create();
            this.placementId = placementId;
            this.ad = ad;
            // Every AdResult made here gets a timeout of 60.
            ad.timeout = 60;
        }

        @Override
        public final AdResult show(DisplayRequest args, AdContext context, AdShowOptions options) {
            // The ad plays with the shared config, and results come back through playCallback
            // keyed by placement id, not through this object.
            Vungle.playAd(this.placementId, adConfig, playCallback);
            return this.ad;
        }

        @Override
        public final void setListener(FullscreenAdListener listener) {

        }
    }

    @Override
    public final String getMarketingName() {
        return "Vungle";
    }

    @Override
    public final String getMarketingVersion() {
        return "6.3.24";
    }

    @Override
    public final String getCanonicalName() {
        return "vungle";
    }

    @Override
    public final boolean isBuiltIn() {
        return false;
    }

    @Override
    public final void setGdprConsent(int consent) {
        // The version in the log message is the same literal that getMarketingVersion returns.
        Logger.debug(String.format(Locale.ENGLISH, "Vungle SDK v%s called with gdprConsent = %s", "6.3.24", consent));
        // Before start the value is only stored, and the onStart success callback replays it.
        if (!started.get()) {
            Logger.debug("Vungle does not support setting the GDPR consent before starting. Keeping it for after start...");
            gdprConsent = consent;
            return;
        }

        // Only 1 and 0 are mapped; any other value, such as -1, sends nothing to Vungle.
        switch (consent) {
            case 1:
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
                break;
            case 0:
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0");
                break;
        }
    }

    @Override
    public final void onInit() throws AdapterConfig.ConfigurationError {
        // A missing app_id fails configuration; each placement id enables its units only when
        // non-null and non-empty, so with only incentivized_placement_id set, adUnits becomes just
        // INCENTIVIZED.
        this.appId = configuration.getValue("app_id");
        if (this.appId == null) {
            throw new AdapterConfig.ConfigurationError("Vungle App ID not present.");
        } else {
            this.videoPlacementId = configuration.getValue("video_placement_id");
            this.incentivizedPlacementId = configuration.getValue("incentivized_placement_id");
            if (this.videoPlacementId != null && !this.videoPlacementId.isEmpty()) {
                this.adUnits.add(AdUnit.VIDEO);
                this.adUnits.add(AdUnit.INTERSTITIAL);
            }

            if (this.incentivizedPlacementId != null && !this.incentivizedPlacementId.isEmpty()) {
                this.adUnits.add(AdUnit.INCENTIVIZED);
            }

            // With neither placement id usable the adapter refuses to configure at all.
            if (this.adUnits.size() == 0) {
                throw new AdapterConfig.ConfigurationError("No Vungle Ad Units Configured!");
            } else {
                if (HeyzapAds.isThirdPartyVerboseLogging()) {
                    // These properties are set only when third-party verbose logging is on, and
                    // they raise the log level of the three Vungle log tags to VERBOSE.
                    System.setProperty("log.tag.Vungle", "VERBOSE");
                    System.setProperty("log.tag.VungleDevice", "VERBOSE");
                    System.setProperty("log.tag.VungleDebug", "VERBOSE");
                }

            }
        }
    }
}
