/*
 * Declares the "C2S_gift_country" message, which has an Object as its data type.
 */
package app.net.request;

import com.UnProguard;
import kotlin.jvm.internal.DefaultConstructorMarker;
import message.BaseMessage;

public final class GiftCountryRequest extends BaseMessage<Object> implements UnProguard {
   @Override
   public String getTypeName() {
      return "C2S_gift_country";
   }

   public GiftCountryRequest(boolean craeteData) {
      // Sets no data whatever craeteData is, so the no-argument form, which passes true, sets none
      // either.
      super(false, 1, null);
   }

   // Default-argument bridge: bit 0 of mask means craeteData defaults to true.
   public GiftCountryRequest(boolean craeteData, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? true : craeteData);
   }

   public GiftCountryRequest() {
      this(false, 1, (DefaultConstructorMarker)null);
   }
}
