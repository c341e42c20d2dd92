/*
 * 100 m racing scratch game with a race-table cover (type 2). One request type both deals and pays
 * a round, told apart by its finish flag. Chances come from the user's hundred_m_racing entry.
 */
package com.wallet.money.module.scratch;

import app.net.request.HundredMRacingMsg;
import app.net.request.GiftsInfoData;
import app.net.request.ScratchGameData;
import app.net.request.S2C_hundred_m_racing;
import message.BaseMessage;

/** 100 m racing ("hundred_m_racing"): a race-table cover over the credit. */
public final class RaceGameActivity extends ScratchCardActivity {
   @Override
   protected int getGameType() {
      return 2;
   }

   @Override
   protected BaseMessage<? extends ScratchGameData> roundRequest(boolean finish) {
      return finishing(new HundredMRacingMsg(true), finish);
   }

   @Override
   protected GiftsInfoData.GameGift chances() {
      return user().getHundred_m_racing();
   }

   @Override
   public void on_S2C_hundred_m_racing(S2C_hundred_m_racing msg) {
      // The credit is taken before the base class handles the reply.
      dealt(msg);
      super.on_S2C_hundred_m_racing(msg);
   }
}
