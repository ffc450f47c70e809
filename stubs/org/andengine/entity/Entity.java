// Stand-in for AndEngine (GLES2-AnchorCenter): a node of the scene graph, with its transform, updates and hit tests.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/**
 * y grows upwards. (x, y) is where the anchor sits in the parent's local space, whose (0, 0) is the
 * parent's bottom-left corner; the anchor is the centre unless setAnchorCenter moves it, and
 * scaling happens about it. Rotation is left out of hit tests.
 */
public class Entity implements IEntity {
    private float mX, mY, mWidth, mHeight;
    private float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
    private float mScaleX = 1, mScaleY = 1, mRotation, mAlpha = 1;
    private float mRed = 1, mGreen = 1, mBlue = 1;
    private boolean mVisible = true, mIgnoreUpdate, mCullingEnabled;
    private int mTag, mZIndex;
    private Entity mParent;
    private final ArrayList<Entity> mChildren = new ArrayList<>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();

    public Entity() {
    }

    public Entity(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public Entity(float pX, float pY, float pWidth, float pHeight) {
        this(pX, pY);
        setSize(pWidth, pHeight);
    }

    public float getX() { return mX; }
    public float getY() { return mY; }
    public void setX(float pX) { mX = pX; }
    public void setY(float pY) { mY = pY; }

    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public void setPosition(IEntity pOtherEntity) {
        setPosition(pOtherEntity.getX(), pOtherEntity.getY());
    }

    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }

    public void setSize(float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY) {
        mAnchorCenterX = pAnchorCenterX;
        mAnchorCenterY = pAnchorCenterY;
    }

    /** The point of the entity that sits at its position, as setAnchorCenter sets it. */
    public void setOffsetCenter(float pOffsetCenterX, float pOffsetCenterY) {
        setAnchorCenter(pOffsetCenterX, pOffsetCenterY);
    }

    public float getScaleX() { return mScaleX; }
    public float getScaleY() { return mScaleY; }

    public void setScale(float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    public void setRotation(float pRotation) { mRotation = pRotation; }
    public float getAlpha() { return mAlpha; }
    public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

    public void setColor(float pRed, float pGreen, float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    public boolean isVisible() { return mVisible; }
    public void setVisible(boolean pVisible) { mVisible = pVisible; }
    public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
    public void setCullingEnabled(boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }
    public int getTag() { return mTag; }
    public void setTag(int pTag) { mTag = pTag; }
    public void setZIndex(int pZIndex) { mZIndex = pZIndex; }

    /** Orders the children by z-index, keeping the attach order among equals. */
    public void sortChildren() {
        mChildren.sort(Comparator.comparingInt(pChild -> pChild.mZIndex));
    }

    public IEntity getParent() { return mParent; }
    public int getChildCount() { return mChildren.size(); }
    public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

    /**
     * Unlike AndEngine, which throws an IllegalStateException when the entity already has a parent
     * and then calls its onAttached, this stub attaches without either step.
     */
    public void attachChild(IEntity pEntity) {
        Entity child = (Entity) pEntity;
        child.mParent = this;
        mChildren.add(child);
    }

    public boolean detachSelf() {
        if (mParent == null) {
            return false;
        }
        mParent.mChildren.remove(this);
        mParent = null;
        return true;
    }

    public void registerEntityModifier(IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
    public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) { return mEntityModifiers.remove(pEntityModifier); }
    public void clearEntityModifiers() { mEntityModifiers.clear(); }
    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
    public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }

    public void onUpdate(float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    /** Runs the update handlers, the modifiers, then the children; each over a copy, so callbacks may change them. */
    protected void onManagedUpdate(float pSecondsElapsed) {
        // AndEngine runs the entity modifiers before the update handlers. This stub runs the
        // handlers first, so a handler here sees values from before this frame's modifier step.
        for (IUpdateHandler updateHandler : new ArrayList<>(mUpdateHandlers)) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        for (IEntityModifier entityModifier : new ArrayList<>(mEntityModifiers)) {
            entityModifier.onUpdate(pSecondsElapsed, this);
            if (entityModifier.isFinished()) {
                mEntityModifiers.remove(entityModifier);
            }
        }
        for (Entity child : new ArrayList<>(mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * AndEngine's conversions apply the entity's full transformation, including rotation and skew.
     * These two use only position, anchor and scale, so a rotated touch area is handed local
     * coordinates as if it were not rotated.
     */
    public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
        float x = mX + mScaleX * (pX - mAnchorCenterX * mWidth);
        float y = mY + mScaleY * (pY - mAnchorCenterY * mHeight);
        return mParent == null ? new float[] {x, y} : mParent.convertLocalCoordinatesToSceneCoordinates(x, y);
    }

    public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
        float[] inParent = mParent == null ? new float[] {pX, pY} : mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return new float[] {(inParent[0] - mX) / mScaleX + mAnchorCenterX * mWidth,
                (inParent[1] - mY) / mScaleY + mAnchorCenterY * mHeight};
    }

    /** The scene-space box: left, bottom, right, top. */
    private float[] getSceneBox() {
        float[] bottomLeft = convertLocalCoordinatesToSceneCoordinates(0, 0);
        float[] topRight = convertLocalCoordinatesToSceneCoordinates(mWidth, mHeight);
        return new float[] {bottomLeft[0], bottomLeft[1], topRight[0], topRight[1]};
    }

    public boolean contains(float pX, float pY) {
        float[] box = getSceneBox();
        return pX >= box[0] && pX <= box[2] && pY >= box[1] && pY <= box[3];
    }

    public boolean collidesWith(IEntity pOtherEntity) {
        float[] a = getSceneBox();
        float[] b = ((Entity) pOtherEntity).getSceneBox();
        return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    /** Drawing is not stood in: nothing calls this. */
    protected void preDraw(GLState pGLState, Camera pCamera) {
    }
}
