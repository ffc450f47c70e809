// Stand-in for AndEngine (GLES2-AnchorCenter): a particle system, kept on an Entity with its initializers and modifiers; no particle is simulated, as that is the renderer's effect.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedPseudoSpriteParticleSystem extends Entity {
    private final PointParticleEmitter mParticleEmitter;
    private final ArrayList<IParticleInitializer<Entity>> mParticleInitializers = new ArrayList<>();
    private final ArrayList<IParticleModifier<Entity>> mParticleModifiers = new ArrayList<>();

    /**
     * Only the emitter is kept. AndEngine spawns particles at a rate between the two bounds, up to
     * the maximum.
     */
    public BatchedPseudoSpriteParticleSystem(PointParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum,
            int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        mParticleEmitter = pParticleEmitter;
    }

    /**
     * Ignored here, whereas AndEngine draws particles with this blend function.
     */
    public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
    }

    public void addParticleInitializer(IParticleInitializer<Entity> pParticleInitializer) {
        mParticleInitializers.add(pParticleInitializer);
    }

    public void addParticleModifier(IParticleModifier<Entity> pParticleModifier) {
        mParticleModifiers.add(pParticleModifier);
    }
}
