/*
 * Plugs the sushi-go game into ScratchCardActivity: it reports game type 3, builds each round's
 * request as a HundredMRacingMsg(true) passed through finishing with the finish flag, takes the
 * chances from the user's sushi_go gift, and hands each racing reply to dealt before the base
 * handler sees it.
 */
package com.wallet.money.module.scratch;

import app.net.request.HundredMRacingMsg;
import app.net.request.GiftsInfoData;
import app.net.request.ScratchGameData;
import app.net.request.S2C_hundred_m_racing;
import message.BaseMessage;

/** Sushi go ("sushi_go"): a cover of sushi rows over the credit. */
public final class SlotMachineGameActivity extends ScratchCardActivity {
   @Override
   protected int getGameType() {
      return 3;
   }

   @Override
   protected BaseMessage<? extends ScratchGameData> roundRequest(boolean finish) {
      return finishing(new HundredMRacingMsg(true), finish);
   }

   @Override
   protected GiftsInfoData.GameGift chances() {
      return user().getSushi_go();
   }

   @Override
   public void on_S2C_hundred_m_racing(S2C_hundred_m_racing msg) {
      dealt(msg);
      super.on_S2C_hundred_m_racing(msg);
   }
}
