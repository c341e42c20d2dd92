/*
 * Space adventure scratch game: a grid cover (type 1), mine-digging requests with a separate
 * finish request, and chances read from the user's space_adventure entry.
 */
package com.wallet.money.module.scratch;

import app.net.request.MineDiggingMsg;
import app.net.request.MineDiggingFinishMsg;
import app.net.request.GiftsInfoData;
import app.net.request.ScratchGameData;
import app.net.request.S2C_mine_digging;
import message.BaseMessage;

/** Space adventure ("space_adventure"): a 3×3 grid cover over the credit. */
public final class JiuGongGeActivity extends ScratchCardActivity {
   @Override
   protected int getGameType() {
      return 1;
   }

   @Override
   protected BaseMessage<? extends ScratchGameData> roundRequest(boolean finish) {
      return finish ? new MineDiggingFinishMsg(true) : new MineDiggingMsg(true);
   }

   @Override
   protected GiftsInfoData.GameGift chances() {
      return user().getSpace_adventure();
   }

   @Override
   public void on_S2C_mine_digging(S2C_mine_digging msg) {
      // The next credit and chances are set before the base class sees the message.
      dealt(msg);
      super.on_S2C_mine_digging(msg);
   }
}
