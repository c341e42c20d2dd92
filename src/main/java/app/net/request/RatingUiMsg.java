package app.net.request;

import com.UnProguard;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import message.BaseMessage;

@Metadata(
        d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003B\u000f\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\b\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\t"},
        d2 = {"Lcom/zenlerix/my/monkey/network/entity/C2S_rating_ui;", "Lcom/zenlerix/my/monkey/network/entity/base/Msg;", "Lcom/zenlerix/my/monkey/network/entity/C2S_rating_ui_Data;", "Lcom/UnProguard;", "craeteData", "", "(Z)V", "getTypeName", "", "app_release"}
)
public final class RatingUiMsg extends BaseMessage<RatingUiData> implements UnProguard {
   @Override
   public String getTypeName() {
      return "C2S_rating_ui";
   }

   public RatingUiMsg(boolean craeteData) {
      super(false, 1, null);
      if (craeteData) {
         this.setData(new RatingUiData());
      }

   }

   // Default-argument bridge: bit 0 of mask means craeteData defaults to true.
   public RatingUiMsg(boolean craeteData, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? true : craeteData);
   }

   public RatingUiMsg() {
      this(false, 1, (DefaultConstructorMarker)null);
   }
}
