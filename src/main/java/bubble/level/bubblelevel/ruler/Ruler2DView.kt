/*
 * Draws a full-screen 2D ruler with ticks along the top and left edges, plus a draggable shaded
 * box whose height and width are shown beneath it in the chosen unit. setUnit sets the pixel scale
 * that onDraw uses both to space the ticks and to convert the box size. init calls it after the
 * saved box edges are loaded. onTouchEvent moves an edge near the finger, buzzes briefly and
 * redraws, then writes all four edges to preferences when the finger lifts, so the box comes back
 * when the view is next created.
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

class Ruler2DView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val tickPaint: Paint
    private val highlightPaint: Paint
    private val valuePaint: Paint
    private val labelPaint: Paint

    /**
     * Pixels between neighbouring ticks and per measured step, set by setUnit; init replaces the
     * starting 1 before any draw.
     */
    private var pixelsPerUnit = 1f
    private val minorTickLength = 40f
    private val midTickLength = 60f
    private val majorTickLength = 80f

    /**
     * Box edges in view pixels, loaded in init and changed only by onTouchEvent; nothing keeps
     * topY above bottomY or leftX left of rightX, which is why onDraw takes abs of the
     * differences.
     */
    private var topY = 100f
    private var bottomY = 500f
    private var leftX = 100f
    private var rightX = 500f

    private val prefs: SharedPreferences = context.getSharedPreferences("Ruler2DPrefs", Context.MODE_PRIVATE)
    /**
     * Read before init runs, so the saved unit reaches setUnit, which stores it again.
     */
    internal var unit: String = prefs.getString("unit", "cm") ?: "cm" // "cm", "mm", "in"
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator



    init {
        // The !! makes construction throw if the font resource does not load.
        val font: Typeface = ResourcesCompat.getFont(context, R.font.my_font)!!
        tickPaint = Paint().apply {
            color = Color.WHITE
            textSize = 30f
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

        topY = prefs.getFloat("ruler2DTopY", 100f)
        bottomY = prefs.getFloat("ruler2DBottomY", 500f)
        leftX = prefs.getFloat("ruler2DLeftX", 100f)
        rightX = prefs.getFloat("ruler2DRightX", 500f)
        // Must run after the edge loads and before the first draw, since it sets pixelsPerUnit,
        // which onDraw divides by.
        setUnit(unit)
        // tickPaint gets the font only here, after its apply block.
        tickPaint.typeface = font
        valuePaint.typeface = font
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw horizontal ticks (X axis)
        val stepX = pixelsPerUnit
        // index always equals i; drawTick uses it to choose tick length and labels.
        var index = 0
        // Each tick sits at its exact multiple of the step, so 16.54 px per tick does not drift.
        for (i in 0..(width / stepX).toInt()) {
            // Example: a width of 1080 at about 16.54 px per step gives a bound of 65, so 66 ticks
            // are drawn from 0 to about 1075 px.
            drawTick(canvas, index, i * stepX, 0f, isHorizontal = false)
            index++
        }

        // Draw vertical ticks (Y axis)
        val stepY = pixelsPerUnit
        index = 0
        for (i in 0..(height / stepY).toInt()) {
            // isHorizontal = true draws the left-edge ticks as short horizontal lines stepping
            // down the screen.
            drawTick(canvas, index, 0f, i * stepY, isHorizontal = true)
            index++
        }

        // Draw highlight rectangle (measurement box)
        canvas.drawRect(leftX, topY, rightX, bottomY, highlightPaint)

        // Show both vertical and horizontal distances
        val verticalDistance = abs(topY - bottomY) / (pixelsPerUnit)
        // Distances are counted in tick steps: millimetres for mm and cm, tenths of an inch for
        // in. Example: edges at 100 and 500 at 16.54 px per step give about 24.18.
        val horizontalDistance = abs(leftX - rightX) / (pixelsPerUnit)

        // Both rows use the same distance_format pattern, formatted in the default locale.
        val verticalDisplay = context.getString(R.string.distance_format)
        val horizontalDisplay = verticalDisplay
        // Leading space separates the unit from the number drawn before it.
        val unitLabel = " " + when (unit) {
            "cm" -> context.getString(R.string.unit_cm)
            "in" -> context.getString(R.string.unit_in)
            "mm" -> context.getString(R.string.unit_mm)
            else -> unit
        }
        val verticalLabel = context.getString(R.string.height_label) + ":   "
        val horizontalLabel = context.getString(R.string.width_label) + ":   "

        // cm and in steps are tenths of the shown unit, so the value is divided by 10: 24.18 steps
        // shows as 2.418 cm before formatting. mm shows the step count unchanged. Any other unit
        // is also divided by 10.
        val verticalValue = String.format(verticalDisplay, if (unit != "mm") verticalDistance / 10 else verticalDistance)
        val horizontalValue = String.format(horizontalDisplay, if (unit != "mm") horizontalDistance / 10 else horizontalDistance)

        // Calculate total width for vertical row
        val verticalLabelWidth = labelPaint.measureText(verticalLabel)
        val verticalValueWidth = valuePaint.measureText(verticalValue)
        val verticalUnitWidth = labelPaint.measureText(unitLabel)
        val verticalTotalWidth = verticalLabelWidth + verticalValueWidth + verticalUnitWidth
        // Centres the three-part row in the view; a row wider than the view gets a negative start.
        val verticalTextX = (width - verticalTotalWidth) / 2

        // Calculate total width for horizontal row
        val horizontalLabelWidth = labelPaint.measureText(horizontalLabel)
        val horizontalValueWidth = valuePaint.measureText(horizontalValue)
        val horizontalUnitWidth = labelPaint.measureText(unitLabel)
        val horizontalTotalWidth = horizontalLabelWidth + horizontalValueWidth + horizontalUnitWidth
        val horizontalTextX = (width - horizontalTotalWidth) / 2

        // Draw vertical distance row (centered)
        canvas.drawText(verticalLabel, verticalTextX, bottomY + 90f, labelPaint)
        // Each part starts where the previous part's measured width ends, so the two paint sizes
        // still line up on one baseline.
        canvas.drawText(verticalValue, verticalTextX + verticalLabelWidth, bottomY + 90f, valuePaint)
        canvas.drawText(unitLabel, verticalTextX + verticalLabelWidth + verticalValueWidth, bottomY + 90f, labelPaint)

        // Draw horizontal distance row (centered)
        canvas.drawText(horizontalLabel, horizontalTextX, bottomY + 180f, labelPaint)
        // The width row sits 90 px below the height row. Both rows are placed relative to bottomY,
        // so they move with the box.
        canvas.drawText(horizontalValue, horizontalTextX + horizontalLabelWidth, bottomY + 180f, valuePaint)
        canvas.drawText(unitLabel, horizontalTextX + horizontalLabelWidth + horizontalValueWidth, bottomY + 180f, labelPaint)
    }

    /**
     * Draws one tick at (x, y) whose length grows at every 5th and 10th index, and labels every
     * 10th. With isHorizontal the tick extends right from x; otherwise it extends down from y.
     * Labels: cm and in show index / 10 (index 30 shows 3), mm shows the index itself (30), and
     * other units show a dash.
     */
    fun drawTick(canvas: Canvas, index: Int, x: Float, y: Float, isHorizontal: Boolean) {
        val length = when {
            index % 10 == 0 -> majorTickLength
            index % 5 == 0 -> midTickLength
            else -> minorTickLength
        }

        if (isHorizontal) {
            // Horizontal line (for Y axis)
            canvas.drawLine(x, y, x + length, y, tickPaint)
        } else {
            // Vertical line (for X axis)
            canvas.drawLine(x, y, x, y + length, tickPaint)
        }

        if (index % 10 == 0) {
            val number = when (unit) {
                "cm", "in" -> (index / 10).toString()
                "mm" -> index.toString()
                else -> "-"
            }

            // number.length * 8 is a rough per-digit offset. It shifts labels left under vertical
            // ticks and pushes them down beside horizontal ones, so multi-digit numbers stay near
            // their tick.
            val textX = if (isHorizontal) x + length + 10f else x - (number.length * 8)
            val textY = if (isHorizontal) y + (number.length * 8) else y + length + 40f
            canvas.drawText(number, textX, textY, tickPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {


        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val threshold = 50f
                var vibrate = false

                // Only the first edge within 50 px moves, checked top, bottom, left, then right.
                // Near a corner the top or bottom edge wins. A touch near no edge moves nothing
                // and does not buzz, but still redraws.
                when {
                    abs(event.y - topY) < threshold -> {
                        topY = event.y
                        vibrate = true
                    }
                    abs(event.y - bottomY) < threshold -> {
                        bottomY = event.y
                        vibrate = true
                    }
                    abs(event.x - leftX) < threshold -> {
                        leftX = event.x
                        vibrate = true
                    }
                    abs(event.x - rightX) < threshold -> {
                        rightX = event.x
                        vibrate = true
                    }
                }
                // Buzzes for 10 ms, with VibrationEffect on API 26 and later and the millisecond
                // call before it. A NullPointerException thrown while vibrating is swallowed.
                if (vibrate && vibrator != null) {
                   try{
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                           vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
                       } else {
                           @Suppress("DEPRECATION")
                           vibrator.vibrate(10)
                       }
                   }catch (e: NullPointerException){}
                }
            }
            // Edges are saved only on lift, not during the drag. Returning here skips invalidate,
            // which the last move already requested.
            MotionEvent.ACTION_UP -> {
                // Save the current values to SharedPreferences
                val editor = prefs.edit()
                editor.putFloat("ruler2DTopY", topY)
                editor.putFloat("ruler2DBottomY", bottomY)
                editor.putFloat("ruler2DLeftX", leftX)
                editor.putFloat("ruler2DRightX", rightX)
                editor.apply()
                return true
            }
            else -> return true
        }
        // Reached only from down and move; every other action has already returned.
        invalidate()
        return true
    }

    /**
     * Persists the unit and redraws. For "mm" and "cm" this is pixels per millimetre (420 / 25.4 ≈
     * 16.54). For "in" it is pixels per tenth inch (420 / 10 = 42). Any other unit gets 1 px per
     * tick. The 420 is the screen's physical horizontal dots per inch (xdpi), used on both axes.
     */
    fun setUnit(unit: String) {
        this.unit = unit
        pixelsPerUnit = when (unit) {
            "mm", "cm" -> resources.displayMetrics.xdpi / 25.4f
            "in" -> resources.displayMetrics.xdpi / 10f
            else -> 1f
        }
        // Stores the unit on every call, including the call from init.
        prefs.edit().putString("unit", unit).apply()
        invalidate()
    }
}
