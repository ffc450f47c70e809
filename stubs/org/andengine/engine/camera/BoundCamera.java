// Stand-in for AndEngine (GLES2-AnchorCenter): a camera whose view stays inside its bounds while they are enabled.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
    private boolean mBoundsEnabled;
    private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;

    public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    public void setBounds(float pBoundsXMin, float pBoundsYMin, float pBoundsXMax, float pBoundsYMax) {
        mBoundsXMin = pBoundsXMin;
        mBoundsYMin = pBoundsYMin;
        mBoundsXMax = pBoundsXMax;
        mBoundsYMax = pBoundsYMax;
    }

    public void setBoundsEnabled(boolean pBoundsEnabled) {
        mBoundsEnabled = pBoundsEnabled;
    }

    @Override
    public void setCenter(float pCenterX, float pCenterY) {
        if (mBoundsEnabled) {
            pCenterX = bound(pCenterX, mBoundsXMin, mBoundsXMax, getWidth());
            pCenterY = bound(pCenterY, mBoundsYMin, mBoundsYMax, getHeight());
        }
        super.setCenter(pCenterX, pCenterY);
    }

    /** Bounds narrower than the view centre it on them. */
    private static float bound(float pCenter, float pMin, float pMax, float pSize) {
        if (pMax - pMin < pSize) {
            return (pMin + pMax) / 2;
        }
        return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
    }
}
