// Stand-in for AndEngine (GLES2-AnchorCenter): a Box2D world that steps on each update and then puts the connected entities on their bodies.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
    protected static final int VELOCITY_ITERATIONS = 8;
    protected static final int POSITION_ITERATIONS = 8;

    protected final World mWorld;
    private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<>();

    public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) {
        mWorld = new World(pGravity, pAllowSleep);
    }

    public void setContactListener(ContactListener pContactListener) {
        mWorld.setContactListener(pContactListener);
    }

    public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectors.add(pPhysicsConnector);
    }

    public Body createBody(BodyDef pBodyDef) {
        return mWorld.createBody(pBodyDef);
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        step(pSecondsElapsed);
        for (PhysicsConnector physicsConnector : new ArrayList<>(mPhysicsConnectors)) {
            physicsConnector.onUpdate(pSecondsElapsed);
        }
    }

    protected void step(float pSecondsElapsed) {
        mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
    }
}
