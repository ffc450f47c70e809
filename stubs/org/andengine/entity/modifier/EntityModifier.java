// Stand-in for AndEngine (GLES2-AnchorCenter): a modifier that runs for a duration and tells its listener when it starts and finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
    protected float mDuration;
    private float mSecondsElapsed;
    private boolean mStarted, mFinished;
    private final IEntityModifierListener mListener;

    protected EntityModifier(float pDuration, IEntityModifierListener pListener) {
        mDuration = pDuration;
        mListener = pListener;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            if (mListener != null) {
                mListener.onModifierStarted(this, pItem);
            }
        }
        float remaining = mDuration - mSecondsElapsed;
        float used = Math.min(pSecondsElapsed, remaining);
        mSecondsElapsed = used == remaining ? mDuration : mSecondsElapsed + used;
        onManagedUpdate(pItem, mDuration == 0 ? 1 : mSecondsElapsed / mDuration);
        if (mSecondsElapsed >= mDuration) {
            mFinished = true;
            if (mListener != null) {
                mListener.onModifierFinished(this, pItem);
            }
        }
        return used;
    }

    /** Applies the state at pPercentageDone (0 to 1) of the duration. */
    protected abstract void onManagedUpdate(IEntity pItem, float pPercentageDone);

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
        mStarted = false;
        mFinished = false;
    }
}
