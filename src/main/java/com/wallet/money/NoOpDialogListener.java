package com.wallet.money;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@kotlin.Metadata(d1 = { "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004" }, d2 = { "<anonymous>", "", "it", "Landroid/content/DialogInterface;", "invoke" })
final class NoOpDialogListener extends Lambda implements Function1 {
   public static final NoOpDialogListener INSTANCE;

   NoOpDialogListener() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((DialogInterface) o);
      return Unit.INSTANCE;
   }

   public final void invoke(DialogInterface it) {
   }

   static {
      INSTANCE = new NoOpDialogListener();
   }
}
