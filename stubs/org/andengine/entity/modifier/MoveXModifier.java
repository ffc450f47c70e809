// Stand-in for AndEngine (GLES2-AnchorCenter): changes an entity's x over time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends SingleValueSpanEntityModifier {
    public MoveXModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration, pFrom, pTo, null, null);
    }

    public MoveXModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, null, pEaseFunction);
    }

    public void reset(float pDuration, float pFrom, float pTo) {
        mDuration = pDuration;
        mFromValue = pFrom;
        mToValue = pTo;
        reset();
    }

    @Override
    protected void onSetValue(IEntity pItem, float pValue) {
        pItem.setX(pValue);
    }
}
