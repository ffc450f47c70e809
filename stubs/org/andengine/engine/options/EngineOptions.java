// Stand-in for AndEngine (GLES2-AnchorCenter): what the game asks of the engine.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
    private final Camera mCamera;
    private final AudioOptions mAudioOptions = new AudioOptions();

    /** Full screen and orientation are the manifest's here; the view is scaled onto the camera. */
    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
            IResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mCamera = pCamera;
    }

    public Camera getCamera() { return mCamera; }
    public AudioOptions getAudioOptions() { return mAudioOptions; }
}
