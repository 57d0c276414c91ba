/*
 * Draws a vertical ruler down the left edge and a shaded band across the full width between two
 * draggable lines, with the band's height shown below it in the chosen unit. setUnit sets the
 * pixel scale from the screen's vertical density. onDraw uses that scale both to space the ticks
 * and to convert the band height. onTouchEvent moves whichever band edge is nearer the finger,
 * saves both edges at once, buzzes, and redraws on every down and move.
 */
package bubble.level.bubblelevel.ruler

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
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

class RulerView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val tickPaint: Paint
    private val highlightPaint: Paint
    private val valuePaint: Paint
    private val labelPaint: Paint

    /**
     * Pixels per tick and per measured step; set by setUnit from init before the first draw.
     */
    private var pixelsPerUnit = 1f
    private val minorTickLength = 40f
    private val midTickLength = 60f
    private val majorTickLength = 80f

    /**
     * Band edges in view pixels. Either can end up above the other, which is why onDraw takes abs
     * of the difference.
     */
    private var topY = 100f
    private var bottomY = 500f

    private val prefs: SharedPreferences = context.getSharedPreferences("RulerPrefs", Context.MODE_PRIVATE)
    internal var unit: String = prefs.getString("unit", "cm") ?: "cm" // "cm", "mm", "in"

    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator


    init {
        val font: Typeface = ResourcesCompat.getFont(context, R.font.my_font)!!

        tickPaint = Paint().apply {
            color = Color.WHITE
            textSize = 30f
            typeface = font
        }

        highlightPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.blue_transparent)
            textSize = 60f
        }

        valuePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.yellow)
            textSize = 60f
            typeface = font
        }

        labelPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.yellow)
            textSize = 48f
            typeface = font
        }

        topY = prefs.getFloat("rulerTopY", 100f)
        bottomY = prefs.getFloat("rulerBottomY", 500f)
        // Runs after the edges load, so pixelsPerUnit is ready for the first draw; it also stores
        // the unit again.
        setUnit(unit)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val canvasHeight = height
        val step = pixelsPerUnit

        var index = 0
        // Each tick sits at its exact multiple of the step. index counts ticks, not pixels.
        for (i in 0..(canvasHeight / step).toInt()) {
            // Example: at 16.54 px per step, tick 10 sits at 165.4 px.
            val y = i * step

            // Every 10th tick is longest and every 5th is mid-length, giving the usual ruler
            // pattern.
            val length = when {
                index % 10 == 0 -> majorTickLength
                index % 5 == 0 -> midTickLength
                else -> minorTickLength
            }

            canvas.drawLine(0f, y.toFloat(), length, y.toFloat(), tickPaint)

            if (index % 10 == 0) {
                // cm and in label every 10th tick with index / 10, so tick 20 shows 2; mm shows
                // 20.
                val number = when (unit) {
                    "cm", "in" -> (index / 10).toString()
                    "mm" -> index.toString()
                    else -> "-"
                }
                // The label sits 10 px right of the tick's end, with its baseline lowered 8 px per
                // digit.
                canvas.drawText(number, length + 10f, y + (number.length * 8).toFloat(), tickPaint)
            }
            index++
        }

        // Draw highlight rectangle
        canvas.drawRect(0f, topY, width.toFloat(), bottomY, highlightPaint)

        // Value display
        val distanceInUnits = abs(topY - bottomY) / pixelsPerUnit
        val distanceText = context.getString(R.string.distance)+" "
        val unitLabel = " " + when (unit) {
            "cm" -> context.getString(R.string.unit_cm)
            "in" -> context.getString(R.string.unit_in)
            "mm" -> context.getString(R.string.unit_mm)
            else -> unit
        }
        // Example: edges at 100 and 500 at 16.54 px per step give 24.18 steps, shown as 24.2 for
        // mm and 2.4 for cm. Steps for in are tenths of an inch. The format follows the default
        // locale's decimal separator.
        val valueText = when (unit) {
            "mm" -> String.format("%.1f", distanceInUnits)
            "cm", "in" -> String.format("%.1f", distanceInUnits / 10)
            else -> "-"
        }

        // Calculate total width of the text to center it
        val labelWidth = labelPaint.measureText(distanceText)
        val valueWidth = valuePaint.measureText(valueText)
        val unitWidth = labelPaint.measureText(unitLabel)
        val totalWidth = labelWidth + valueWidth + unitWidth

        // Calculate x coordinate to center the text
        val x = (width - totalWidth) / 2
        // The text row sits 90 px below bottomY, so it follows the band when that edge is dragged.
        val y = bottomY + 90f

        canvas.drawText(distanceText, x, y, labelPaint)
        canvas.drawText(valueText, x + labelWidth, y, valuePaint)
        canvas.drawText(unitLabel, x + labelWidth + valueWidth, y, labelPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Down and move reposition an edge; every other action, including up, only returns true.
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val yTouch = event.y
                // The nearer edge jumps to the finger; on an exact tie bottomY moves. Example:
                // edges at 100 and 500 with a touch at 300 are equally near, so bottomY becomes
                // 300.
                if (abs(yTouch - topY) < abs(yTouch - bottomY)) {
                    topY = yTouch
                } else {
                    bottomY = yTouch
                }
                // Saves on every down and move, so the latest position persists without waiting
                // for the finger to lift.
                val editor = prefs.edit()
                editor.putFloat("rulerTopY", topY)
                editor.putFloat("rulerBottomY", bottomY)
                editor.apply()
                // Buzzes 10 ms on each event; a NullPointerException thrown while vibrating is
                // swallowed.
                try{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(10)
                    }
                }catch (e: NullPointerException){}
                invalidate()
            }
        }
        return true
    }

    /**
     * Same scale as Ruler2DView.setUnit, from the physical vertical dots per inch (ydpi), as this
     * ruler measures down the screen. Persists the unit and redraws.
     */
    fun setUnit(unit: String) {
        this.unit = unit
        pixelsPerUnit = when (unit) {
            "mm", "cm" -> resources.displayMetrics.ydpi / 25.4f
            "in" -> resources.displayMetrics.ydpi / 10f
            else -> 1f
        }
        // Stores the unit on every call, including the call from init.
        prefs.edit().putString("unit", unit).apply()
        invalidate()
    }
}
