// Stand-in for AndEngine (GLES2-AnchorCenter): a particle's acceleration; kept, not simulated.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    public AccelerationParticleInitializer(float pAccelerationX, float pAccelerationY) {
    }
}
