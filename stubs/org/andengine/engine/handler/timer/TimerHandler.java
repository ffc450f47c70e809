// Stand-in for AndEngine (GLES2-AnchorCenter): calls back once its time has passed, and again each time with autoReset.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float mTimerSeconds;
    private final boolean mAutoReset;
    private final ITimerCallback mTimerCallback;
    private float mSecondsElapsed;
    private boolean mTimerCallbackTriggered;

    public TimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
        this(pTimerSeconds, false, pTimerCallback);
    }

    public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
        mTimerSeconds = pTimerSeconds;
        mAutoReset = pAutoReset;
        mTimerCallback = pTimerCallback;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (mTimerCallbackTriggered) {
            return;
        }
        mSecondsElapsed += pSecondsElapsed;
        while (!mTimerCallbackTriggered && mSecondsElapsed >= mTimerSeconds) {
            mSecondsElapsed -= mTimerSeconds;
            mTimerCallbackTriggered = !mAutoReset;
            mTimerCallback.onTimePassed(this);
        }
    }

    public void reset() {
        mSecondsElapsed = 0;
        mTimerCallbackTriggered = false;
    }
}
