package analytics;

import android.graphics.Typeface;

import com.wallet.money.App;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(
   d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n¢\u0006\u0002\b\u0003",
   d2 = {"<anonymous>", "Landroid/graphics/Typeface;", "kotlin.jvm.PlatformType", "invoke"}
)
final class TypefaceLoader extends Lambda implements Function0 {
   public static final TypefaceLoader INSTANCE = new TypefaceLoader();

   public final Typeface loadTypeface() {
      return Typeface.createFromAsset(App.Companion.getContext().getAssets(), "font/brlnsdb.otf");
   }

   @Override
   public Object invoke() {
      return this.loadTypeface();
   }

   TypefaceLoader() {
      super(0);
   }
}
