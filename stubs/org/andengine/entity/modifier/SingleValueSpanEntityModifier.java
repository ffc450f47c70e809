// Stand-in for AndEngine (GLES2-AnchorCenter): moves one value from 'from' to 'to' over the duration, through an ease curve when given.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends EntityModifier {
    protected float mFromValue, mToValue;
    private final IEaseFunction mEaseFunction;

    protected SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue,
            IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
        super(pDuration, pListener);
        mFromValue = pFromValue;
        mToValue = pToValue;
        mEaseFunction = pEaseFunction;
    }

    @Override
    protected void onManagedUpdate(IEntity pItem, float pPercentageDone) {
        float eased = mEaseFunction == null ? pPercentageDone : mEaseFunction.getPercentage(pPercentageDone, 1);
        onSetValue(pItem, mFromValue + (mToValue - mFromValue) * eased);
    }

    protected abstract void onSetValue(IEntity pItem, float pValue);
}
