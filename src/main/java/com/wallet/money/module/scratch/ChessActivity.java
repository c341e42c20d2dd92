/*
 * Hold'em scratch game: a grid cover (type 1), a separate finish request for paying a round, and
 * chances read from the user's texas_holdem entry.
 */
package com.wallet.money.module.scratch;

import app.net.request.HeartsSpadesMsg;
import app.net.request.HeartsSpadesFinishMsg;
import app.net.request.GiftsInfoData;
import app.net.request.ScratchGameData;
import app.net.request.S2C_hearts_spades;
import message.BaseMessage;

/** Texas hold'em ("texas_holdem"): a 3×3 grid cover over the credit. */
public final class ChessActivity extends ScratchCardActivity {
   @Override
   protected int getGameType() {
      return 1;
   }

   @Override
   protected BaseMessage<? extends ScratchGameData> roundRequest(boolean finish) {
      return finish ? new HeartsSpadesFinishMsg(true) : new HeartsSpadesMsg(true);
   }

   @Override
   protected GiftsInfoData.GameGift chances() {
      return user().getTexas_holdem();
   }

   @Override
   public void on_S2C_hearts_spades(S2C_hearts_spades msg) {
      // The credit and chances are updated before the base class handles the same message.
      dealt(msg);
      super.on_S2C_hearts_spades(msg);
   }
}
