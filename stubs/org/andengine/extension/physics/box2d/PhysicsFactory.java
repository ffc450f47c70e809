// Stand-in for AndEngine (GLES2-AnchorCenter): makes fixture definitions and bodies for entities.
package org.andengine.extension.physics.box2d;

import static org.andengine.extension.physics.box2d.PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public final class PhysicsFactory {
    private PhysicsFactory() {
    }

    public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        return fixtureDef;
    }

    /** A box of the entity's scaled size, at its centre in scene space. */
    public static Body createBoxBody(PhysicsWorld pPhysicsWorld, IEntity pEntity, BodyType pBodyType, FixtureDef pFixtureDef) {
        Entity entity = (Entity) pEntity;
        float[] centre = entity.convertLocalCoordinatesToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
        // The body's angle stays at 0 here, so the entity's rotation is ignored, whereas
        // AndEngine's createBoxBody sets the angle from the entity's rotation.
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set(centre[0] / PIXEL_TO_METER_RATIO_DEFAULT, centre[1] / PIXEL_TO_METER_RATIO_DEFAULT);
        Body body = pPhysicsWorld.createBody(bodyDef);
        PolygonShape box = new PolygonShape();
        box.setAsBox(entity.getWidth() * entity.getScaleX() / 2 / PIXEL_TO_METER_RATIO_DEFAULT,
                entity.getHeight() * entity.getScaleY() / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
        pFixtureDef.shape = box;
        body.createFixture(pFixtureDef);
        box.dispose();
        return body;
    }
}
