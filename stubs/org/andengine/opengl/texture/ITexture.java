// Stand-in for AndEngine (GLES2-AnchorCenter): a texture, known by its size.
package org.andengine.opengl.texture;

public interface ITexture {
    int getWidth();
    int getHeight();
    void load();
}
