/*
 * Declares the "C2S_gift_list" message, whose data is a GiftListRequestData naming a country.
 */
package app.net.request;

import com.UnProguard;
import kotlin.jvm.internal.DefaultConstructorMarker;
import message.BaseMessage;

public final class GiftListRequest extends BaseMessage<GiftListRequestData> implements UnProguard {
   @Override
   public String getTypeName() {
      return "C2S_gift_list";
   }

   public GiftListRequest(boolean craeteData) {
      super(false, 1, null);
      if (craeteData) {
         this.setData(new GiftListRequestData());
      }

   }

   // Default-argument bridge: bit 0 of mask means craeteData defaults to true.
   public GiftListRequest(boolean craeteData, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? true : craeteData);
   }

   public GiftListRequest() {
      // Passes mask 1, so bit 0 is set and craeteData becomes true: new GiftListRequest() always
      // starts with an empty GiftListRequestData.
      this(false, 1, (DefaultConstructorMarker)null);
   }
}
