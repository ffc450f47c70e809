// Stand-in for AndEngine (GLES2-AnchorCenter): a drag reports its start, each move since the last event, and its end.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ScrollDetector {
    public interface IScrollDetectorListener {
        void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
        void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
        void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
    }

    private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

    private final IScrollDetectorListener mScrollDetectorListener;
    private boolean mScrolling;
    private float mLastX, mLastY;

    public ScrollDetector(IScrollDetectorListener pScrollDetectorListener) {
        mScrollDetectorListener = pScrollDetectorListener;
    }

    /**
     * A drag triggers once a move is more than 10 px from the last point: that move goes to
     * onScrollStarted alone, each later one to onScroll, with the distance since the last reported point.
     */
    public boolean onTouchEvent(TouchEvent pTouchEvent) {
        float x = getX(pTouchEvent);
        float y = getY(pTouchEvent);
        float distanceX = x - mLastX;
        float distanceY = y - mLastY;
        int pointerID = pTouchEvent.getPointerID();
        if (pTouchEvent.isActionDown()) {
            mScrolling = false;
        } else if (pTouchEvent.isActionMove()) {
            if (mScrolling) {
                mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
            } else if (Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
                mScrolling = true;
                mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
            } else {
                return true;
            }
        } else if (pTouchEvent.isActionUp() && mScrolling) {
            mScrolling = false;
            mScrollDetectorListener.onScrollFinished(this, pointerID, distanceX, distanceY);
        }
        mLastX = x;
        mLastY = y;
        return true;
    }

    protected float getX(TouchEvent pTouchEvent) {
        return pTouchEvent.getX();
    }

    protected float getY(TouchEvent pTouchEvent) {
        return pTouchEvent.getY();
    }
}
