// Stand-in for AndEngine (GLES2-AnchorCenter): the root of what is shown, with a child scene, touch areas and a touch listener.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private Scene mChildScene;
    private Background mBackground = new Background();
    private boolean mBackgroundEnabled = true;
    private final ArrayList<Entity> mTouchAreas = new ArrayList<>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private boolean mTouchAreaBindingOnActionDown, mTouchAreaBindingOnActionMove, mOnSceneTouchListenerBindingOnActionDown;
    private final HashMap<Integer, Entity> mBoundTouchAreas = new HashMap<>();
    private final HashSet<Integer> mBoundListenerPointers = new HashSet<>();

    public Scene getChildScene() { return mChildScene; }
    /**
     * AndEngine's setChildScene also sets this scene as the child's parent scene. This stub only
     * stores the child.
     */
    public void setChildScene(Scene pChildScene) { mChildScene = pChildScene; }
    public Background getBackground() { return mBackground; }
    public void setBackground(Background pBackground) { mBackground = pBackground; }
    public void setBackgroundEnabled(boolean pEnabled) { mBackgroundEnabled = pEnabled; }
    public void registerTouchArea(Entity pTouchArea) { mTouchAreas.add(pTouchArea); }
    public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) { mTouchAreaBindingOnActionDown = pEnabled; }
    public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) { mTouchAreaBindingOnActionMove = pEnabled; }
    public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) { mOnSceneTouchListenerBindingOnActionDown = pEnabled; }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // AndEngine also updates an enabled background here, which is what makes an
        // AutoParallaxBackground scroll. This stub never updates the background, so
        // setBackgroundEnabled has no effect.
        super.onManagedUpdate(pSecondsElapsed);
        if (mChildScene != null) {
            mChildScene.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * The child scene first; then the touch areas, first registered first; then the listener. A
     * binding sends the rest of a gesture to whoever took its DOWN (or, for areas, a MOVE).
     */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
            return true;
        }
        Integer pointerID = pSceneTouchEvent.getPointerID();
        boolean down = pSceneTouchEvent.isActionDown();
        boolean ending = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL;
        if (!down) {
            Entity boundArea = ending ? mBoundTouchAreas.remove(pointerID) : mBoundTouchAreas.get(pointerID);
            if (boundArea != null) {
                return onAreaTouchEvent(pSceneTouchEvent, boundArea);
            }
            if (ending ? mBoundListenerPointers.remove(pointerID) : mBoundListenerPointers.contains(pointerID)) {
                return mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
            }
        }
        for (Entity area : new ArrayList<>(mTouchAreas)) {
            if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(pSceneTouchEvent, area)) {
                if (down ? mTouchAreaBindingOnActionDown : !ending && mTouchAreaBindingOnActionMove) {
                    mBoundTouchAreas.put(pointerID, area);
                }
                return true;
            }
        }
        if (mOnSceneTouchListener == null) {
            return false;
        }
        if (down && mOnSceneTouchListenerBindingOnActionDown) {
            mBoundListenerPointers.add(pointerID);
        }
        return mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    /** Hands the touch to the area, in the area's own local coordinates. */
    protected boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, Entity pTouchArea) {
        float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }
}
