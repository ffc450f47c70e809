// Stand-in for AndEngine (GLES2-AnchorCenter): a font, known by its size; no glyphs are drawn here.
package org.andengine.opengl.font;

public class Font {
    private final float mSize;

    public Font(float pSize) {
        mSize = pSize;
    }

    public float getSize() {
        return mSize;
    }

    /** Nothing is uploaded: there is no GL here. */
    public void load() {
    }
}
