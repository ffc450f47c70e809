package com.sellevo.farts.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.sellevo.farts.manager.ResourcesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The train: a dynamic box body that the camera chases. The stick moves it only while it runs.
 */
public abstract class Player extends AnimatedSprite
{
    private static final long FRAME_DURATION = 100;
    private static final float JUMP_VELOCITY = 12;
    private static final float SPRING_VELOCITY = 20;

    private Body body;
    private boolean canRun = false;
    private boolean dead = false;
    private int footContacts = 0;

    public Player(float pX, float pY, VertexBufferObjectManager vbo, Camera camera, PhysicsWorld physicsWorld)
    {
        super(pX, pY, ResourcesManager.getInstance().player_region, vbo);
        createPhysics(physicsWorld);
        camera.setChaseEntity(this);
    }

    public abstract void onDie();

    private void createPhysics(PhysicsWorld physicsWorld)
    {
        body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyType.DynamicBody, PhysicsFactory.createFixtureDef(0, 0, 0));
        body.setUserData("player");
        body.setFixedRotation(true);

        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false)
        {
            @Override
            public void onUpdate(float pSecondsElapsed)
            {
                super.onUpdate(pSecondsElapsed);

                // Falling below the level's bottom ends the run, once.
                if (getY() < 0 && !dead)
                {
                    dead = true;
                    onDie();
                }
            }
        });
    }

    public void setRunning()
    {
        canRun = true;
        animate(FRAME_DURATION);
    }

    /** A centred stick sends (0, 0), which leaves the body to gravity, jumps and springs. */
    public void move(float vx, float vy)
    {
        if (canRun && (vx != 0 || vy != 0))
        {
            body.setLinearVelocity(vx, vy);
        }
    }

    public void jump()
    {
        if (footContacts < 1)
        {
            return;
        }
        body.setLinearVelocity(body.getLinearVelocity().x, JUMP_VELOCITY);
    }

    public void spring()
    {
        body.setLinearVelocity(body.getLinearVelocity().x, SPRING_VELOCITY);
    }

    public void increaseFootContacts()
    {
        footContacts++;
    }

    public void decreaseFootContacts()
    {
        footContacts--;
    }

    /** The body stays where it is, so a stopped train neither falls on nor is pushed. */
    public void setStopRunning()
    {
        canRun = false;
        stopAnimation();
        body.setLinearVelocity(0, 0);
        body.setActive(false);
    }
}
