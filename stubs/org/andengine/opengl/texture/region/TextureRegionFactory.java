// Stand-in for AndEngine (GLES2-AnchorCenter): cuts regions out of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public final class TextureRegionFactory {
    private TextureRegionFactory() {
    }

    public static TextureRegion extractFromTexture(ITexture pTexture) {
        return new TextureRegion(pTexture.getWidth(), pTexture.getHeight());
    }

    public static TiledTextureRegion extractTiledFromTexture(ITexture pTexture, int pTileColumns, int pTileRows) {
        return new TiledTextureRegion((float) pTexture.getWidth() / pTileColumns,
                (float) pTexture.getHeight() / pTileRows, pTileColumns * pTileRows);
    }
}
