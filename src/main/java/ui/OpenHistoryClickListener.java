/*
 * Starts HistoryRecordActivity from the fragment's context when clicked. The clicked view is not
 * used.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import bubble.level.bubblelevel.activity.HistoryRecordActivity;
import bubble.level.bubblelevel.fragment.BubbleLevelFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OpenHistoryClickListener implements View.OnClickListener {
    public final BubbleLevelFragment fragment;

    public OpenHistoryClickListener(BubbleLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BubbleLevelFragment fragment = this.fragment;
        // Fails at once if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Throws if the fragment is no longer attached, so no activity is started.
        Context context = fragment.requireContext();
        // The context comes from the fragment's requireContext(), not from the clicked view.
        context.startActivity(new Intent(context, HistoryRecordActivity.class));
    }

}
