// Stand-in for AndEngine (GLES2-AnchorCenter): a DOWN and its UP, close by in place and time, make a click.
package org.andengine.input.touch.detector;

import android.os.SystemClock;

import org.andengine.input.touch.TouchEvent;

public class ClickDetector {
    private static final long TRIGGER_CLICK_MAXIMUM_MILLISECONDS = 200;
    private static final float TRIGGER_CLICK_MAXIMUM_DISTANCE = 10;

    public interface IClickDetectorListener {
        void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY);
    }

    private final IClickDetectorListener mClickDetectorListener;
    private long mDownTime;
    private float mDownX, mDownY;

    public ClickDetector(IClickDetectorListener pClickDetectorListener) {
        mClickDetectorListener = pClickDetectorListener;
    }

    public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
        if (pSceneTouchEvent.isActionDown()) {
            mDownTime = SystemClock.uptimeMillis();
            mDownX = pSceneTouchEvent.getX();
            mDownY = pSceneTouchEvent.getY();
            return true;
        }
        // The distance check is this stub's own; AndEngine's ClickDetector tests only the time
        // from DOWN to UP.
        if (pSceneTouchEvent.isActionUp()
                && SystemClock.uptimeMillis() - mDownTime <= TRIGGER_CLICK_MAXIMUM_MILLISECONDS
                && Math.abs(pSceneTouchEvent.getX() - mDownX) <= TRIGGER_CLICK_MAXIMUM_DISTANCE
                && Math.abs(pSceneTouchEvent.getY() - mDownY) <= TRIGGER_CLICK_MAXIMUM_DISTANCE) {
            mClickDetectorListener.onClick(this, pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
            return true;
        }
        return false;
    }
}
