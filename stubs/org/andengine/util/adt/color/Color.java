// Stand-in for AndEngine (GLES2-AnchorCenter): a colour.
package org.andengine.util.adt.color;

public class Color {
    public static final Color BLACK = new Color(0, 0, 0);

    /**
     * No alpha is kept here, whereas AndEngine's Color also holds alpha, which this constructor
     * sets to 1.
     */
    private final float mRed, mGreen, mBlue;

    public Color(float pRed, float pGreen, float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }
}
