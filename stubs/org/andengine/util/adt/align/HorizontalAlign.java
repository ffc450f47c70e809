// Stand-in for AndEngine (GLES2-AnchorCenter): horizontal alignment of text.
package org.andengine.util.adt.align;

public enum HorizontalAlign {
    LEFT, CENTER
}
