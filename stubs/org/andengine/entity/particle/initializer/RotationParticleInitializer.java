// Stand-in for AndEngine (GLES2-AnchorCenter): a particle's starting rotation; kept, not simulated.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    public RotationParticleInitializer(float pMinRotation, float pMaxRotation) {
    }
}
