/*
 * One-shot layout listener. On the first global layout pass it unregisters itself and gives the
 * holder's view equal left and right margins, each a fraction of the container's current width.
 * Top and bottom margins are set to zero.
 */
package ui.layout;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class MarginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LayoutHolder holder;
    final float marginRatio;

    MarginLayoutListener(LayoutHolder holder, float marginRatio) {
        this.holder = holder;
        this.marginRatio = marginRatio;
    }

    @Override
    public void onGlobalLayout() {
        // deregister listener
        holder.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // get current layout params
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.view.getLayoutParams();

        // set new margins on layout params
        int margin = (int) (holder.container.getWidth() * marginRatio);
        params.setMargins(margin, 0, margin, 0);

        // update view
        holder.view.setLayoutParams(params);
    }
}
