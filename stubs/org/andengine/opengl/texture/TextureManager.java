// Stand-in for AndEngine (GLES2-AnchorCenter): the texture manager that textures are built with; nothing is drawn here.
package org.andengine.opengl.texture;

public class TextureManager {
}
