// Stand-in for AndEngine (GLES2-AnchorCenter): an ease curve, 0 at the start and 1 at the end.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
    float getPercentage(float pSecondsElapsed, float pDuration);
}
