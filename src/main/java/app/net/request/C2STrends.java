/*
 * Declares the "C2S_trends" message, whose data is a TrendsRequestData.
 */
package app.net.request;

import com.UnProguard;
import kotlin.jvm.internal.DefaultConstructorMarker;
import message.BaseMessage;

public final class C2STrends extends BaseMessage<TrendsRequestData> implements UnProguard {
   @Override
   public String getTypeName() {
      return "C2S_trends";
   }

   public C2STrends(boolean craeteData) {
      super(false, 1, null);
      if (craeteData) {
         this.setData(new TrendsRequestData());
      }

   }

   // Default-argument bridge: bit 0 of mask means craeteData defaults to true.
   public C2STrends(boolean craeteData, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? true : craeteData);
   }

   public C2STrends() {
      // Passes mask 1, so bit 0 is set and craeteData becomes true: new C2STrends() always starts
      // with an empty TrendsRequestData.
      this(false, 1, (DefaultConstructorMarker)null);
   }
}
