// Stand-in for AndEngine (GLES2-AnchorCenter): changes a particle over its life.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public interface IParticleModifier<T extends IEntity> {
}
