/* Stand-in for the Leonids particle library (com.plattysoft.leonids), which no registry serves. */
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.plattysoft.leonids.modifiers.ParticleModifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Emits particles of one drawable from the centre of a view, over the activity's content. Each
 * flies at a random speed (px/ms) and angle (degrees, 0 = right, clockwise), with an acceleration,
 * spins, is changed by the modifiers and is removed after timeToLive ms.
 */
public class ParticleSystem {
    /**
     * Each particle here is its own ImageView added to the content view, while Leonids draws all
     * of its particles on one view of its own.
     */
    private final ViewGroup parent;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private final List<ParticleModifier> modifiers = new ArrayList<>();
    private final Random random = new Random();
    private float rotationSpeed, speedMin, speedMax, acceleration;
    private int angleMin, angleMax, accelerationAngle;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.parent = activity.findViewById(android.R.id.content);
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem addModifier(ParticleModifier modifier) {
        modifiers.add(modifier);
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int angleMin, int angleMax) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.angleMin = angleMin;
        this.angleMax = angleMax;
        return this;
    }

    /** px/ms² in the given direction. */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        int[] at = new int[2];
        int[] origin = new int[2];
        emitter.getLocationInWindow(at);
        parent.getLocationInWindow(origin);
        float x = at[0] - origin[0] + emitter.getWidth() / 2f;
        float y = at[1] - origin[1] + emitter.getHeight() / 2f;
        // Each call here may emit up to maxParticles anew, while Leonids takes particles from one
        // pool of maxParticles shared by all emissions of the system.
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            emit(x, y);
        }
    }

    private void emit(final float x, final float y) {
        final ImageView particle = new ImageView(parent.getContext());
        particle.setImageResource(drawableRes);
        parent.addView(particle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
        final double angle = Math.toRadians(angleMin + random.nextInt(angleMax - angleMin + 1));
        final double accAngle = Math.toRadians(accelerationAngle);
        ValueAnimator life = ValueAnimator.ofFloat(0f, timeToLive);
        life.setDuration(timeToLive);
        life.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            particle.setX(x - particle.getWidth() / 2f + (float) (speed * t * Math.cos(angle) + acceleration * t * t * Math.cos(accAngle) / 2));
            particle.setY(y - particle.getHeight() / 2f + (float) (speed * t * Math.sin(angle) + acceleration * t * t * Math.sin(accAngle) / 2));
            particle.setRotation(rotationSpeed * t / 1000f);
            for (ParticleModifier modifier : modifiers) {
                modifier.apply(particle, (long) t);
            }
            if (t >= timeToLive) {
                parent.removeView(particle);
            }
        });
        life.start();
    }
}
