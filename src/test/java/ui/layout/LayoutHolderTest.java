/*
 * Checks that a horizontal LayoutHolder placed in a container gets side margins from the
 * container's width once a global layout fires, and that the container swallows touches while
 * touchBlocked is set.
 */
package ui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutHolderTest {

    @Test
    public void sideMarginsFollowTheContainerWidthAndTouchesAreSwallowedWhileBlocked() {
        RelativeLayout container = new RelativeLayout(RuntimeEnvironment.getApplication());
        // Gives the container a width of 719, the value the expected margins are based on.
        container.layout(0, 0, 719, 100);
        LayoutHolder holder = new LayoutHolder.Builder(RuntimeEnvironment.getApplication())
                .setOrientation(LayoutHolder.Orientation.HORIZONTAL).setContainer(container).show();
        View view = container.getChildAt(0);
        // The margins are applied in a global layout listener, so the test fires one by hand
        // instead of waiting for a real layout pass.
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(107, params.leftMargin);
        assertEquals(107, params.rightMargin);
        assertEquals(0, params.topMargin);

        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertTrue(container.dispatchTouchEvent(down));
        holder.touchBlocked = false;
        // Once unblocked, dispatch returns false because nothing in this tree consumes the down
        // event.
        assertFalse(container.dispatchTouchEvent(down));
    }
}
