/*
 * A RelativeLayout with helpers for views built in code: toPixels converts dp by the display's
 * density, and addImageView appends an image view with the layout's default params.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** A layout built in code, sized in dp. */
public class BaseLayout extends RelativeLayout {

    public BaseLayout(Context context) {
        super(context);
    }

    public final int toPixels(int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, giving 5 px, and 10 dp at
        // density 2 gives 20 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    public final ImageView addImageView(Drawable drawable) {
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(drawable);
        addView(view);
        return view;
    }
}
