// Stand-in for AndEngine (GLES2-AnchorCenter): the view onto the scene, with its HUD and the entity it chases.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public class Camera {
    private float mXMin, mXMax, mYMin, mYMax;
    private HUD mHUD;
    private IEntity mChaseEntity;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mXMin = pX;
        mXMax = pX + pWidth;
        mYMin = pY;
        mYMax = pY + pHeight;
    }

    public float getXMin() { return mXMin; }
    public float getYMin() { return mYMin; }
    public float getWidth() { return mXMax - mXMin; }
    public float getHeight() { return mYMax - mYMin; }
    public float getCenterX() { return (mXMin + mXMax) / 2; }
    public float getCenterY() { return (mYMin + mYMax) / 2; }

    public void setCenter(float pCenterX, float pCenterY) {
        float dX = pCenterX - getCenterX();
        float dY = pCenterY - getCenterY();
        mXMin += dX;
        mXMax += dX;
        mYMin += dY;
        mYMax += dY;
    }

    public void offsetCenter(float pX, float pY) {
        setCenter(getCenterX() + pX, getCenterY() + pY);
    }

    public HUD getHUD() { return mHUD; }
    public void setHUD(HUD pHUD) { mHUD = pHUD; }
    public void setChaseEntity(IEntity pChaseEntity) { mChaseEntity = pChaseEntity; }

    /** Centres on the chased entity, then updates the HUD. */
    public void onUpdate(float pSecondsElapsed) {
        if (mChaseEntity != null) {
            float[] centre = ((Entity) mChaseEntity).convertLocalCoordinatesToSceneCoordinates(
                    mChaseEntity.getWidth() / 2, mChaseEntity.getHeight() / 2);
            setCenter(centre[0], centre[1]);
        }
        if (mHUD != null) {
            mHUD.onUpdate(pSecondsElapsed);
        }
    }
}
