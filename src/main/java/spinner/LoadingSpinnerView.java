package spinner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ui.BaseLayout;

public final class LoadingSpinnerView extends BaseLayout {
	/**
	 * Instance to the rounded rectangle View placed on the background of the arc.
	 */
	private View background;
	/**
	 * Instance of an Image placed in the center of the {@link LoadingSpinnerView}.
	 */
	private ImageView spinner;
	/**
	 * Instance to the {@link RotateAnimation} started and stopped in {@link LoadingSpinnerView#startSpinner()} and
	 * {@link LoadingSpinnerView#stopSpinner()} methods.
	 */
	private Animation spinAnimation;
	
	public LoadingSpinnerView(final Context context) {
		super(context);

		//create the default loadings spinner image and add it into the view
		background = new View(context);
		// The pivot is at half the view's own width and height, so the arc turns about its centre.
		spinAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		// -1 equals Animation.INFINITE, so it spins until stopSpinner clears it.
		spinAnimation.setRepeatCount(-1);
		// One full turn per second. With the linear interpolator the speed stays constant.
		spinAnimation.setDuration(1000L);
		spinAnimation.setInterpolator(new LinearInterpolator());
		spinAnimation.setFillAfter(true);

		// The 90-unit arc sits centred on the 100-unit background, leaving 5 units on each side.
		int backgroundSize = toPixels(100);
		int loaderSize = toPixels(90);

		//Create background for the loader.
		background.setLayoutParams(new FrameLayout.LayoutParams(backgroundSize, backgroundSize));
		final GradientDrawable bg = new GradientDrawable();
		// Alpha 0xB2 is 178, the same opacity as the arc stroke.
		bg.setColor(0xB23E3E3E);//semi transparent dark grey
		bg.setShape(GradientDrawable.RECTANGLE);
		bg.setUseLevel(false);
		bg.setCornerRadius(8.0F);
		background.setBackgroundDrawable(bg);
		addView(background);

		//create the loader.
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(loaderSize, loaderSize);
		// -1 equals RelativeLayout.TRUE, which switches the rule on.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		spinner = addImageView(new ArcSpinnerDrawable());
		spinner.setLayoutParams(layoutParams);

		setContentDescription("loadingSpinner");
	}
	
	/**
	 * Starts the spinner animation of the {@link LoadingSpinnerView}.
	 */
	public final void startSpinner() {
		spinner.startAnimation(spinAnimation);
	}
	
	/**
	 * Stops the spinner animation of the {@link LoadingSpinnerView}.
	 */
	public final void stopSpinner() {
		// After clearing, startSpinner restarts the turn from 0 degrees.
		spinner.clearAnimation();
	}
}
