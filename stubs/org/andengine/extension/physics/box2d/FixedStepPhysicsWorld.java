// Stand-in for AndEngine (GLES2-AnchorCenter): a physics world that steps in fixed steps, keeping the rest of the time for later.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
    private final float mTimeStep;
    private float mSecondsElapsedAccumulator;

    public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
        super(pGravity, pAllowSleep);
        mTimeStep = 1f / pStepsPerSecond;
    }

    @Override
    protected void step(float pSecondsElapsed) {
        mSecondsElapsedAccumulator += pSecondsElapsed;
        while (mSecondsElapsedAccumulator >= mTimeStep) {
            mWorld.step(mTimeStep, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
            mSecondsElapsedAccumulator -= mTimeStep;
        }
    }
}
