// Stand-in for AndEngine (GLES2-AnchorCenter): holds the android.media.SoundPool that sounds play in, and the master volume.
package org.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
    private static final int MAX_SIMULTANEOUS_STREAMS = 5;

    private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(MAX_SIMULTANEOUS_STREAMS).build();
    private float mMasterVolume = 1;

    public SoundPool getSoundPool() { return mSoundPool; }
    public float getMasterVolume() { return mMasterVolume; }
    public void setMasterVolume(float pMasterVolume) { mMasterVolume = pMasterVolume; }
}
