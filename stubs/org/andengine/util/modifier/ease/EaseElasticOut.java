// Stand-in for AndEngine (GLES2-AnchorCenter): springs past the end and settles on it.
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
    private static final EaseElasticOut INSTANCE = new EaseElasticOut();

    public static EaseElasticOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        float t = pSecondsElapsed / pDuration;
        if (t <= 0 || t >= 1) {
            return t <= 0 ? 0 : 1;
        }
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - 0.075) * 2 * Math.PI / 0.3) + 1);
    }
}
