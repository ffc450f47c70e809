// Stand-in for AndEngine (GLES2-AnchorCenter): a region cut into equal tiles; its size is one tile's.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    private final int mTileCount;
    private int mCurrentTileIndex;

    public TiledTextureRegion(float pTileWidth, float pTileHeight, int pTileCount) {
        super(pTileWidth, pTileHeight);
        mTileCount = pTileCount;
    }

    @Override public int getCurrentTileIndex() { return mCurrentTileIndex; }
    @Override public void setCurrentTileIndex(int pCurrentTileIndex) { mCurrentTileIndex = pCurrentTileIndex; }
    @Override public int getTileCount() { return mTileCount; }

    @Override
    public TiledTextureRegion deepCopy() {
        TiledTextureRegion copy = new TiledTextureRegion(getWidth(), getHeight(), mTileCount);
        copy.mCurrentTileIndex = mCurrentTileIndex;
        return copy;
    }
}
