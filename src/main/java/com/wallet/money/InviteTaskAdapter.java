/*
 * Lists invite tasks in a RecyclerView, each row showing its reward, its invite target and either
 * a button or a done mark chosen by the task's status. updateData swaps in a new task list and the
 * user's current invite count, then redraws every row. onBindViewHolder hands that count and the
 * task at the position to bindView. Taps on a row go to the callback given to the constructor,
 * which every holder shares.
 */
package com.wallet.money;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.request.ConfData;

import java.util.ArrayList;
import java.util.List;

import app.login.AppData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InviteTaskAdapter extends RecyclerView.Adapter<InviteTaskAdapter.InviteTaskViewHolder> {
    /**
     * Run with the tapped task; the same instance is handed to each holder this adapter creates.
     */
    private final Function1<ConfData.InviteTask, Unit> itemClick;
    /**
     * Current invite count, shown as progress on rows whose status is invite; it stays 0 until
     * updateData is called.
     */
    private int count;
    /**
     * Starts empty, so getItemCount returns 0 until updateData supplies tasks.
     */
    private List<ConfData.InviteTask> inviteTasks = (List<ConfData.InviteTask>)(new ArrayList());

    public InviteTaskAdapter(Function1<? super ConfData.InviteTask, Unit> itemClick) {
        this.itemClick = (Function1<ConfData.InviteTask, Unit>)itemClick;
    }

    public static final class InviteTaskViewHolder extends RecyclerView.ViewHolder {
        private final Function1<ConfData.InviteTask, Unit> itemClick;

        /**
         * Sets the row's views from the task on every bind, because holders are recycled and would
         * otherwise keep the previous row's state; the extra-coin label is hidden first and shown
         * again only when the first-invite bonus applies.
         */
        public final void bindView(final int inviteCount, final ConfData.InviteTask inviteTask) {
            Intrinsics.checkParameterIsNotNull(inviteTask, "inviteTask");
            // A new listener per bind captures this task, so a recycled row reports the task it
            // now shows.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InviteTaskViewHolder.this.itemClick.invoke(inviteTask);
                }
            });
            ((TextView)this.itemView.findViewById(R.id.inviteTaskExtraCoinTv)).setVisibility(View.GONE);
            // A null status throws here; a status other than claim, invite or complete leaves the
            // button, progress and done icon as an earlier binding set them.
            String status = inviteTask.getStatus();
            // claim means the target is reached, so both progress numbers are the target count,
            // e.g. 5 and 5, next to the claim button.
            if (status.equals("claim")) {
                ((TextView)this.itemView.findViewById(R.id.inviteTv)).setBackgroundResource(R.drawable.radus_12_primary_color);
                ((ImageView)this.itemView.findViewById(R.id.completeIv)).setVisibility(View.GONE);
                ((TextView)this.itemView.findViewById(R.id.inviteTaskPbTv)).setVisibility(View.VISIBLE);
                ((TextView)this.itemView.findViewById(R.id.inviteTv)).setVisibility(View.VISIBLE);
                ((TextView)this.itemView.findViewById(R.id.inviteTv)).setText((CharSequence)this.itemView.getContext().getString(R.string.claim));
                ((TextView)this.itemView.findViewById(R.id.inviteTaskPbTv)).setText((CharSequence)this.itemView.getContext().getString(R.string.number_to_number, String.valueOf(inviteTask.getCount()), String.valueOf(inviteTask.getCount())));
            } else {
                // invite compares the adapter's invite count with the target, e.g. 2 and 5, next
                // to the invite button.
                if (status.equals("invite")) {
                    ((TextView)this.itemView.findViewById(R.id.inviteTv)).setBackgroundResource(R.drawable.shape_blue_12);
                    ((TextView)this.itemView.findViewById(R.id.inviteTv)).setText((CharSequence)this.itemView.getContext().getString(R.string.invite));
                    ((TextView)this.itemView.findViewById(R.id.inviteTv)).setVisibility(View.VISIBLE);
                    ((TextView)this.itemView.findViewById(R.id.inviteTaskPbTv)).setVisibility(View.VISIBLE);
                    ((ImageView)this.itemView.findViewById(R.id.completeIv)).setVisibility(View.GONE);
                    ((TextView)this.itemView.findViewById(R.id.inviteTaskPbTv)).setText((CharSequence)this.itemView.getContext().getString(R.string.number_to_number, String.valueOf(inviteCount), String.valueOf(inviteTask.getCount())));
                } else {
                    // complete hides the button and progress and shows only the done icon.
                    if (status.equals("complete")) {
                        ((TextView)this.itemView.findViewById(R.id.inviteTv)).setVisibility(View.GONE);
                        ((TextView)this.itemView.findViewById(R.id.inviteTaskPbTv)).setVisibility(View.GONE);
                        ((ImageView)this.itemView.findViewById(R.id.completeIv)).setVisibility(View.VISIBLE);
                    }
                }
            }

            // The bonus shows only when the task carries extra credit and AppData reports no
            // invites yet.
            if (inviteTask.getExtra_credit() != 0 && AppData.getInviteInfo().getCount() == 0) {
                ((TextView)this.itemView.findViewById(R.id.inviteTaskExtraCoinTv)).setVisibility(View.VISIBLE);
                ((TextView)this.itemView.findViewById(R.id.inviteTaskExtraCoinTv)).setText((CharSequence)this.itemView.getContext().getString(R.string.extra_coins_at_first_time, String.valueOf(inviteTask.getExtra_credit())));
                // With credit 50 and extra 20 the text is "+50 +20"; the span starts at 2+1=3, the
                // space, and ends at 3+2+2=7, the end of the text.
                SpannableString spanRichText = new SpannableString((CharSequence)("+" + inviteTask.getCredit() + " " + "+" + inviteTask.getExtra_credit()));
                // colour the " +extra" part of the text
                spanRichText.setSpan(new ForegroundColorSpan(Color.parseColor("#fa0a59")), String.valueOf(inviteTask.getCredit()).length() + 1, String.valueOf(inviteTask.getCredit()).length() + 1 + 2 + String.valueOf(inviteTask.getExtra_credit()).length(), 34);
                ((TextView)this.itemView.findViewById(R.id.inviteTaskCoinTv)).setText((CharSequence)spanRichText);
            } else {
                ((TextView)this.itemView.findViewById(R.id.inviteTaskCoinTv)).setText((CharSequence)("+" + inviteTask.getCredit()));
            }

            ((TextView)this.itemView.findViewById(R.id.inviteTaskTitleTv)).setText((CharSequence)this.itemView.getContext().getString(R.string.successful_invitation, String.valueOf(inviteTask.getCount())));
        }

        public InviteTaskViewHolder(Function1<? super ConfData.InviteTask, Unit> itemClick, View view) {
            super(view);
            this.itemClick = (Function1<ConfData.InviteTask, Unit>)itemClick;
        }
    }

    @Override
    public InviteTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context;
        if (parent != null) {
            context = parent.getContext();
        } else {
            context = null;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_task, parent, false);
        InviteTaskViewHolder holder = new InviteTaskViewHolder(this.itemClick, view);
        return holder;
    }

    /**
     * Keeps the given list as the backing list and redraws all rows, since the count shown on
     * invite rows can change even when the tasks do not.
     */
    public final void updateData(List<ConfData.InviteTask> newData, int count) {
        Intrinsics.checkParameterIsNotNull(newData, "newData");
        this.inviteTasks = newData;
        this.count = count;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.inviteTasks.size();
    }

    @Override
    public void onBindViewHolder(InviteTaskViewHolder holder, int position) {
        // A null holder is skipped without binding.
        if (holder != null) {
            ConfData.InviteTask inviteTask = (ConfData.InviteTask)this.inviteTasks.get(position);
            holder.bindView(this.count, inviteTask);
        }

    }
}
