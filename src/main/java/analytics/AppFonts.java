package analytics;

import android.graphics.Typeface;

import fv.t_2;
import fv.v_2;

import kotlin.g_2;
import kotlin.reflect.k_2;

@g_2(ZH = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005¢\u0006\u0002\u0010\u0002¨\u0006\u0004", ZI = {"Lcom/wallet/money/utils/FontUtils;",
        "", "()V", "Companion", "app_release"})
public final class AppFonts {
   private static final kotlin.c_2 typefaceLazy;
   public static final AppFonts.FontCompanion companion;

   public static final kotlin.c_2 getTypefaceLazy() {
      return typefaceLazy;
   }


   static {
      companion = new AppFonts.FontCompanion((fv.g_2)null);
      typefaceLazy = kotlin.d_2.a((fu.a_2)TypefaceLoader.INSTANCE);
   }

   @g_2(ZH = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002R#\u0010\u0003\u001a\n \u0005*\u0004\u0018\u00010\u00040\u00048FX\u0086\u0084\u0002¢\u0006\f\n\u0004\b\b\u0010\t\u001a\u0004\b\u0006\u0010\u0007¨\u0006\n", ZI = {"Lcom/wallet/money/utils/FontUtils$Companion;",
           "", "()V", "mTypeface", "Landroid/graphics/Typeface;", "kotlin.jvm.PlatformType", "getMTypeface",
           "()Landroid/graphics/Typeface;", "mTypeface$delegate", "Lkotlin/Lazy;", "app_release"})
   public static final class FontCompanion {
      static final k_2[] $$delegatedProperties = new k_2[]{(k_2)v_2.a(new t_2(v_2.h(FontCompanion.class), "mTypeface", "getMTypeface()Landroid/graphics/Typeface;"))};

      public final Typeface getTypeface() {
         kotlin.c_2 lazy = AppFonts.getTypefaceLazy();
         k_2 property = $$delegatedProperties[0];
         return (Typeface)lazy.getValue();
      }

      private FontCompanion() {
      }

      public FontCompanion(fv.g_2 $constructor_marker) {
         this();
      }
   }
}
