// Stand-in for AndEngine (GLES2-AnchorCenter): the analog on-screen stick.
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnalogOnScreenControl extends BaseOnScreenControl {
    public interface IAnalogOnScreenControlListener extends IOnScreenControlListener {
        void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
    }

    public AnalogOnScreenControl(float pX, float pY, Camera pCamera, ITextureRegion pControlBaseTextureRegion,
            ITextureRegion pControlKnobTextureRegion, float pTimeBetweenUpdates, long pReturnDuration,
            VertexBufferObjectManager pVertexBufferObjectManager, IAnalogOnScreenControlListener pListener) {
        // Unlike AndEngine, where the long argument times clicks, this stub ignores it and never
        // calls onControlClick.
        super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates,
                pVertexBufferObjectManager, pListener);
    }
}
