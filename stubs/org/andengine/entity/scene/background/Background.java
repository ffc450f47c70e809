// Stand-in for AndEngine (GLES2-AnchorCenter): a scene's clear colour, kept and not drawn.
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

public class Background {
    private Color mColor;

    public Background() {
        this(0, 0, 0);
    }

    public Background(float pRed, float pGreen, float pBlue) {
        mColor = new Color(pRed, pGreen, pBlue);
    }

    public void setColor(Color pColor) { mColor = pColor; }
}
