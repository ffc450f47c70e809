// Stand-in for AndEngine (GLES2-AnchorCenter): a texture from a PNG asset, whose size is read from the image's header.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

public class AssetBitmapTexture implements ITexture {
    /** The PNG signature and the IHDR chunk's length and type come before the width and height. */
    private static final int PNG_SIZE_OFFSET = 16;

    private final int mWidth, mHeight;

    public AssetBitmapTexture(TextureManager pTextureManager, AssetManager pAssetManager, String pAssetPath) throws IOException {
        try (DataInputStream in = new DataInputStream(pAssetManager.open(pAssetPath))) {
            in.skipBytes(PNG_SIZE_OFFSET);
            mWidth = in.readInt();
            mHeight = in.readInt();
        }
    }

    @Override public int getWidth() { return mWidth; }
    @Override public int getHeight() { return mHeight; }

    /** Nothing is uploaded: there is no GL here. */
    @Override
    public void load() {
    }
}
