// Stand-in for AndEngine (GLES2-AnchorCenter): a change applied to an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
    /** Applies the next pSecondsElapsed and returns how much of it was used. */
    float onUpdate(float pSecondsElapsed, T pItem);
    boolean isFinished();
    void reset();
}
