// Stand-in for AndEngine (GLES2-AnchorCenter): where particles would start; no particle is simulated here.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {
    private final float mCenterX, mCenterY;

    public PointParticleEmitter(float pCenterX, float pCenterY) {
        mCenterX = pCenterX;
        mCenterY = pCenterY;
    }
}
