// Stand-in for AndEngine (GLES2-AnchorCenter): a particle's starting colour; kept, not simulated.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ColorParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    public ColorParticleInitializer(float pRed, float pGreen, float pBlue) {
    }
}
