/*
 * Runs a scratch round for a subclass that supplies the cover type, the request for each phase,
 * and where its chances live. initView sets up the scratch view, shows the chances and requests
 * the first round. The subclass's server handler passes each reply to dealt, which stores the
 * credit and refreshes the chances. Scratching through fires startClaimAnim, and claimReward sends
 * the finish request, so every claim also deals the next round.
 */
package com.wallet.money.module.scratch;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.login.AppData;
import app.net.request.GiftsInfoData;
import app.net.request.ScratchGameData;
import message.BaseMessage;

import com.wallet.money.R;
import com.wallet.money.views.ScratchView;

/**
 * The scratch-card screen that the four scratch games share: one round is dealt by the server with
 * the credit under the cover, scratching off the cover shows the Claim button, and claiming sends
 * the game's finish request, which pays the credit and deals the next round.
 */
public abstract class ScratchCardActivity extends ScratchGameBaseActivity {

   /** The cover to draw: 1 grid, 2 race table, 3 sushi rows. */
   protected abstract int getGameType();

   /** The request that deals a round (finish false) or pays it and deals the next (finish true). */
   protected abstract BaseMessage<? extends ScratchGameData> roundRequest(boolean finish);

   /**
    * This is the user's chance counter for this game, read again after every dealt round.
    */
   protected abstract GiftsInfoData.GameGift chances();

   @Override
   public int getLayoutId() {
      return R.layout.activity_scratch_game;
   }

   @Override
   public void initView() {
      setView();
      getRubblerView().setGameType(getGameType());
      getRubblerView().setActivity(this);
      getRubblerView().setLotteryListener(this::startClaimAnim);
      setRattingSub(chances());
      judgeRatting();
      // Deals the first round; its reply comes back to dealt through the subclass's handler.
      sendRound(false);
   }

   @Override
   public void claimReward() {
      sendRound(true);
   }

   private void sendRound(boolean finish) {
      BaseMessage<? extends ScratchGameData> request = roundRequest(finish);
      // Every request carries this screen's game name, set just before sending, whatever message
      // type the subclass built.
      request.getData().setGame(getGameName());
      request.send();
   }

   /** A round request of a game that has no finish request of its own, marked as finishing or not. */
   protected static <T extends ScratchGameData> BaseMessage<T> finishing(BaseMessage<T> request, boolean finish) {
      // Changes the request in place and returns the same object, so a subclass can wrap a
      // constructor call in it.
      request.getData().setFinish(finish);
      return request;
   }

   /** Takes the credit under the next cover from a dealt round. */
   protected final void dealt(BaseMessage<ScratchGameData> msg) {
      // A reply with no data leaves the credit and chances as they were.
      if (msg.getData() != null) {
         setCredit(msg.getData().getCredit());
         setRattingSub(chances());
         judgeRatting();
      }
   }

   protected final GiftsInfoData user() {
      return AppData.getUserInfo();
   }

   @Override
   public ScratchView getRubblerView() {
      // The view getters look up the layout on every call; nothing is cached.
      return findViewById(R.id.rubblerView);
   }

   @Override
   public TextView getClaimTv() {
      return findViewById(R.id.claimTv);
   }

   @Override
   public ImageView getBackIv() {
      return findViewById(R.id.backIv);
   }

   @Override
   public TextView getGameHintTv() {
      return findViewById(R.id.gameHintTv);
   }

   @Override
   public View getTimeView() {
      return findViewById(R.id.timeView);
   }

   @Override
   public AppCompatRatingBar getRatingBar() {
      return findViewById(R.id.ratingBar);
   }

   @Override
   public TextView getCoinsTv() {
      return findViewById(R.id.coinsTv);
   }
}
