/* Stand-in for the Leonids particle library (com.plattysoft.leonids), which no registry serves. */
package com.plattysoft.leonids.modifiers;

import android.widget.ImageView;

/** Fades a particle from initial to final alpha (0-255) between startMillis and endMillis of its life. */
public class AlphaModifier implements ParticleModifier {
    private final int initial, end;
    private final long startMillis, endMillis;

    public AlphaModifier(int initial, int end, long startMillis, long endMillis) {
        this.initial = initial;
        this.end = end;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public void apply(ImageView particle, long millis) {
        float f = Math.max(0f, Math.min(1f, (millis - startMillis) / (float) (endMillis - startMillis)));
        particle.setImageAlpha(Math.round(initial + (end - initial) * f));
    }
}
