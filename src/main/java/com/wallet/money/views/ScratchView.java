/*
 * Paints a scratch-off cover into an off-screen bitmap and erases it along the user's finger, then
 * reports once most of the cover is cleared. onMeasure sizes the view and calls drawScratchBg to
 * paint one of three cover layouts, chosen by gameType. Touches do nothing until beginScratch
 * enables them; after that they build a Path, which onDraw and touchUp stroke into the bitmap with
 * a CLEAR paint so those pixels become transparent. A worker thread, started by beginScratch or by
 * the public drawScratchBg, polls the bitmap and posts to MyHandler, which calls the
 * LotteryListener. The shared flag mHasOpen stops that thread.
 */
package com.wallet.money.views;

import analytics.AppFonts;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wallet.money.R;
import com.wallet.money.module.scratch.ScratchGameBaseActivity;

import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

import java.lang.ref.WeakReference;

import org.jetbrains.anko.DimensionsKt;

public final class ScratchView extends View {
   private Context mContext;
   private Paint mBgTextPaint;
   private Paint mDividerPaint;
   private final String doubleLineText = "SCRATCH HERE      SCRATCH HERE";
   private final String singleLineText = "SCRATCH HERE      SCRATCH HERE      SCRATCH HERE";
   private int textHeight;
   private int doubleLineTextWidth;
   private int lineSpacing;
   private Path mPath;
   private Bitmap mBitmap;
   private Canvas mCanvas;
   private Paint mPaint;
   /**
    * Fallback width in pixels, used when the parent sets no limit or sets a limit above this
    * value.
    */
   private int WIDTH = 300;
   private float mX;
   private float mY;
   /**
    * Minimum finger travel on either axis before touchMove extends the path; it stays 0 until
    * beginScratch sets it.
    */
   private float TOUCH_TOLERANCE;
   private Paint barPaint;
   private int paintStrokeWidth = 20;
   private boolean drawLine = true;
   private int bgColorId = Color.RED;
   private int lineColorId;
   private int gameType = 1;
   /**
    * Gate for onTouchEvent that only beginScratch sets, so touches before then are consumed
    * without scratching.
    */
   private boolean isDraw;
   /**
    * Transparent samples counted in the current polling pass; the thread resets it to 0 after
    * every pass.
    */
   private int openSize;
   /**
    * Loop flag for the polling thread, set on success, when the view is detached, or when the game
    * reports no chances left.
    */
   private boolean mHasOpen;
   private MyHandler mHandler;
   private float totalArea;
   private boolean isDrawBg;
   /**
    * Size of the bitmap last painted; drawScratchBg compares against it to decide whether to
    * rebuild.
    */
   private int drawHeight;
   private int drawWidth;
   private ScratchView.LotteryListener lotteryListener;
   private ScratchGameBaseActivity mActivityGame;
   public static final ScratchView.Companion Companion = new ScratchView.Companion();
   /**
    * Polling body run on a worker thread, so it only reads the bitmap and hands the result to the
    * main looper through mHandler.
    */
   private final Runnable mRunnable = new Runnable() {
      @Override
      public final void run() {
         String msg = "mHasOpen:" + ScratchView.this.mHasOpen + ScratchView.this.openSize;

         // Each pass sleeps 100 ms first, which limits the full-bitmap scan to about ten times a
         // second.
         while(!ScratchView.this.mHasOpen) {
            SystemClock.sleep(100L);
            Bitmap tBitmap = ScratchView.this.mBitmap;
            // The area comes from the view's size, not the bitmap's; a missing bitmap or zero area
            // ends the thread instead of dividing by zero.
            float tTotalArea = (float)(ScratchView.this.getWidth() * ScratchView.this.getHeight());
            if (tBitmap == null || tTotalArea == 0.0F) {
               break;
            }

            // Sample every 4th pixel in both directions and count the cleared (transparent) ones.
            IntProgression columns = RangesKt.step(RangesKt.until(0, tBitmap.getWidth()), 4);
            // The Kotlin progression supplies first, last and step, and the loop stops on equality
            // with last; for a 300-pixel-wide bitmap the columns are 0, 4, …, 296.
            int x = columns.getFirst();
            int lastColumn = columns.getLast();
            int columnStep = columns.getStep();
            if (columnStep > 0 ? x <= lastColumn : x >= lastColumn) {
               while(true) {
                  IntProgression rows = RangesKt.step(RangesKt.until(0, tBitmap.getHeight()), 4);
                  int y = rows.getFirst();
                  int lastRow = rows.getLast();
                  int rowStep = rows.getStep();
                  if (rowStep > 0 ? y <= lastRow : y >= lastRow) {
                     while(true) {
                        // A pixel value of 0 is fully transparent, which is exactly what the CLEAR
                        // paint leaves behind.
                        if (y <= tBitmap.getHeight() && x <= tBitmap.getWidth() && tBitmap.getPixel(x, y) == 0) {
                           ScratchView.this.openSize++;
                        }

                        if (y == lastRow) {
                           break;
                        }

                        y += rowStep;
                     }
                  }

                  if (x == lastColumn) {
                     break;
                  }

                  x += columnStep;
               }
            }

            msg = "totalArea:" + tTotalArea + "  openSize:" + ScratchView.this.openSize;
            // Samples cover about one pixel in 16, so the count is compared against area/16; a
            // 300×302 view gives 90600/16 = 5662.5, and 5097 cleared samples (out of 75×76 = 5700
            // taken) pass the 90% mark.
            if (ScratchView.this.openSize * 100 / (tTotalArea / (float)16) > (float)90) {
               // The message goes out before the flag is set; the loop then ends after this pass.
               ScratchView.this.mHandler.sendEmptyMessage(0);
               ScratchView.this.mHasOpen = true;
            }

            ScratchView.this.openSize = 0;
         }

      }
   };

   public ScratchView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.init(context);
   }

   public ScratchView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init(context);
   }

   public ScratchView(Context context) {
      super(context);
      this.init(context);
   }

   /**
    * Builds every paint once and measures the cover text, so drawScratchBg can lay out lines
    * without measuring again.
    */
   private final void init(Context context) {
      this.mContext = context;
      this.barPaint = new Paint();
      this.barPaint.setColor(ContextCompat.getColor(context, R.color.hundred_scratch_first_color));
      this.barPaint.setAntiAlias(true);
      this.barPaint.setStyle(Paint.Style.FILL);
      this.barPaint.setStrokeWidth(2.0F);
      this.mHandler = new ScratchView.MyHandler(this);
      this.bgColorId = ContextCompat.getColor(this.mContext, R.color.scratch_bg_color);
      this.mPaint = new Paint();
      this.mPaint.setColor(Color.BLACK);
      // With CLEAR mode the colour is ignored and every stroked pixel is set to transparent; the
      // polling thread counts exactly those pixels.
      this.mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
      this.mPaint.setAntiAlias(true);
      this.mPaint.setDither(true);
      this.mPaint.setStyle(Paint.Style.STROKE);
      this.mPaint.setStrokeJoin(Paint.Join.ROUND);
      this.mPaint.setStrokeCap(Paint.Cap.ROUND);
      this.mPaint.setStrokeWidth((float)this.paintStrokeWidth);
      this.mBgTextPaint = new Paint();
      this.mBgTextPaint.setColor(ContextCompat.getColor(context, R.color.scratch_text_color));
      this.mBgTextPaint.setAntiAlias(true);
      this.mBgTextPaint.setTypeface(AppFonts.companion.getTypeface());
      // Alpha 46 out of 255 keeps the tiled text at roughly 18% opacity over the cover colour.
      this.mBgTextPaint.setAlpha(46);
      this.mBgTextPaint.setTextSize(context.getResources().getDimension(R.dimen.scratch_text_size));
      this.mDividerPaint = new Paint();
      this.mDividerPaint.setColor(ContextCompat.getColor(context, R.color.mine_game_bg_color));
      this.mDividerPaint.setAntiAlias(true);
      this.mDividerPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.scratch_divider_width));
      Rect bounds = new Rect();
      // Height comes from the longer single-line string and width from the double-line string; the
      // type 1 layout uses both to space and centre its rows.
      this.mBgTextPaint.getTextBounds(this.singleLineText, 0, this.singleLineText.length(), bounds);
      this.textHeight = bounds.height();
      Rect puppyBounds = new Rect();
      this.mBgTextPaint.getTextBounds(this.doubleLineText, 0, this.doubleLineText.length(), puppyBounds);
      this.doubleLineTextWidth = puppyBounds.width();
      this.lineSpacing = context.getResources().getDimensionPixelOffset(R.dimen.scratch_line_spacing);
      this.mPath = new Path();
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Nothing is drawn until the first bitmap exists. After that, the in-progress path is
      // stamped into the bitmap on every frame, so the stroke erases as it grows, not only when
      // the finger lifts.
      if (this.mCanvas != null) {
         this.mCanvas.drawPath(this.mPath, this.mPaint);
         canvas.drawBitmap(this.mBitmap, 0.0F, 0.0F, null);
      }

   }

   @Override
   @SuppressLint({"SwitchIntDef", "DrawAllocation"})
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      System.out.println("onMeasure");
      int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
      int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
      int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
      int width;
      // AT_MOST takes the smaller of WIDTH and the limit, EXACTLY takes the given size, and
      // UNSPECIFIED falls back to WIDTH.
      switch(widthSpecMode) {
      case MeasureSpec.AT_MOST:
         width = Math.min(this.WIDTH, widthSpecSize);
         break;
      case MeasureSpec.EXACTLY:
         width = widthSpecSize;
         break;
      default:
         width = this.WIDTH;
      }

      int height;
      // Type 1 is square plus 2dp; at density 1, width 300 gives height 302. That extra 2dp is the
      // offset the grid's lower horizontal line uses.
      if (this.gameType == 1) {
         height = DimensionsKt.dip(this.getContext(), 2) + width;
      } else {
         height = this.getResources().getDimensionPixelOffset(R.dimen.race_game_height);
      }

      String msg = "height:" + height + " width:" + width + " padding:" + this.getPaddingStart();
      System.out.println(msg);
      // The cover is rebuilt here during measuring, so setGameType and drawLine must come before
      // the first layout, or be followed by a call to the public drawScratchBg.
      this.drawScratchBg(width, height);
      this.totalArea = (float)(width * height);
      this.setMeasuredDimension(width, height);
   }

   /**
    * Clears isDrawBg to force a repaint at the current size, re-arms mHasOpen and starts a fresh
    * polling thread.
    */
   public final void drawScratchBg() {
      this.isDrawBg = false;
      this.drawScratchBg(this.getWidth(), this.getHeight());
      this.mHasOpen = false;
      (new Thread(this.mRunnable)).start();
   }

   // Default-argument bridge: the line color resource defaults to 0 (no divider lines).
   public static void drawLine$default(ScratchView view, int bgColorRes, int lineColorRes, int mask, Object marker) {
      // Bit 2 of the mask marks the line colour argument as omitted, so it becomes 0 and no grid
      // is drawn.
      if ((mask & 2) != 0) {
         lineColorRes = 0;
      }

      view.drawLine(bgColorRes, lineColorRes);
   }

   /**
    * Only stores colours; they take effect when the cover is next painted. The background colour
    * is used by types 1 and 3, and the grid only by type 1.
    */
   public final void drawLine(int bgColorRes, int lineColorRes) {
      this.drawLine = lineColorRes != 0;
      this.bgColorId = ContextCompat.getColor(this.mContext, bgColorRes);
      if (this.drawLine) {
         this.lineColorId = ContextCompat.getColor(this.mContext, lineColorRes);
      }

   }

   private final void drawScratchBg(int width, int height) {
      // The first call only records the size. Later calls rebuild when the size differs, and
      // otherwise return once a cover has been painted.
      if (this.drawWidth == 0 || this.drawHeight == 0) {
         this.drawWidth = width;
         this.drawHeight = height;
      }

      // Only redraw when the view's size changed or the background has not been drawn yet.
      if (width != this.drawWidth || height != this.drawHeight) {
         this.drawWidth = width;
         this.drawHeight = height;
      } else if (this.isDrawBg) {
         return;
      }

      // A zero dimension leaves the old bitmap and isDrawBg untouched, so the next call with a
      // real size still paints.
      if (width > 0 && height > 0) {
         this.isDrawBg = true;

         try {
            // ARGB_4444 keeps an alpha channel, which clearing needs. It retries once after a GC;
            // a second OutOfMemoryError propagates.
            this.mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
         } catch (OutOfMemoryError e) {
            System.gc();
            this.mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
         }

         this.mCanvas = new Canvas(this.mBitmap);
         if (this.gameType == 1) {
            // Tilted "SCRATCH HERE" text over the background color, plus an optional 3x3 grid.
            this.mCanvas.drawColor(this.bgColorId);
            // The canvas is rotated -30° and shifted left by half the square's diagonal, so the
            // tilted text rows cover the corners.
            this.mCanvas.rotate(-30.0F);
            // Diagonal of a width×width square, width·√2; for width 300 that is about 424.3.
            double extraWidth = Math.sqrt((double)(width * width + width * width));
            this.mCanvas.translate((float)(-extraWidth / (double)2), 0.0F);

            int drawY = 0;
            // Draws 19 rows. Row n sits at n·textHeight + (n−1)·lineSpacing; odd rows draw the
            // long string from x 0, even rows centre the short string within the diagonal.
            for(int line = 1; line < 20; ++line) {
               drawY += line == 1 ? this.textHeight : this.textHeight + this.lineSpacing;
               if (line % 2 == 0) {
                  this.mCanvas.drawText(this.doubleLineText, (float)((extraWidth - (double)this.doubleLineTextWidth) / (double)2), (float)drawY, this.mBgTextPaint);
               } else {
                  this.mCanvas.drawText(this.singleLineText, 0.0F, (float)drawY, this.mBgTextPaint);
               }
            }

            // Undoes the translate and then the rotate, in reverse order, so the grid below is
            // drawn in unrotated coordinates.
            this.mCanvas.translate((float)(extraWidth / (double)2), 0.0F);
            this.mCanvas.rotate(30.0F);
            if (this.drawLine) {
               this.mDividerPaint.setColor(this.lineColorId);
               // The grid splits the square into thirds; with width 300 the lines fall at 100 and
               // 200, and the lower horizontal one moves down by the extra 2dp of height.
               float unitWidth = (float)width / 3.0F;
               this.mCanvas.drawLine(unitWidth, 0.0F, unitWidth, (float)height, this.mDividerPaint);
               this.mCanvas.drawLine(2.0F * unitWidth, 0.0F, 2.0F * unitWidth, (float)height, this.mDividerPaint);
               this.mCanvas.drawLine(0.0F, unitWidth, (float)width, unitWidth, this.mDividerPaint);
               this.mCanvas.drawLine(0.0F, 2.0F * unitWidth + (float)DimensionsKt.dip(this.getContext(), 2), (float)width, (float)DimensionsKt.dip(this.getContext(), 2) + unitWidth * 2.0F, this.mDividerPaint);
            }
         } else if (this.gameType == 2) {
            // Header bar and alternating rows, each row with three question marks.
            float titleHeight = this.getResources().getDimension(R.dimen.race_item_header_height);
            // Six rows follow the header, each lineHeight tall; row i spans titleHeight +
            // i·lineHeight to the next multiple.
            float lineHeight = this.getResources().getDimension(R.dimen.race_item_height);
            RectF titleRect = new RectF(0.0F, 0.0F, (float)width, titleHeight);
            this.barPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.hundred_scratch_first_color));
            this.mCanvas.drawRect(titleRect, this.barPaint);
            float prevBottom = titleHeight;
            float bottom = titleHeight + lineHeight;

            for(int i = 0; i < 6; ++i) {
               // The last row skips the colour change, so it keeps the second colour from row 4.
               if (i != 5) {
                  if (i % 2 == 0) {
                     this.barPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.hundred_scratch_second_color));
                  } else {
                     this.barPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.hundred_scratch_first_color));
                  }
               }

               RectF rowRect = new RectF(0.0F, prevBottom, (float)width, bottom);
               this.mCanvas.drawRect(rowRect, this.barPaint);
               prevBottom += lineHeight;
               bottom = i == 5 ? (float)DimensionsKt.dip(this.getContext(), 8) + prevBottom : prevBottom + lineHeight;
            }

            String msg = "height:" + height + " top:" + prevBottom;
            Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.question_mark);
            Paint paint = new Paint();
            // Scale factors that make the decoded icon 18dp wide and 26dp tall when drawn on the
            // scaled canvas.
            float startScaleW = (float)DimensionsKt.dip(this.getContext(), 18) / (float)icon.getWidth();
            float startScaleH = (float)DimensionsKt.dip(this.getContext(), 26) / (float)icon.getHeight();
            paint.setAntiAlias(true);
            float startItemTop = titleHeight + (float)DimensionsKt.dip(this.getContext(), 21);

            for(int i = 0; i < 5; ++i) {
               this.mCanvas.save();
               // The scale applies to the left/top arguments too, so the positions below are
               // multiplied by startScaleW and startScaleH on the bitmap.
               this.mCanvas.scale(startScaleW, startScaleH);
               // Flag value 3 adds anti-aliasing and bitmap filtering, which smooths the scaled
               // icon.
               this.mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
               this.mCanvas.drawBitmap(icon, (float)DimensionsKt.dip(this.getContext(), 97), startItemTop, paint);
               this.mCanvas.drawBitmap(icon, (float)DimensionsKt.dip(this.getContext(), 175), startItemTop, paint);
               // Centres the 18dp third icon in the space right of 201dp; at density 1 and width
               // 300, perWidth is (300−201−18)/2 = 40.5, giving a left of 241.5.
               float perWidth = (float)(width - DimensionsKt.dip(this.getContext(), 201) - DimensionsKt.dip(this.getContext(), 18)) / (float)2;
               this.mCanvas.drawBitmap(icon, perWidth + (float)DimensionsKt.dip(this.getContext(), 201), startItemTop, paint);
               this.mCanvas.restore();
               // Five icon rows, 68dp apart, starting 21dp below the header.
               startItemTop += (float)DimensionsKt.dip(this.getContext(), 68);
            }

            // The icon's pixels are already drawn into mBitmap, so the decoded source can be
            // freed.
            icon.recycle();
         } else if (this.gameType == 3) {
            // Rounded rows over the background color, each row with four question marks.
            this.mCanvas.drawColor(this.bgColorId);
            this.barPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.sushi_scratch_second_color));
            float lineHeight = (float)DimensionsKt.dip(this.getContext(), 56);
            float horizontalPadding = (float)DimensionsKt.dip(this.getContext(), 10);
            float verticalPadding = horizontalPadding * (float)2;
            float cornerSize = (float)DimensionsKt.dip(this.getContext(), 4);
            // Six rounded rows 56dp tall, inset 10dp, with 20dp gaps, so rows start at 10, 86,
            // 162… dp.
            float rowBottom = horizontalPadding + lineHeight;
            float rowTop = horizontalPadding;

            for(int i = 0; i < 6; ++i) {
               RectF rowRect = new RectF(horizontalPadding, rowTop, (float)width - horizontalPadding, rowBottom);
               this.mCanvas.drawRoundRect(rowRect, cornerSize, cornerSize, this.barPaint);
               rowTop += lineHeight + verticalPadding;
               rowBottom = rowTop + lineHeight;
            }

            // The width minus 2×8dp is split into 5.5 gap units: three single slots after a
            // leading gap, then a last slot 1.5 units wide.
            float gapWidth = ((float)width - (float)DimensionsKt.dip(this.getContext(), 8) * (float)2) / 5.5F;
            float iconWidth = (float)DimensionsKt.dip(this.getContext(), 18);
            float iconHeight = (float)DimensionsKt.dip(this.getContext(), 26);
            Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.question_mark);
            Paint paint = new Paint();
            float scaleX = iconWidth / (float)icon.getWidth();
            float scaleY = iconHeight / (float)icon.getHeight();
            paint.setAntiAlias(true);
            float iconPadding = (float)DimensionsKt.dip(this.getContext(), 15);
            float iconTop = horizontalPadding + iconPadding;

            for(int i = 0; i < 5; ++i) {
               this.mCanvas.save();
               this.mCanvas.scale(scaleX, scaleY);
               this.mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
               // At density 1 and width 300, gapWidth is about 51.64, so the three centred lefts
               // are about 68.45, 120.09 and 171.73.
               float iconLeft = (gapWidth - iconWidth) / (float)2 + gapWidth;
               this.mCanvas.drawBitmap(icon, iconLeft, iconTop, paint);
               iconLeft += gapWidth;
               this.mCanvas.drawBitmap(icon, iconLeft, iconTop, paint);
               iconLeft += gapWidth;
               this.mCanvas.drawBitmap(icon, iconLeft, iconTop, paint);
               // Centres the fourth icon in the wider 1.5-unit slot; with the numbers above its
               // left is about 236.27.
               iconLeft = (float)4 * gapWidth + (1.5F * gapWidth - iconWidth) / (float)2;
               this.mCanvas.drawBitmap(icon, iconLeft, iconTop, paint);
               this.mCanvas.restore();
               // The step is 26 + 20 + 2×15 = 76dp, the same pitch as the rounded rows, and the
               // 15dp padding centres each 26dp icon within its 56dp row.
               iconTop += iconHeight + verticalPadding + (float)2 * iconPadding;
            }

            icon.recycle();
         }

         // Requests a redraw so onDraw shows the new cover.
         this.invalidate();
      }
   }

   /**
    * Enables touch and starts a polling thread. The stroke width set here replaces the initial 20,
    * but only on the paint; the paintStrokeWidth field keeps its old value.
    */
   public final void beginScratch(int paintStrokeWidth, float touchTolerance) {
      this.TOUCH_TOLERANCE = touchTolerance;
      this.mPaint.setStrokeWidth((float)paintStrokeWidth);
      this.isDraw = true;
      this.invalidate();
      (new Thread(this.mRunnable)).start();
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Touch events are always consumed (true is returned), even when scratching is disabled.
      if (this.isDraw) {
         if (this.mActivityGame != null) {
            // When the game has no chances left, this shows the cooldown dialog, stops the polling
            // thread and consumes the touch without scratching.
            if (this.mActivityGame.originRattingIsZero()) {
               this.mActivityGame.showCoolDownDialog();
               this.mHasOpen = true;
               return true;
            }
         }

         // scratchOnce runs for every event handled past this point, including each move, not once
         // per stroke.
         if (this.mActivityGame != null) {
            this.mActivityGame.scratchOnce();
         }

         // The raw action codes 0, 1 and 2 are down, up and move. Other actions, such as cancel or
         // extra pointers, change nothing but still trigger scratchOnce above.
         switch(event.getAction()) {
         case 0:
            this.touchDown(event.getX(), event.getY());
            this.invalidate();
            break;
         case 1:
            this.touchUp(event.getX(), event.getY());
            this.invalidate();
            break;
         case 2:
            this.touchMove(event.getX(), event.getY());
            this.invalidate();
         }
      }

      return true;
   }

   public final void setLotteryListener(ScratchView.LotteryListener listener) {
      this.lotteryListener = listener;
   }

   /**
    * Starts a new stroke at the finger position; earlier strokes stay in the bitmap because onDraw
    * has already stamped them there.
    */
   private final void touchDown(float x, float y) {
      this.mPath.reset();
      this.mPath.moveTo(x, y);
      this.mX = x;
      this.mY = y;
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Stops the polling thread after its current pass once the view leaves the window.
      this.mHasOpen = true;
   }

   /**
    * With tolerance 4, a move from (10,10) to (12,13) is ignored, while a move to (15,10) adds a
    * curve ending at (12.5,10).
    */
   private final void touchMove(float x, float y) {
      float dx = Math.abs(x - this.mX);
      float dy = Math.abs(y - this.mY);
      if (dx >= this.TOUCH_TOLERANCE || dy >= this.TOUCH_TOLERANCE) {
         // Uses the previous point as the control and the midpoint as the end, which gives smooth
         // joins between samples.
         this.mPath.quadTo(this.mX, this.mY, (this.mX + x) / (float)2, (this.mY + y) / (float)2);
         this.mX = x;
         this.mY = y;
      }

   }

   public final void setActivity(ScratchGameBaseActivity scratchGameBaseActivity) {
      this.mActivityGame = scratchGameBaseActivity;
   }

   /**
    * Selects the cover layout: 1 tilted text with a grid, 2 striped rows, 3 rounded rows. Any
    * other value gives an empty bitmap with no cover.
    */
   public final void setGameType(int gameType) {
      this.gameType = gameType;
   }

   /**
    * Closes the stroke at the lift point, stamps it into the bitmap and resets the path, so the
    * next onDraw does not redraw it.
    */
   private final void touchUp(float x, float y) {
      this.mPath.lineTo(x, y);
      this.mCanvas.drawPath(this.mPath, this.mPaint);
      this.mPath.reset();
   }

   /**
    * Called on the handler's looper when the polling thread finds more than 90% of the samples
    * cleared.
    */
   public interface LotteryListener {
      void onLottery();
   }

   /**
    * Holds the view through a weak reference so queued messages do not keep it alive; a message
    * arriving after the view is collected does nothing.
    */
   static final class MyHandler extends Handler {
      private final WeakReference<ScratchView> viewWeakReference;

      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         ScratchView view = this.viewWeakReference.get();
         if (view != null) {
            ScratchView.LotteryListener listener = view.lotteryListener;
            if (listener != null) {
               listener.onLottery();
            }
         }

      }

      public MyHandler(ScratchView view) {
         // The no-argument Handler binds to the Looper of the thread that runs init, normally the
         // thread that builds the view.
         super();
         this.viewWeakReference = new WeakReference<>(view);
      }
   }

   /**
    * An empty holder whose private constructor leaves the static Companion field as its only
    * instance.
    */
   public static final class Companion {
      private Companion() {
      }
   }
}
