package com.wallet.money;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AlertBuilder;

@kotlin.Metadata(d1 = { "\0\u0010\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\b\u0012\u0004\u0012\u00020\u00030\u0002H\n\u00a2\u0006\u0002\b\u0004" }, d2 = { "<anonymous>", "", "Lorg/jetbrains/anko/AlertBuilder;", "Landroid/content/DialogInterface;", "invoke" })
final class ShowSignInFailedDialog extends Lambda implements Function1 {
   public static final ShowSignInFailedDialog INSTANCE;

   ShowSignInFailedDialog() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((AlertBuilder) o);
      return Unit.INSTANCE;
   }

   public final void invoke(AlertBuilder<? extends DialogInterface> builder) {
      builder.positiveButton(android.R.string.ok, (Function1) NoOpDialogListener.INSTANCE);
   }

   static {
      INSTANCE = new ShowSignInFailedDialog();
   }
}
