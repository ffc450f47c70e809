// Stand-in for AndEngine (GLES2-AnchorCenter): a particle's scale over a span of its life; kept, not simulated.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ScaleParticleModifier<T extends IEntity> implements IParticleModifier<T> {
    public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
    }
}
