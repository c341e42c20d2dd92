package app.share;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\t\b\u0016\u0018\u00002\u00020\u0001:\u0001\u001fB\u001f\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\u0018\u001a\u00020\u00172\u0006\u0010\u0019\u001a\u00020\u0005H\u0002J\u0006\u0010\u001a\u001a\u00020\u0017J\u000e\u0010\u001b\u001a\u00020\u00172\u0006\u0010\u000b\u001a\u00020\fJ)\u0010\u001c\u001a\u00020\u00172!\u0010\u001d\u001a\u001d\u0012\u0013\u0012\u00110\u0013\u00a2\u0006\f\b\u0014\u0012\b\b\u0015\u0012\u0004\b\b(\u0016\u0012\u0004\u0012\u00020\u00170\u0012J\u0006\u0010\u001e\u001a\u00020\u0017R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\u000f\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0004\n\u0002\u0010\u0010R+\u0010\u0011\u001a\u001f\u0012\u0013\u0012\u00110\u0013\u00a2\u0006\f\b\u0014\u0012\b\b\u0015\u0012\u0004\b\b(\u0016\u0012\u0004\u0012\u00020\u0017\u0018\u00010\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006 ", d2 = {"Lcom/lib/utils/CountdownOptUtil;",
   "", "countdownTv", "Landroid/widget/TextView;", "totalTime", "", "hideHours", "", "(Landroid/widget/TextView;JZ)V", "getCountdownTv", "()Landroid/widget/TextView;", "finishListener", "Lcom/lib/utils/CountdownOptUtil$FinishListener;", "mTimer", "Landroid/os/CountDownTimer;", "mTotalTime", "Ljava/lang/Long;", "tickListener", "Lkotlin/Function1;", "", "Lkotlin/ParameterName;", "name", "sec", "", "countDownTimer", "time", "recycle", "setFinishListener", "setTickListener", "listener", "start", "FinishListener", "lib_mm_release"})
public class CountdownOptUtil {
   private final TextView countdownTv;
   private CountdownOptUtil.FinishListener finishListener;
   private Function1<? super Integer, Unit> tickListener;
   private CountDownTimer timer;
   private Long totalTime;
   private final boolean hideHours;

   public CountdownOptUtil(TextView countdownTv, long totalTime, boolean hideHours) {
      Intrinsics.checkParameterIsNotNull(countdownTv, "countdownTv");
      this.countdownTv = countdownTv;
      this.hideHours = hideHours;
      this.totalTime = totalTime;
   }

   public CountdownOptUtil(TextView countdownTv, long totalTime) {
      this(countdownTv, totalTime, false);
   }

   public final TextView getCountdownTv() {
      return this.countdownTv;
   }

   private final void startTimer(final long time) {
      if (this.countdownTv != null) {
         this.countdownTv.setVisibility(View.VISIBLE);
      }

      this.timer = new CountDownTimer(time, 1000L) {
         @Override
         @SuppressLint({"SetTextI18n"})
         public void onTick(long millisUntilFinished) {
            int seconds = (int) (millisUntilFinished / 1000);
            Function1 listener = CountdownOptUtil.getTickListener(CountdownOptUtil.this);
            if (listener != null) {
               listener.invoke(seconds);
            }

            int hours = seconds / 3600;
            int minutes = seconds / 60 % 60;
            int secs = seconds % 60;
            String hoursText = String.valueOf(hours);
            String minutesText = String.valueOf(minutes);
            String secondsText = String.valueOf(secs);
            if (hours < 10) {
               hoursText = "0" + hoursText;
            }

            if (minutes < 10) {
               minutesText = "0" + minutesText;
            }

            if (secs == 0) {
               secondsText = "00";
            } else if (secs < 10) {
               secondsText = "0" + secondsText;
            }

            TextView view = CountdownOptUtil.this.getCountdownTv();
            if (view != null) {
               String text;
               if (CountdownOptUtil.isHideHours(CountdownOptUtil.this)) {
                  text = minutesText + ':' + secondsText;
               } else {
                  text = hoursText + ':' + minutesText + ':' + secondsText;
               }

               view.setText(text);
            }

         }

         @Override
         public void onFinish() {
            CountdownOptUtil.FinishListener listener = CountdownOptUtil.getFinishListener(CountdownOptUtil.this);
            if (listener != null) {
               listener.onFinish();
            }

            TextView view = CountdownOptUtil.this.getCountdownTv();
            if (view != null) {
               view.setVisibility(View.GONE);
            }

         }
      };
      CountDownTimer timer = this.timer;
      if (timer != null) {
         timer.start();
      }

   }

   public final void start() {
      this.recycle();
      if (this.totalTime != null) {
         this.startTimer(this.totalTime);
      }

   }

   public final void recycle() {
      CountDownTimer timer = this.timer;
      if (timer != null) {
         timer.cancel();
      }

      this.timer = null;
   }

   public static final CountdownOptUtil.FinishListener getFinishListener(CountdownOptUtil util) {
      return util.finishListener;
   }

   public static final Function1 getTickListener(CountdownOptUtil util) {
      return util.tickListener;
   }

   public static final boolean isHideHours(CountdownOptUtil util) {
      return util.hideHours;
   }

   @Metadata(
      d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&\u00a8\u0006\u0004",
      d2 = {"Lcom/lib/utils/CountdownOptUtil$FinishListener;", "", "onFinish", "", "lib_mm_release"}
   )
   public interface FinishListener {
      void onFinish();
   }
}
