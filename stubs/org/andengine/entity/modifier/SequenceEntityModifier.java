// Stand-in for AndEngine (GLES2-AnchorCenter): runs its modifiers one after another; time left over by one goes on to the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mCurrentIndex;

    /**
     * An empty list is accepted here and is finished from the start, whereas AndEngine's
     * SequenceModifier throws an IllegalArgumentException.
     */
    public SequenceEntityModifier(IEntityModifier... pModifiers) {
        mModifiers = pModifiers;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        float left = pSecondsElapsed;
        while (mCurrentIndex < mModifiers.length) {
            left -= mModifiers[mCurrentIndex].onUpdate(left, pItem);
            if (!mModifiers[mCurrentIndex].isFinished()) {
                break;
            }
            mCurrentIndex++;
        }
        return pSecondsElapsed - left;
    }

    @Override
    public boolean isFinished() {
        return mCurrentIndex == mModifiers.length;
    }

    @Override
    public void reset() {
        mCurrentIndex = 0;
        for (IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
