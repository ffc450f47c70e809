// Stand-in for AndEngine (GLES2-AnchorCenter): waits for its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends EntityModifier {
    public DelayModifier(float pDuration) {
        super(pDuration, null);
    }

    @Override
    protected void onManagedUpdate(IEntity pItem, float pPercentageDone) {
    }
}
