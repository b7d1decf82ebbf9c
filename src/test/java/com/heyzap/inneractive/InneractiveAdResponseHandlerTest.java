/*
 * Tests InneractiveAdResponseHandler by feeding onResponse a built reply: an ad with format,
 * markup, size and pmn data, plus an auction id and score, and optional headers. handle waits for
 * the downstream future to receive the handler itself. load and failure then read its result
 * future. expiredAfter advances the main looper to see whether the loaded response has reported
 * expiry. Each call makes a new handler, so requestParams always belong to the last reply.
 */
package com.heyzap.inneractive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fyber.inneractive.sdk.b.b_2;
import com.fyber.inneractive.sdk.f.a_2;
import com.heyzap.common.concurrency.SettableFuture;
import com.heyzap.internal.AdSdkContext;
import com.heyzap.internal.Constants.CreativeType;
import com.heyzap.sdk.ads.ExchangeAdResponseInneractive;
import com.heyzap.sdk.ads.ExchangeAdResponseInneractiveUnitController;
import com.heyzap.sdk.ads.ExchangeAdResponseProgrammatic;

import java.time.Duration;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InneractiveAdResponseHandlerTest {
    /**
     * A minimal VAST document with one media file, used with format 3.
     */
    static final String VAST = "<VAST><MediaFile>v.mp4</MediaFile></VAST>";
    InneractiveAdResponseHandler handler;

    AdResponseHandler<ExchangeAdResponseInneractive> handle(int format, String markup,
            EnumSet<CreativeType> types, Header... headers) throws Exception {
        JSONObject ad = new JSONObject().put("format", format).put("markup", markup)
                .put("height", 480).put("width", 320).put("pmn", "{\"network\":\"n\"}");
        JSONObject body = new JSONObject().put("ad", ad)
                .put("auction", new JSONObject().put("id", "a1").put("score", "2"));
        // The 5-second wait makes a handler that never completes fail with a timeout instead of
        // hanging.
        SettableFuture<AdResponseHandler<ExchangeAdResponseInneractive>> downstream = SettableFuture.create();
        handler = new InneractiveAdResponseHandler(downstream, Executors.newSingleThreadExecutor(),
                new AdSdkContext(RuntimeEnvironment.getApplication()), types, "ia", new AdRequest(), 0);
        handler.onResponse(headers, body);
        AdResponseHandler<ExchangeAdResponseInneractive> done = downstream.get(5, TimeUnit.SECONDS);
        assertSame(handler, done);
        return done;
    }

    ExchangeAdResponseInneractive load(int format, String markup, Header... headers) throws Exception {
        // Only STATIC is allowed here. result.get blocks until loading ends and wraps any failure
        // in an ExecutionException.
        return handle(format, markup, EnumSet.of(CreativeType.STATIC), headers).result.get();
    }

    Throwable failure(int format, String markup, EnumSet<CreativeType> types) throws Exception {
        try {
            handle(format, markup, types).result.get();
            // AssertionError is not an ExecutionException, so a reply that loads escapes the catch
            // and fails the test.
            throw new AssertionError("no failure");
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    /** Whether the response has reported its expiry once the main looper is seconds further. */
    static boolean expiredAfter(ExchangeAdResponseInneractive response, long seconds) {
        // An array lets the lambda set the flag. Each call installs a fresh listener.
        final boolean[] expired = {false};
        response.setOnExchangeAdExpiredListener(r -> expired[0] = true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return expired[0];
    }

    @Test
    public void programmaticResponseSucceedsAtOnce() throws Exception {
        // Format 6 yields a programmatic response. It keeps the markup verbatim and parses the pmn
        // string into content data, so network reads "n".
        ExchangeAdResponseProgrammatic response = (ExchangeAdResponseProgrammatic) load(6, "{\"id\":\"b\"}");
        assertEquals("{\"id\":\"b\"}", response.getAdMarkup());
        assertEquals("n", response.getContent().data.getString("network"));
    }

    @Test
    public void vastLoadsAndExpiresAfterTheDefaultAdTimeout() throws Exception {
        ExchangeAdResponseInneractive response = load(3, VAST);
        assertTrue(response instanceof ExchangeAdResponseInneractiveUnitController);
        // Without an AD_TIMEOUT header, the response is unexpired at 1799 s and expired one second
        // later, at 1800 s in all.
        assertFalse(expiredAfter(response, 1799));
        assertTrue(expiredAfter(response, 1));
    }

    @Test
    public void mraidWithNonNumberTimeoutNeverExpires() throws Exception {
        // A timeout header that is not a number leaves no expiry, even after 86400 s.
        ExchangeAdResponseInneractive response = load(1, "<div>ad</div>",
                new BasicHeader(a_2.AD_TIMEOUT.s, "soon"));
        assertTrue(response instanceof ExchangeAdResponseInneractiveUnitController);
        assertFalse(expiredAfter(response, 86400));
    }

    @Test
    public void failuresAreReported() throws Exception {
        EnumSet<CreativeType> video = EnumSet.of(CreativeType.VIDEO);
        // Each failure case changes one input: no creative types, blank markup, non-VAST markup
        // for format 3, no loader, and no markup key.
        assertEquals("Missing content type or ad type",
                failure(1, "<div/>", EnumSet.noneOf(CreativeType.class)).getMessage());
        assertEquals("Response validation failed!", failure(1, " ", video).getMessage());
        assertEquals("Failed to parse ad content", failure(3, "<div/>", video).getMessage());

        // The static field is swapped for an instance whose b returns null. It is restored in
        // finally so later tests get the original.
        b_2.a_2 factory = b_2.a_2.a;
        b_2.a_2.a = new b_2.a_2() {
            @Override
            public com.fyber.inneractive.sdk.d.a_2 b(com.fyber.inneractive.sdk.i.b_2 type) {
                return null;
            }
        };
        try {
            assertTrue(failure(1, "<div/>", video) instanceof UnsupportedAdTypeException);
        } finally {
            b_2.a_2.a = factory;
        }
        // JSONObject.put with a null value removes the key, so the ad has no markup field and
        // parsing fails with a JSONException.
        assertTrue(failure(1, null, video) instanceof JSONException);
    }

    @Test
    public void placeholderParametersFollowTheCreativeType() throws Exception {
        // For VIDEO, the request parameters get video placeholders, and SESSION_ID falls back to
        // dummy_session_id when there is no header.
        handle(3, VAST, EnumSet.of(CreativeType.VIDEO));
        Map<String, String> params = handler.requestParams;
        assertEquals("<VIDEO_AD_UNIT_ID>", params.get(a_2.CONTENT_ID.s));
        assertEquals("video", params.get(a_2.AD_UNIT_TYPE.s));
        assertEquals("dummy_session_id", params.get(a_2.SESSION_ID.s));
        assertEquals("2", params.get(a_2.RETURNED_AD_TYPE.s));

        handle(1, "<div/>", EnumSet.of(CreativeType.STATIC));
        assertEquals("<DISPLAY_AD_UNIT_ID>", handler.requestParams.get(a_2.AD_UNIT_ID.s));

        // With INCENTIVIZED and BANNER together, the rewarded values are chosen over the banner
        // ones, and no PUBLISHER_ID is sent.
        handle(3, VAST, EnumSet.of(CreativeType.INCENTIVIZED, CreativeType.BANNER),
                new BasicHeader(a_2.SESSION_ID.s, "s1"));
        params = handler.requestParams;
        assertEquals("<REWARDED_AD_UNIT_ID>", params.get(a_2.AD_UNIT_ID.s));
        assertEquals("rewarded", params.get(a_2.AD_UNIT_DISPLAY_TYPE.s));
        assertFalse(params.containsKey(a_2.PUBLISHER_ID.s));

        handle(1, "<div/>", EnumSet.of(CreativeType.BANNER));
        assertEquals("banner", handler.requestParams.get(a_2.AD_UNIT_DISPLAY_TYPE.s));
        // Banner alone sets the display type to banner and leaves CONTENT_ID unset.
        assertNull(handler.requestParams.get(a_2.CONTENT_ID.s));
    }
}
