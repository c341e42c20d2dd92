/* Stand-in for the Leonids particle library (com.plattysoft.leonids), which no registry serves. */
package com.plattysoft.leonids.modifiers;

import android.widget.ImageView;

/** Changes a particle as it ages: milliseconds since it was emitted. */
public interface ParticleModifier {
    /**
     * Leonids passes its own Particle object here, not a view.
     */
    void apply(ImageView particle, long millis);
}
