package app.share;

import android.view.View;
import android.widget.TextView;

import com.aoe.mm_lib.R;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/lib/utils/CountdownUtil;", "Lcom/lib/utils/CountdownOptUtil;", "parentView", "Landroid/view/View;", "totalTime", "", "(Landroid/view/View;J)V", "lib_mm_release"})
public final class CountdownUtil extends CountdownOptUtil {
   public CountdownUtil(View parentView, long totalTime) {
      super(findTimeView(parentView), totalTime);
   }

   // Looks up the countdown text view inside the parent before the super constructor runs
   private static TextView findTimeView(View parentView) {
      Intrinsics.checkParameterIsNotNull(parentView, "parentView");
      View view = parentView.findViewById(R.id.timeView);
      Intrinsics.checkExpressionValueIsNotNull(view, "parentView.findViewById(R.id.timeView)");
      return (TextView)view;
   }
}
