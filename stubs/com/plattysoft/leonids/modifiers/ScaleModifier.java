/* Stand-in for the Leonids particle library (com.plattysoft.leonids), which no registry serves. */
package com.plattysoft.leonids.modifiers;

import android.widget.ImageView;

/** Scales a particle from initial to final between startMillis and endMillis of its life. */
public class ScaleModifier implements ParticleModifier {
    private final float initial, end;
    private final long startMillis, endMillis;

    public ScaleModifier(float initial, float end, long startMillis, long endMillis) {
        this.initial = initial;
        this.end = end;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public void apply(ImageView particle, long millis) {
        float f = Math.max(0f, Math.min(1f, (millis - startMillis) / (float) (endMillis - startMillis)));
        float scale = initial + (end - initial) * f;
        particle.setScaleX(scale);
        particle.setScaleY(scale);
    }
}
