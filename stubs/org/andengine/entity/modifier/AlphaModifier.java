// Stand-in for AndEngine (GLES2-AnchorCenter): changes an entity's alpha over time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends SingleValueSpanEntityModifier {
    public AlphaModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration, pFrom, pTo, null, null);
    }

    @Override
    protected void onSetValue(IEntity pItem, float pValue) {
        pItem.setAlpha(pValue);
    }
}
