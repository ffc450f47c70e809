// Stand-in for AndEngine (GLES2-AnchorCenter): the font manager that fonts are built with.
package org.andengine.opengl.font;

public class FontManager {
}
