/*
 * Declares the "C2S_fire_finger" message, whose data is a C2SFireFingerData holding the click
 * field.
 */
package app.net.request;

import com.UnProguard;
import kotlin.jvm.internal.DefaultConstructorMarker;
import message.BaseMessage;

public final class C2SFireFinger extends BaseMessage<C2SFireFingerData> implements UnProguard {
   @Override
   public String getTypeName() {
      return "C2S_fire_finger";
   }

   public C2SFireFinger(boolean craeteData) {
      super(false, 1, null);
      if (craeteData) {
         this.setData(new C2SFireFingerData());
      }

   }

   // Default-argument bridge: bit 0 of mask means craeteData defaults to true.
   public C2SFireFinger(boolean craeteData, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? true : craeteData);
   }

   public C2SFireFinger() {
      // Passes mask 1, so bit 0 is set and craeteData becomes true: new C2SFireFinger() always
      // starts with an empty C2SFireFingerData.
      this(false, 1, (DefaultConstructorMarker)null);
   }
}
