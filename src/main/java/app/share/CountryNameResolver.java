package app.share;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Locale;

@Metadata(d1 = "\0\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\u001a\u000e\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0004\u001a\u00020\u0002\"\u001a\u0010\0\u001a\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"sLocaleCache",
   "Ljava/util/HashMap;", "", "getLanguageDisplayName", "code", "lib_mm_release"})
public final class CountryNameResolver {
   private static final HashMap<String, String> displayNameCache = new HashMap<>();

   // Returns the English country name for a region code, cached per code
   public static final String getLanguageDisplayName(String code) {
      Intrinsics.checkParameterIsNotNull(code, "code");
      String name;
      synchronized (displayNameCache) {
         if (displayNameCache.containsKey(code)) {
            name = displayNameCache.get(code);
            if (name == null) {
               Intrinsics.throwNpe();
            }
         } else {
            name = new Locale("", code).getDisplayCountry(Locale.ENGLISH);
            displayNameCache.put(code, name);
            Intrinsics.checkExpressionValueIsNotNull(name, "name");
         }
      }

      return name;
   }
}
