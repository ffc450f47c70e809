// Stand-in for AndEngine (GLES2-AnchorCenter): loads sounds from the assets.
package org.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public final class SoundFactory {
    private static String sAssetBasePath = "";

    private SoundFactory() {
    }

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
        try (AssetFileDescriptor descriptor = pContext.getAssets().openFd(sAssetBasePath + pAssetPath)) {
            // Unlike AndEngine, which also adds the new sound to the SoundManager, this stub only
            // loads it.
            return new Sound(pSoundManager, pSoundManager.getSoundPool().load(descriptor, 1));
        }
    }
}
