// Stand-in for AndEngine (GLES2-AnchorCenter): a background of layers that scroll at their own factors; kept, not drawn.
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public class ParallaxBackground extends Background {
    private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<>();

    public ParallaxBackground(float pRed, float pGreen, float pBlue) {
        super(pRed, pGreen, pBlue);
    }

    public void attachParallaxEntity(ParallaxEntity pParallaxEntity) {
        mParallaxEntities.add(pParallaxEntity);
    }

    public static class ParallaxEntity {
        final float mParallaxFactor;
        final IEntity mEntity;

        public ParallaxEntity(float pParallaxFactor, IEntity pEntity) {
            mParallaxFactor = pParallaxFactor;
            mEntity = pEntity;
        }
    }
}
