/*
 * Robolectric shadow of SoundPool, installed through GameTestCase's Config, that gives loaded
 * assets distinct ids and records each played id in order.
 */
package com.sellevo.farts;

import android.media.SoundPool;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** Gives each asset its own sound id (the stock shadow gives them all 0) and records what plays. */
@Implements(SoundPool.class)
public class ShadowSoundPoolByAsset extends ShadowSoundPool {
    static final Map<String, Integer> IDS = new HashMap<>();
    /**
     * Static so tests can read them; GameTestCase empties both before each launch.
     */
    static final List<Integer> PLAYED = new ArrayList<>();

    @Implementation
    protected int _load(FileDescriptor fd, long offset, long length, int priority) {
        // Loads with the same offset and length share an id; each new key gets the next number, 1,
        // 2, 3 in load order.
        return IDS.computeIfAbsent(offset + ":" + length, key -> IDS.size() + 1);
    }

    @Implementation
    protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate, int playerIId) {
        PLAYED.add(soundID);
        return soundID;
    }
}
