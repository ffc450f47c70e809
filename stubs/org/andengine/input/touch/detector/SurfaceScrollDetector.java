// Stand-in for AndEngine (GLES2-AnchorCenter): a ScrollDetector that measures on the screen, so moving the camera does not feed back.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class SurfaceScrollDetector extends ScrollDetector {
    public SurfaceScrollDetector(IScrollDetectorListener pScrollDetectorListener) {
        super(pScrollDetectorListener);
    }

    @Override
    protected float getX(TouchEvent pTouchEvent) {
        return pTouchEvent.getMotionEvent().getX();
    }

    @Override
    protected float getY(TouchEvent pTouchEvent) {
        return pTouchEvent.getMotionEvent().getY();
    }
}
