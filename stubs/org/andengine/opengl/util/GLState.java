// Stand-in for AndEngine (GLES2-AnchorCenter): the GL state handed to drawing code; nothing is drawn here.
package org.andengine.opengl.util;

public class GLState {
    public void enableDither() {
    }
}
