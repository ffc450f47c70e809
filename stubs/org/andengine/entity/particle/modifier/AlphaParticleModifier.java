// Stand-in for AndEngine (GLES2-AnchorCenter): a particle's alpha over a span of its life; kept, not simulated.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {
    public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
    }
}
