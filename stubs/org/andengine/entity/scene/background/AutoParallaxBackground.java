// Stand-in for AndEngine (GLES2-AnchorCenter): a parallax background that scrolls by itself; kept, not drawn.
package org.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {
    private final float mParallaxChangePerSecond;

    public AutoParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond) {
        super(pRed, pGreen, pBlue);
        mParallaxChangePerSecond = pParallaxChangePerSecond;
    }
}
