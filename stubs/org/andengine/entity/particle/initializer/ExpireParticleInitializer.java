// Stand-in for AndEngine (GLES2-AnchorCenter): a particle's lifetime; kept, not simulated.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    public ExpireParticleInitializer(float pLifeTime) {
    }
}
