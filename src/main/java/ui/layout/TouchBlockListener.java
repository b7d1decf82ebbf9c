/*
 * Touch listener that returns holder.touchBlocked, so while that flag is true, touches on the view
 * are consumed.
 */
package ui.layout;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener {

    final LayoutHolder holder;

    TouchBlockListener(LayoutHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return holder.touchBlocked;
    }
}
