/*
 * Declares the "C2S_fruit_slot" message, whose data is a plain Object with no fields.
 */
package app.net.request;

import com.UnProguard;
import kotlin.jvm.internal.DefaultConstructorMarker;
import message.BaseMessage;

public final class C2SFruitSlot extends BaseMessage<Object> implements UnProguard {
   @Override
   public String getTypeName() {
      return "C2S_fruit_slot";
   }

   public C2SFruitSlot(boolean craeteData) {
      super(false, 1, null);
      if (craeteData) {
         this.setData(new Object());
      }

   }

   // Default-argument bridge: bit 0 of mask means craeteData defaults to true.
   public C2SFruitSlot(boolean craeteData, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? true : craeteData);
   }

   public C2SFruitSlot() {
      // Passes mask 1, so bit 0 is set and craeteData becomes true: new C2SFruitSlot() always
      // starts with a new Object as its data.
      this(false, 1, (DefaultConstructorMarker)null);
   }
}
