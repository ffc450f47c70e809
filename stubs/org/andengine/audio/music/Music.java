// Stand-in for AndEngine (GLES2-AnchorCenter): a piece of music; only whether it plays is kept.
package org.andengine.audio.music;

public class Music {
    private boolean mPlaying;

    public boolean isPlaying() { return mPlaying; }
    public void play() { mPlaying = true; }
    public void pause() { mPlaying = false; }
}
