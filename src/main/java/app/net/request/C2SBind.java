/*
 * Declares the "C2S_bind" message, whose data is a BindRequestData holding the two account ids.
 */
package app.net.request;

import com.UnProguard;
import kotlin.jvm.internal.DefaultConstructorMarker;
import message.BaseMessage;

public final class C2SBind extends BaseMessage<BindRequestData> implements UnProguard {
   @Override
   public String getTypeName() {
      return "C2S_bind";
   }

   public C2SBind(boolean craeteData) {
      super(false, 1, null);
      if (craeteData) {
         this.setData(new BindRequestData());
      }

   }

   // Default-argument bridge: bit 0 of mask means craeteData defaults to true.
   public C2SBind(boolean craeteData, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? true : craeteData);
   }

   public C2SBind() {
      // Passes mask 1, so bit 0 is set and craeteData becomes true: new C2SBind() always starts
      // with an empty BindRequestData.
      this(false, 1, (DefaultConstructorMarker)null);
   }
}
