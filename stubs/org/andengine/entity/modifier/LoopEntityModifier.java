// Stand-in for AndEngine (GLES2-AnchorCenter): restarts its modifier for ever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
    private final IEntityModifier mModifier;

    public LoopEntityModifier(IEntityModifier pModifier) {
        mModifier = pModifier;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        float left = pSecondsElapsed;
        do {
            float used = mModifier.onUpdate(left, pItem);
            left -= used;
            if (!mModifier.isFinished()) {
                break;
            }
            mModifier.reset();
            if (used == 0) {
                break;
            }
        } while (left > 0);
        return pSecondsElapsed;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void reset() {
        mModifier.reset();
    }
}
