// Stand-in for AndEngine (GLES2-AnchorCenter): a sound loaded into the SoundManager's SoundPool.
package org.andengine.audio.sound;

public class Sound {
    private final SoundManager mSoundManager;
    private final int mSoundID;

    Sound(SoundManager pSoundManager, int pSoundID) {
        mSoundManager = pSoundManager;
        mSoundID = pSoundID;
    }

    public int getSoundID() {
        return mSoundID;
    }

    public void play() {
        float volume = mSoundManager.getMasterVolume();
        mSoundManager.getSoundPool().play(mSoundID, volume, volume, 1, 0, 1);
    }
}
