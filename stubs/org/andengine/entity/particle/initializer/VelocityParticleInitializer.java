// Stand-in for AndEngine (GLES2-AnchorCenter): a particle's starting velocity; kept, not simulated.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    public VelocityParticleInitializer(float pVelocityMinX, float pVelocityMaxX, float pVelocityMinY, float pVelocityMaxY) {
    }
}
