/*
 * Declares the "C2S_reward_control" message, whose data is a C2SRewardControlData.
 */
package app.net.request;

import com.UnProguard;
import kotlin.jvm.internal.DefaultConstructorMarker;
import message.BaseMessage;

public final class C2SRewardControl extends BaseMessage<C2SRewardControlData> implements UnProguard {
   @Override
   public String getTypeName() {
      return "C2S_reward_control";
   }

   public C2SRewardControl(boolean craeteData) {
      super(false, 1, null);
      if (craeteData) {
         this.setData(new C2SRewardControlData());
      }

   }

   // Default-argument bridge: bit 0 of mask means craeteData defaults to true.
   public C2SRewardControl(boolean craeteData, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? true : craeteData);
   }

   public C2SRewardControl() {
      // Passes mask 1, so bit 0 is set and craeteData becomes true: new C2SRewardControl() always
      // starts with an empty C2SRewardControlData.
      this(false, 1, (DefaultConstructorMarker)null);
   }
}
