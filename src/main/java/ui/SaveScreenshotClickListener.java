package ui;

import app.crypto.support.e1_2;
import app.crypto.support.l0_2;
import app.crypto.support.n1_2;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.p_2;
import androidx.lifecycle.r_2;

import app.viewmodel.BubbleLevelViewModel;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.fragment.BubbleLevelFragment;
import bubble.level.bubblelevel.fragment.RemoveRecordCoroutine;

import data.BubbleLevelRecord;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import math.RangeUtils;

import state.BubbleLevelUiState;

import util.ExceptionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Builds a timestamped name and a record of the locked or live tilt, launches
 * RemoveRecordCoroutine with that record, and shows the name in a toast.
 */
public final class SaveScreenshotClickListener implements View.OnClickListener {
    public final BubbleLevelFragment fragment;

    public SaveScreenshotClickListener(BubbleLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = BubbleLevelFragment.DEFAULT_FLAG;
        BubbleLevelFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // 1. Prepare the filename data
        String pattern = this$0.m(R.string.date_format);
        Intrinsics.checkNotNullExpressionValue(pattern, "getString(R.string.date_format)");

        Locale locale = Locale.getDefault();
        // Uses the resource pattern with the default locale, so date text follows the user's
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale);
        String currentDate = dateFormat.format(new Date());

        String formatString = this$0.m(R.string.file_name_format);
        Intrinsics.checkNotNullExpressionValue(formatString, "getString(R.string.file_name_format)");

        // file_name_format must hold exactly one placeholder; a second one throws
        // MissingFormatArgumentException.
        String fileName = String.format(formatString, currentDate);

        // 2. Pick the correct tilt values (Calibrated vs. Live)
        LiveData targetData;
        BubbleLevelViewModel viewModel = this$0.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // A null lock state falls back to the live offset.
        if (Intrinsics.areEqual(viewModel.isCalibrated.d(), true)) {
            viewModel = this$0.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            targetData = viewModel.calibrationOffset;
        } else {
            viewModel = this$0.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            targetData = viewModel.liveOffset;
        }

        BubbleLevelUiState offset = (BubbleLevelUiState) targetData.d();
        // With no state at all, the record stores 0 for both axes.
        float xRaw = offset != null ? offset.x : 0f;
        float yRaw = offset != null ? offset.y : 0f;

        // 3. Scale the tilt values and clamp them to +/-90
        float finalX = RangeUtils.clamp(-xRaw * 10f, -90f, 90f);
        float finalY = RangeUtils.clamp(yRaw * 10f, -90f, 90f);

        // 4. Create the Record with these transformed values
        BubbleLevelRecord record = new BubbleLevelRecord(
                0L,
                fileName,
                finalX,
                finalY
        );

        // 5. Get or create the lifecycle coroutine scope
        p_2 lifecycleScope = this$0.V;
        Intrinsics.checkNotNullParameter(lifecycleScope, "<this>");
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
        // Reuses the stored scope if there is one. Otherwise it builds a scope and tries to
        // publish it; if another thread publishes first, the loop repeats and uses theirs.
        while (true) {
            AtomicReference<Object> atomicReference = lifecycleScope.a;
            lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) atomicReference.get();
            if (lifecycleCoroutineScopeImpl != null) {
                break;
            }
            e1_2 job = new n1_2(null);
            f7.c_2 defaultDispatcher = l0_2.a;
            CoroutineContext plus = job.n(e7.n_2.a_5.Q());
            lifecycleCoroutineScopeImpl = new LifecycleCoroutineScopeImpl(lifecycleScope, plus);
            boolean stored;
            while (true) {
                // Leaves with stored false only once some other scope is visible in the reference.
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
                f7.c_2 defaultDispatcher2 = l0_2.a;
                // Only the thread whose scope was stored launches this, so it runs once per scope.
                ExceptionUtils.launch(lifecycleCoroutineScopeImpl, e7.n_2.a_5.Q(), new r_2(lifecycleCoroutineScopeImpl, null), 2);
                break;
            }
        }
        ExceptionUtils.launch(lifecycleCoroutineScopeImpl, l0_2.b, new RemoveRecordCoroutine(this$0, record, null), 2);

        // 6. Show the Toast
        Object[] objArr = {fileName};
        // The toast shows the same fileName that was put in the record.
        String message = this$0.M().getResources().getString(R.string.bubble_level_saved, objArr);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.bubble_level_saved, fileName)");

        Toast.makeText(this$0.M(), message, Toast.LENGTH_SHORT).show();
    }

}
