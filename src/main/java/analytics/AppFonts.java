package analytics;

import android.graphics.Typeface;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005¢\u0006\u0002\u0010\u0002¨\u0006\u0004", d2 = {"Lcom/wallet/money/utils/FontUtils;",
        "", "()V", "Companion", "app_release"})
public final class AppFonts {
   private static final Lazy typefaceLazy;
   public static final AppFonts.FontCompanion companion;

   public static final Lazy getTypefaceLazy() {
      return typefaceLazy;
   }


   static {
      companion = new AppFonts.FontCompanion((DefaultConstructorMarker)null);
      typefaceLazy = LazyKt.lazy((Function0)TypefaceLoader.INSTANCE);
   }

   @Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002R#\u0010\u0003\u001a\n \u0005*\u0004\u0018\u00010\u00040\u00048FX\u0086\u0084\u0002¢\u0006\f\n\u0004\b\b\u0010\t\u001a\u0004\b\u0006\u0010\u0007¨\u0006\n", d2 = {"Lcom/wallet/money/utils/FontUtils$Companion;",
           "", "()V", "mTypeface", "Landroid/graphics/Typeface;", "kotlin.jvm.PlatformType", "getMTypeface",
           "()Landroid/graphics/Typeface;", "mTypeface$delegate", "Lkotlin/Lazy;", "app_release"})
   public static final class FontCompanion {
      static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FontCompanion.class), "mTypeface", "getMTypeface()Landroid/graphics/Typeface;"))};

      public final Typeface getTypeface() {
         Lazy lazy = AppFonts.getTypefaceLazy();
         KProperty property = $$delegatedProperties[0];
         return (Typeface)lazy.getValue();
      }

      private FontCompanion() {
      }

      public FontCompanion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
