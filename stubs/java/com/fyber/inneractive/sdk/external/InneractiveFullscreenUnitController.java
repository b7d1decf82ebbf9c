package com.fyber.inneractive.sdk.external;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Inneractive SDK's fullscreen unit controller: show lays the ad over the
 * activity's content and reports the impression; a tap on the ad reports a click, its Close button
 * (the ad view's first child) dismisses it. Attached video content plays while it shows.
 */
public class InneractiveFullscreenUnitController extends InneractiveUnitController {
    private final InneractiveAdSpot spot = new InneractiveAdSpot();
    private final List<InneractiveFullscreenVideoContentController> contentControllers = new ArrayList<>();
    private InneractiveFullscreenAdEventsListener listener;
    private FrameLayout adView;

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        this.listener = listener;
    }

    public void addContentController(InneractiveFullscreenVideoContentController controller) {
        contentControllers.add(controller);
    }

    /**
     * Unlike the SDK, which shows the ad in its own fullscreen activity, this stub lays a bare
     * FrameLayout over the caller's content and never renders any ad markup.
     */
    public void show(Activity activity) {
        adView = new FrameLayout(activity);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdClicked(spot);
            }
        });
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
                listener.onAdDismissed(spot);
            }
        });
        adView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdImpression(spot);
        for (InneractiveFullscreenVideoContentController controller : contentControllers) {
            controller.play();
        }
    }

    public void destroy() {
        close();
        listener = null;
    }

    private void close() {
        for (InneractiveFullscreenVideoContentController controller : contentControllers) {
            controller.stop();
        }
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
    }
}
