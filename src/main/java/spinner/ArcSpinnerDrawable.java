/*
 * Paints one semi-transparent stroked arc across the drawable's bounds, using a paint configured
 * once in the constructor and reused on every draw.
 */
package spinner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws an open white arc used as the image of the {@link LoadingSpinnerView}.
 */
public final class ArcSpinnerDrawable extends Drawable {
	private Paint paint = new Paint();
	
	public ArcSpinnerDrawable() {
		super();

		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setAlpha(178);
		// Math.round(1.5F) gives 2, so the stroke is 2 pixels wide.
		paint.setStrokeWidth((float) Math.round(1.5F));
		paint.setStyle(Paint.Style.STROKE);
	}
	
	@Override
	public final void draw(final Canvas canvas) {
		// The rectangle is rebuilt from the current bounds on each draw, and the start angle of
		// -90 degrees is the top of the oval.
		canvas.drawArc(new RectF(this.getBounds()), -90F, -320F, false, paint);
	}

	@Override
	public final void setAlpha(final int i) {
		//do nothing
	}

	@Override
	public final void setColorFilter(final ColorFilter colorFilter) {
		//do nothing
	}

	@Override
	public final int getOpacity() {
		return 0;
	}
}
