// Stand-in for AndEngine (GLES2-AnchorCenter): makes fonts.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

public final class FontFactory {
    private FontFactory() {
    }

    /**
     * All arguments but the size are ignored.
     */
    public static Font create(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth,
            int pTextureHeight, Typeface pTypeface, float pSize) {
        return new Font(pSize);
    }
}
