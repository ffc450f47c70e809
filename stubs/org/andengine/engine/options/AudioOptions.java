// Stand-in for AndEngine (GLES2-AnchorCenter): whether the game needs sound.
package org.andengine.engine.options;

public class AudioOptions {
    private boolean mNeedsSound;

    public AudioOptions setNeedsSound(boolean pNeedsSound) {
        mNeedsSound = pNeedsSound;
        return this;
    }
}
