// Stand-in for AndEngine (GLES2-AnchorCenter): an entity showing a texture region, as big as the region unless given a size.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
    protected final ITextureRegion mTextureRegion;

    public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
    }

    /** A tiled region is copied, so the sprite keeps the tile that is current now. */
    public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight);
        mTextureRegion = pTextureRegion instanceof ITiledTextureRegion
                ? ((ITiledTextureRegion) pTextureRegion).deepCopy() : pTextureRegion;
    }

    public ITextureRegion getTextureRegion() {
        return mTextureRegion;
    }
}
