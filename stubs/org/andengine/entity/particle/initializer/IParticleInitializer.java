// Stand-in for AndEngine (GLES2-AnchorCenter): sets up a particle when it is born.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public interface IParticleInitializer<T extends IEntity> {
}
