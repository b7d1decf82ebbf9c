package ui.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * A loading view: an indeterminate progress bar centred in its container, with side margins a
 * ratio of the container's width. While it is shown, touches on the container are swallowed.
 */
public class LayoutHolder {
    /** Share of the container's width given to each side margin. */
    static final float MARGIN_RATIO = 0.15f;

    final View view;
    final ViewGroup container;
    boolean touchBlocked;

    LayoutHolder(Builder builder) {
        this.container = builder.container;
        this.view = new ProgressBar(builder.context, null, builder.orientation == Orientation.HORIZONTAL
                ? android.R.attr.progressBarStyleHorizontal : android.R.attr.progressBarStyle);
        ((ProgressBar) view).setIndeterminate(true);
    }

    /** Adds the view to the container and blocks touches there. */
    void show() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(view, params);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new MarginLayoutListener(this, MARGIN_RATIO));
        touchBlocked = true;
        container.setOnTouchListener(new TouchBlockListener(this));
    }

    public enum Orientation {
        HORIZONTAL
    }

    public static class Builder {
        final Context context;
        Orientation orientation;
        ViewGroup container;

        public Builder(Context context) {
            this.context = context;
        }

        /** Sets the progress bar's orientation. */
        public Builder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        /** Sets the container the view is added to. */
        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        /** Builds the holder and shows its view. */
        public LayoutHolder show() {
            LayoutHolder holder = new LayoutHolder(this);
            holder.show();
            return holder;
        }
    }
}
