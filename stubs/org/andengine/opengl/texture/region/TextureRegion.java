// Stand-in for AndEngine (GLES2-AnchorCenter): a part of a texture.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
    private final float mWidth, mHeight;

    public TextureRegion(float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override public float getWidth() { return mWidth; }
    @Override public float getHeight() { return mHeight; }
}
