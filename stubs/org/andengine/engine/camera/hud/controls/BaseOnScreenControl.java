// Stand-in for AndEngine (GLES2-AnchorCenter): an on-screen stick: a base sprite that takes touches, with the knob as its child.
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A touch on the base sets each value to 2 * (local / size - 0.5), the pair kept within the unit
 * circle (beyond it, the circle's point in its direction); a release
 * sets both to 0. Every pTimeBetweenUpdates seconds the listener hears the values, touched or not.
 */
public abstract class BaseOnScreenControl extends HUD {
    public interface IOnScreenControlListener {
        void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
    }

    private final Sprite mControlBase;
    private final Sprite mControlKnob;
    private float mValueX, mValueY;

    protected BaseOnScreenControl(float pX, float pY, Camera pCamera, ITextureRegion pControlBaseTextureRegion,
            ITextureRegion pControlKnobTextureRegion, float pTimeBetweenUpdates,
            VertexBufferObjectManager pVertexBufferObjectManager, IOnScreenControlListener pOnScreenControlListener) {
        mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    setValues(0, 0);
                } else {
                    setValues(2 * (pTouchAreaLocalX / getWidth() - 0.5f), 2 * (pTouchAreaLocalY / getHeight() - 0.5f));
                }
                return true;
            }
        };
        mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
        setValues(0, 0);
        mControlBase.attachChild(mControlKnob);
        attachChild(mControlBase);
        registerTouchArea(mControlBase);
        setTouchAreaBindingOnActionDownEnabled(true);
        registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true,
                pTimerHandler -> pOnScreenControlListener.onControlChange(this, mValueX, mValueY)));
    }

    private void setValues(float pValueX, float pValueY) {
        float length = Math.max(1, (float) Math.hypot(pValueX, pValueY));
        mValueX = pValueX / length;
        mValueY = pValueY / length;
        mControlKnob.setPosition(mControlBase.getWidth() * (1 + mValueX) / 2, mControlBase.getHeight() * (1 + mValueY) / 2);
    }

    public Sprite getControlBase() { return mControlBase; }
    public Sprite getControlKnob() { return mControlKnob; }
}
