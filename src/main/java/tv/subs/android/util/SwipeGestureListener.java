package tv.subs.android.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a fling into one of four directions by its larger axis and hands it to handleDirection,
 * which passes it on to onSwipe unless a subclass overrides it.
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    public enum SwipeDirection {
        up, down, left, right
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        return handleDirection(getDirection(e2.getX() - e1.getX(), e2.getY() - e1.getY()));
    }

    public boolean handleDirection(SwipeDirection direction) {
        return onSwipe(direction);
    }

    public boolean onSwipe(SwipeDirection direction) {
        return false;
    }

    private static SwipeDirection getDirection(float dx, float dy) {
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? SwipeDirection.right : SwipeDirection.left;
        }
        return dy > 0 ? SwipeDirection.down : SwipeDirection.up;
    }
}
