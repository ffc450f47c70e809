// Stand-in for AndEngine (GLES2-AnchorCenter): a drag reports its start, each move since the last event, and its end.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ScrollDetector {
    public interface IScrollDetectorListener {
        void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
        void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
        void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
    }

    private final IScrollDetectorListener mScrollDetectorListener;
    private boolean mScrolling;
    private float mLastX, mLastY;

    public ScrollDetector(IScrollDetectorListener pScrollDetectorListener) {
        mScrollDetectorListener = pScrollDetectorListener;
    }

    public boolean onTouchEvent(TouchEvent pTouchEvent) {
        float x = getX(pTouchEvent);
        float y = getY(pTouchEvent);
        float distanceX = x - mLastX;
        float distanceY = y - mLastY;
        int pointerID = pTouchEvent.getPointerID();
        if (pTouchEvent.isActionDown()) {
            mScrolling = false;
        } else if (pTouchEvent.isActionMove()) {
            if (!mScrolling) {
                mScrolling = true;
                mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
            }
            mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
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
