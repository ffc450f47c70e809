// Stand-in for AndEngine (GLES2-AnchorCenter): the vertex buffer manager that drawables are built with; nothing is drawn here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
