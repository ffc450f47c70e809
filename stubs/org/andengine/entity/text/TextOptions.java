// Stand-in for AndEngine (GLES2-AnchorCenter): how a text is laid out.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {
    private final HorizontalAlign mHorizontalAlign;

    public TextOptions(HorizontalAlign pHorizontalAlign) {
        mHorizontalAlign = pHorizontalAlign;
    }
}
