/*
 * Draws a protractor-style half circle centred on the left edge at mid-height, with degree ticks,
 * a translucent fill and a needle for the current angle, and lets the user turn the needle by
 * dragging. Each touch move feeds the turn between the previous and current touch points, as seen
 * from the centre, into setAngle. setAngle clamps to -90..90, vibrates in proportion to the jump,
 * notifies the listener and requests a redraw. onDraw reads only angle and the view size, so a
 * change reaches the screen and the listener only through setAngle.
 */
package bubble.level.bubblelevel.angle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import bubble.level.bubblelevel.R
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class AngleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val linePaint: Paint
    private val textPaint: Paint
    private val typeface: Typeface
    /**
     * Needle angle in degrees, kept in -90..90 by setAngle; positive points above horizontal.
     */
    private var angle = 0f

    /**
     * Previous touch point; each move measures its rotation from here, then replaces it.
     */
    private var lastX = 0f
    private var lastY = 0f
    private val vibrateDurationMs = 20L

    var onAngleChangeListener: AngleChangeListener? = null

    interface AngleChangeListener {
        fun onAngleChanged(angle: Float)
    }

    init {
        typeface = ResourcesCompat.getFont(context, R.font.my_font)!!
        linePaint = Paint()
        linePaint.color = Color.WHITE
        linePaint.strokeWidth = 2f
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE
        textPaint = Paint()
        textPaint.color = Color.WHITE
        textPaint.textSize = 30f
        textPaint.typeface = typeface
        textPaint.isAntiAlias = true
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Shadows the view's height: this is the vertical centre, where the arc's centre sits.
        val height = height / 2f
        // min(0f, h) is 0 for any non-negative height, so the radius is 0.8 of the width; a width
        // of 500 gives a radius of 400.
        val hExtra = min(0f, height)
        val radius = (width / 2f + hExtra) * 1.6f
        // Canvas angles run clockwise from the positive x axis, so -90 with a sweep of 180 draws
        // the right half from top to bottom.
        val startAngle = -90f
        val sweepAngle = 180f
        // Works on a copy so these settings leave the field's paint, used for the needle lines,
        // unchanged.
        val linePaint = Paint(this.linePaint)
        linePaint.textSize = 30f
        linePaint.typeface = typeface


        canvas.drawArc(
            RectF(
                0f - radius, height - radius,
                0f + radius, height + radius
            ),
            startAngle, sweepAngle, false, linePaint
        )

        // One tick per degree, longer every 5 and 10 degrees, labelled every 10
        for (i in 0..180) {
            // i = 0 maps to -90 degrees (top) and i = 180 to +90 (bottom), so labels read 0 at the
            // top, 90 at horizontal and 180 at the bottom.
            val angleRad = Math.toRadians((i - 90).toDouble())
            // A smaller factor starts the tick further in, making it longer: multiples of 10 start
            // at 0.828 of the radius, of 5 at 0.864, others at 0.891, all ending on the arc.
            val multiplier: Float = when (i % 10) {
                0 -> 0.92f
                5 -> 0.96f
                else -> 0.99f
            }
            val startX = 0f + radius * 0.9f * multiplier * cos(angleRad).toFloat()
            val startY = height + radius * 0.9f * multiplier * sin(angleRad).toFloat()
            val endX = 0f + radius * cos(angleRad).toFloat()
            val endY = height + radius * sin(angleRad).toFloat()
            canvas.drawLine(startX, startY, endX, endY, linePaint)

            if (i % 10 == 0) {
                // Labels sit at 0.8 of the radius, just inside the longest ticks, with the text's
                // baseline start at that point.
                val textX = 0f + radius * 0.8f * cos(angleRad).toFloat()
                val textY = height + radius * 0.8f * sin(angleRad).toFloat()
                canvas.drawText(i.toString(), textX, textY, textPaint)
            }
        }

        val fillPaint = Paint()
        fillPaint.color = ContextCompat.getColor(getContext(), R.color.blue_transparent)
        fillPaint.style = Paint.Style.FILL

        val startFillAngle = -90f
        // The fill runs clockwise from the top through 90 - angle degrees, ending at canvas angle
        // -angle where the needle is; angle 90 gives no fill, 0 fills to horizontal, -90 fills the
        // whole half.
        val sweepFillAngle = -angle + 90f

        canvas.drawArc(
            RectF(
                0f - radius, height - radius,
                0f + radius, height + radius
            ),
            startFillAngle, sweepFillAngle, true, fillPaint
        )

        // Subtracting sin flips screen y, so a positive angle points above horizontal, matching
        // the end of the fill.
        canvas.drawLine(
            0f, height,
            0f + radius * cos(Math.toRadians(angle.toDouble())).toFloat(),
            height - radius * sin(Math.toRadians(angle.toDouble())).toFloat(),
            this.linePaint
        )
        // Fixed vertical reference line from the centre up to the top of the arc.
        canvas.drawLine(0f, height, 0f, height - radius, this.linePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val height = height / 2f

        when (event.action) {
            // Seeds the previous point so the first move measures from where the finger went down.
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val baseX = 0f
                val baseY = height
                val currentX = event.x
                val currentY = event.y

                val vX = currentX - baseX
                val vY = currentY - baseY
                val uX = lastX - baseX
                val uY = lastY - baseY

                // The cross and dot products of the previous and current vectors give the signed
                // turn through atan2; screen y points down, so last (100, 0) to current (100, 100)
                // gives atan2 of 45 degrees, negated to -45, lowering the needle.
                val crossProduct = uX * vY - uY * vX
                val dotProduct = uX * vX + uY * vY

                val rawAngle =
                    -Math.toDegrees(atan2(crossProduct.toDouble(), dotProduct.toDouble())).toFloat()

                setAngle(angle + rawAngle)
                lastX = currentX
                lastY = currentY
            }
        }
        // Claims every event so the view keeps receiving the gesture's moves.
        return true
    }

    /**
     * Clamps before measuring delta, so pushing past either limit stops there and gives no
     * vibration.
     */
    fun setAngle(a: Float) {
        val clampedAngle = a.coerceIn(-90f, 90f)
        val delta = abs(clampedAngle - angle)
        // The change after clamping sets the number of pulses: 5 or more degrees gives 5, 1 up to
        // under 5 gives 1, under 1 gives none; 10 to 13.5 gives 1.
        val vibrationCount = when {
            delta >= 5f -> 5
            delta >= 1f -> 1
            else -> 0
        }

        if (vibrationCount > 0) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            // Alternates 0 ms waits with 20 ms buzzes, so the pulses run back to back; -1 means
            // the pattern does not repeat.
            val pattern = LongArray(vibrationCount * 2) { i ->
                if (i % 2 == 0) 0L else vibrateDurationMs
            }

            // VibrationEffect exists from API 26; older devices use the deprecated pattern
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrationEffect = VibrationEffect.createWaveform(pattern, -1)
                vibrator.vibrate(vibrationEffect)
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(pattern, -1)
            }
        }

        // Stored before notifying, so the listener and the redraw both see the clamped value.
        angle = clampedAngle
        onAngleChangeListener?.onAngleChanged(angle)
        invalidate()
    }
}
