/*
 * Robolectric checks of small shared helpers: animation properties and evaluators, the
 * offset-bounded short reader, two parcelable records, a looper-bound handler factory and several
 * click listeners. Each test builds its own objects on the Robolectric application context. It
 * then drives them directly through an animator, a Parcel, a HandlerThread or a clicked Button.
 * bufferViewReadsWithinOffset resets the static Singleton.instance first, so its result does not
 * depend on test order.
 */
import static org.junit.Assert.*;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import animation.ChildrenAlphaProperty;
import animation.GammaColorEvaluator;
import animation.MotionUtils;
import app.ui.handlers.MultiActionClickListener;
import app.ui.handlers.PrivacyPolicyClickListener;
import app.ui.handlers.RateOrClearClickListener;
import bubble.level.bubblelevel.R;
import buffer.BufferView;
import com.google.android.material.datepicker.q_2;
import common.Singleton;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import mainthread.MainThreadHandlers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import parcelable.StringIntParcel;
import parcelable.StringPairParcel;
import ui.LockToggleClickListener;

@RunWith(RobolectricTestRunner.class)
public class LibraryClassesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Calls the shared evaluator directly, without an animator, so the fraction is used exactly as
     * given rather than passed through an interpolator.
     */
    private static int blend(float fraction, int from, int to) {
        return (Integer) GammaColorEvaluator.instance.evaluate(fraction, from, to);
    }

    /**
     * Listeners need a real View to receive the click. A fresh Button on the application context
     * gives one, and performClick delivers the click synchronously.
     */
    private static void click(View.OnClickListener listener) {
        Button button = new Button(RuntimeEnvironment.getApplication());
        button.setOnClickListener(listener);
        button.performClick();
    }

    /** Job 1: animators drive the children alpha and gamma colour blend; MotionUtils interpolates. */
    @Test
    public void animationHelpersWork() {
        FrameLayout group = new FrameLayout(ctx);
        group.addView(new View(ctx));
        group.addView(new View(ctx));
        assertEquals(1f, ChildrenAlphaProperty.instance.get(group));
        // ObjectAnimator's default accelerate-decelerate interpolator maps 0.5 to 0.5, so the
        // property is set to 0 + 0.5 × 0.8 = 0.4 on every child.
        ObjectAnimator.ofFloat(group, ChildrenAlphaProperty.instance, 0f, 0.8f).setCurrentFraction(0.5f);
        assertEquals(0.4f, group.getChildAt(0).getAlpha(), 1e-6f);
        assertEquals(0.4f, group.getChildAt(1).getAlpha(), 1e-6f);
        assertEquals(0.4f, (Float) ChildrenAlphaProperty.instance.get(group), 1e-6f);
        ValueAnimator colour = ValueAnimator.ofObject(GammaColorEvaluator.instance, 0xFF000000, 0x00FFFFFF);
        colour.setCurrentFraction(0.5f);
        // Alpha going from 0xFF to 0x00 lands at half on 0x80, a straight midpoint. The colour
        // channels going from 0x00 to 0xFF land on 0xBA (186), well above 0x80, so they are not
        // mixed linearly.
        assertEquals(0x80BABABA, colour.getAnimatedValue());
        // Fraction 0.4 sits halfway through the 0.2–0.6 window, giving 5. The fractions 0.1 and
        // 0.7 lie outside the window and clamp to 0 and 10.
        assertEquals(5f, MotionUtils.clampedLerp(0, 10, 0.2f, 0.6f, 0.4f), 1e-5f);
        assertEquals(0f, MotionUtils.clampedLerp(0, 10, 0.2f, 0.6f, 0.1f), 0f);
        assertEquals(10f, MotionUtils.clampedLerp(0, 10, 0.2f, 0.6f, 0.7f), 0f);
        // 10 + 0.25 × 10 = 12.5, which the integer lerp rounds up to 13.
        assertEquals(13, MotionUtils.lerp(10, 20, 0.25f));
    }

    /** Evaluator rule: fraction 0 and 1 give the start and end colours unchanged. */
    @Test
    public void gammaEvaluatorKeepsEndpoints() {
        // Differing alphas and uneven channel values show that no rounding drift appears at either
        // end.
        assertEquals(0x80FF4020, blend(0f, 0x80FF4020, 0x1F0A7FC3));
        assertEquals(0x1F0A7FC3, blend(1f, 0x80FF4020, 0x1F0A7FC3));
    }

    /** Job 2: getShort reads at limit + index below offset and returns 0 from offset on; one Singleton. */
    @Test
    public void bufferViewReadsWithinOffset() {
        // Cleared first so the test sees the first BufferView create the Singleton and the second
        // one reuse it.
        Singleton.instance = null;
        BufferView view = new BufferView();
        Singleton first = Singleton.instance;
        assertNotNull(first);
        new BufferView();
        assertSame(first, Singleton.instance);
        // Bytes 9, 9 lie before limit and are never read. ByteBuffer.wrap is big-endian, so the
        // bytes 1, 2 form 0x0102.
        view.buffer = ByteBuffer.wrap(new byte[] {9, 9, 1, 2, 3, 4, 5, 6});
        view.limit = 2;
        view.offset = 2;
        // The index is a byte step from limit. Index 0 reads positions 2–3 (0x0102), index 1 reads
        // positions 3–4 (0x0203), and index 2 reaches offset and yields 0.
        assertEquals(0x0102, view.getShort(0));
        assertEquals(0x0203, view.getShort(1));
        assertEquals(0, view.getShort(2));
    }

    /** Job 3: both safe parcels read back through their CREATOR with the values written. */
    @Test
    public void parcelsRoundTrip() {
        // Both objects go into one Parcel in order. Rewinding to position 0 and reading with the
        // CREATORs in the same order must give each object its own fields back.
        Parcel parcel = Parcel.obtain();
        new StringIntParcel("level", 7).writeToParcel(parcel, 0);
        new StringPairParcel("key", "value").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        StringIntParcel ints = StringIntParcel.CREATOR.createFromParcel(parcel);
        StringPairParcel pair = StringPairParcel.CREATOR.createFromParcel(parcel);
        // The parcel is not needed once both objects have been read from it.
        parcel.recycle();
        assertEquals("level 7 key value", ints.name + " " + ints.count + " " + pair.key + " " + pair.value);
    }

    /** Job 4: createMainHandler gives a handler on the given looper that runs posted work. */
    @Test
    public void mainHandlerRunsPostedWork() throws InterruptedException {
        HandlerThread thread = new HandlerThread("worker");
        thread.start();
        // A worker looper, not the main one, shows that the handler is bound to whichever looper
        // is passed in.
        Handler handler = MainThreadHandlers.createMainHandler(thread.getLooper());
        assertSame(thread.getLooper(), handler.getLooper());
        CountDownLatch ran = new CountDownLatch(1);
        handler.post(ran::countDown);
        // The latch proves the posted Runnable ran on the worker thread. Five seconds bounds the
        // wait, so a handler that never runs fails the test rather than hanging it.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // quit stops the worker thread's loop so the thread does not outlive the test.
        thread.quit();
    }

    /** Job 5: the shared listeners' other branches toggle password, clear text, flip input mode, pass clicks. */
    @Test
    public void sharedListenersOtherBranches() {
        EditText password = new EditText(ctx);
        password.setText("secret");
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        password.setSelection(3);
        // The first click removes the password transformation, so the text is no longer masked.
        // The selection end must stay at 3.
        click(new PrivacyPolicyClickListener(1, new c6.x_2(password)));
        assertNull(password.getTransformationMethod());
        assertEquals(3, password.getSelectionEnd());
        // The second click comes from a new listener and restores masking, so the toggle follows
        // the field's current state rather than state kept in the listener.
        click(new PrivacyPolicyClickListener(1, new c6.x_2(password)));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, password.getSelectionEnd());
        EditText field = new EditText(ctx);
        field.setText("text");
        // This listener empties the field's text.
        click(new RateOrClearClickListener(1, new c6.f_2(field)));
        assertEquals("", field.getText().toString());
        q_2 picker = new q_2(ctx);
        // Clicking twice flips the picker between two modes: G0 goes to 1 and then back to 0. N0's
        // content description switches between the calendar-input and text-input labels.
        click(new MultiActionClickListener(1, picker));
        assertEquals(1, picker.G0);
        assertTrue(picker.N0.isChecked());
        assertFalse(picker.P0.isEnabled());
        assertEquals(ctx.getString(R.string.mtrl_picker_toggle_to_calendar_input_mode), picker.N0.getContentDescription());
        click(new MultiActionClickListener(1, picker));
        assertEquals(0, picker.G0);
        assertEquals(ctx.getString(R.string.mtrl_picker_toggle_to_text_input_mode), picker.N0.getContentDescription());
        int[] clicks = {0};
        // Counting in a one-element array lets the lambda record that exactly one click was
        // forwarded.
        click(new LockToggleClickListener(1, (component.ClickTarget) () -> clicks[0]++));
        assertEquals(1, clicks[0]);
    }
}
