// Stand-in for AndEngine (GLES2-AnchorCenter): a tiled sprite that steps through its tiles with time.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
    private boolean mAnimationRunning;
    private long mFrameDuration;
    private float mFrameMillisecondsElapsed;

    public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public void animate(long pFrameDurationEach) {
        mFrameDuration = pFrameDurationEach;
        mFrameMillisecondsElapsed = 0;
        mAnimationRunning = true;
    }

    public void stopAnimation() { mAnimationRunning = false; }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (mAnimationRunning) {
            mFrameMillisecondsElapsed += pSecondsElapsed * 1000;
            while (mFrameMillisecondsElapsed >= mFrameDuration) {
                mFrameMillisecondsElapsed -= mFrameDuration;
                setCurrentTileIndex((getCurrentTileIndex() + 1) % getTileCount());
            }
        }
    }
}
