/*
 * Checks that the scratch card's cover follows the latest measured size. After measuring at 100
 * and then 200 pixels wide, a pixel near the right edge of the drawn card must be fully opaque.
 */
package com.wallet.money.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchViewTest {

    @Test
    public void aLaterLargerMeasureCoversTheWholeCard() {
        ScratchView card = new ScratchView(RuntimeEnvironment.getApplication());
        card.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        card.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
        Bitmap shown = Bitmap.createBitmap(card.getMeasuredWidth(), card.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(shown));
        // x = 195 lies beyond the first width of 100, so alpha 0xFF there shows the cover was
        // sized from the second measure of 200.
        assertEquals(0xFF, Color.alpha(shown.getPixel(195, 5)));
    }
}
