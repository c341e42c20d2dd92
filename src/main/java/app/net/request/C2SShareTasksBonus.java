/*
 * Declares the "C2S_share_tasks_bonus" message, whose data is a ShareTasksBonusData carrying a
 * share task's name.
 */
package app.net.request;

import com.UnProguard;
import kotlin.jvm.internal.DefaultConstructorMarker;
import message.BaseMessage;

public final class C2SShareTasksBonus extends BaseMessage<ShareTasksBonusData> implements UnProguard {
   @Override
   public String getTypeName() {
      return "C2S_share_tasks_bonus";
   }

   public C2SShareTasksBonus(boolean craeteData) {
      super(false, 1, null);
      if (craeteData) {
         this.setData(new ShareTasksBonusData());
      }

   }

   // Default-argument bridge: bit 0 of mask means craeteData defaults to true.
   public C2SShareTasksBonus(boolean craeteData, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? true : craeteData);
   }

   public C2SShareTasksBonus() {
      // Passes mask 1, so bit 0 is set and craeteData becomes true: new C2SShareTasksBonus()
      // always starts with an empty ShareTasksBonusData.
      this(false, 1, (DefaultConstructorMarker)null);
   }
}
