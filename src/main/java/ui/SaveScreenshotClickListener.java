/*
 * Builds a record name by formatting the current time with the date_format pattern and placing it
 * in file_name_format. The tilt comes from the locked reading when the lock flag is true and from
 * the live one otherwise. It is turned into the same clamped ±90 values the label shows in degree
 * mode and inserted through InsertRecordCoroutine on the IO dispatcher in the fragment's lifecycle
 * scope. That scope is fetched, or created with a compare-and-set so that concurrent callers share
 * one. The saved toast appears right after the launch, before the insert has finished.
 */
package ui;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LiveData;

import app.viewmodel.BubbleLevelViewModel;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.fragment.BubbleLevelFragment;
import bubble.level.bubblelevel.fragment.InsertRecordCoroutine;

import data.HistoryItem;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlin.jvm.internal.Intrinsics;

import math.RangeUtils;

import models.TiltOffset;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Builds a timestamped name and a record of the locked or live tilt, launches
 * InsertRecordCoroutine with that record, and shows the name in a toast.
 */
public final class SaveScreenshotClickListener implements View.OnClickListener {
    public final BubbleLevelFragment fragment;

    public SaveScreenshotClickListener(BubbleLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BubbleLevelFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        String pattern = this$0.getString(R.string.date_format);
        Intrinsics.checkNotNullExpressionValue(pattern, "getString(R.string.date_format)");

        Locale locale = Locale.getDefault();
        // Uses the device's default locale for month and day names in the pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale);
        String currentDate = dateFormat.format(new Date());

        String formatString = this$0.getString(R.string.file_name_format);
        Intrinsics.checkNotNullExpressionValue(formatString, "getString(R.string.file_name_format)");

        // currentDate fills the first placeholder of the name format.
        String fileName = String.format(formatString, currentDate);

        LiveData targetData;
        BubbleLevelViewModel viewModel = this$0.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // A null lock flag counts as unlocked, so the live reading is saved.
        if (Intrinsics.areEqual(viewModel.isLocked.getValue(), true)) {
            viewModel = this$0.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            targetData = viewModel.lockedOffset;
        } else {
            viewModel = this$0.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            targetData = viewModel.liveOffset;
        }

        TiltOffset offset = (TiltOffset) targetData.getValue();
        // With no reading available, the record saves 0 for both axes.
        float xRaw = offset != null ? offset.x : 0f;
        float yRaw = offset != null ? offset.y : 0f;

        // Same conversion as the degree label, with only X negated. Example: x = -4.2 gives 42; y
        // = 10 gives 100, which is clamped to 90.
        float finalX = RangeUtils.clamp(-xRaw * 10f, -90f, 90f);
        float finalY = RangeUtils.clamp(yRaw * 10f, -90f, 90f);

        HistoryItem record = new HistoryItem(
                0L,
                fileName,
                finalX,
                finalY
        );

        Lifecycle lifecycleScope = this$0.getLifecycle();
        Intrinsics.checkNotNullParameter(lifecycleScope, "<this>");
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
        // Reuses the scope already held by the lifecycle. Otherwise it builds one and tries to
        // install it, looping until a scope is found or installed.
        while (true) {
            AtomicReference<Object> atomicReference = lifecycleScope.getInternalScopeRef();
            lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) atomicReference.get();
            if (lifecycleCoroutineScopeImpl != null) {
                break;
            }
            // A SupervisorJob keeps one failing child from cancelling the whole scope.
            // Main.immediate runs scope work on the main thread without posting when already
            // there.
            Job job = SupervisorKt.SupervisorJob(null);
            CoroutineContext plus = job.plus(Dispatchers.getMain().getImmediate());
            lifecycleCoroutineScopeImpl = new LifecycleCoroutineScopeImpl(lifecycleScope, plus);
            boolean stored;
            while (true) {
                // Retries only while the reference is still empty. If another caller stores a
                // scope first, this one is discarded and the outer loop picks that one up.
                if (atomicReference.compareAndSet(null, lifecycleCoroutineScopeImpl)) {
                    stored = true;
                    break;
                }
                if (atomicReference.get() != null) {
                    stored = false;
                    break;
                }
            }
            if (stored) {
                // Only the caller that installed the scope registers it, so registration happens
                // once.
                lifecycleCoroutineScopeImpl.register();
                break;
            }
        }
        // The insert runs on the IO dispatcher in a scope tied to the lifecycle, so it is
        // cancelled if the lifecycle is destroyed first.
        BuildersKt.launch(lifecycleCoroutineScopeImpl, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InsertRecordCoroutine(this$0, record));

        Object[] objArr = {fileName};
        // fileName fills the placeholder in the saved message.
        String message = this$0.requireContext().getResources().getString(R.string.bubble_level_saved, objArr);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.bubble_level_saved, fileName)");

        // Shown as soon as the launch returns, so it does not confirm that the insert succeeded.
        Toast.makeText(this$0.requireContext(), message, Toast.LENGTH_SHORT).show();
    }

}
