/*
 * Inflates the level screen, binds its child views and wires an accelerometer-backed repository
 * into a view model. Four of the view model's streams drive view, text, background and lock-icon
 * updaters, and the buttons get click handlers. The updaters and listeners all receive the
 * fragment, so binding and viewModel must be set before any observer or click runs, which the
 * order in onCreateView ensures. The sensor is added as a lifecycle observer, so it receives the
 * fragment's lifecycle events.
 */
package bubble.level.bubblelevel.fragment

import android.content.Context
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import bubble.level.bubblelevel.R
import bubble.level.bubblelevel.bubbleLevel.BubbleLevelCircleView
import bubble.level.bubblelevel.bubbleLevel.BubbleLevelHorizontalView
import bubble.level.bubblelevel.bubbleLevel.BubbleLevelVerticalView
import bubble.level.bubblelevel.sensor.AccelerometerSensor
import databinding.FragmentBubbleLevelBinding
import app.ui.handlers.UnitOrCalibrationClickListener
import repository.LevelRepository
import repository.SensorSource
import ui.BubbleLevelBackgroundUpdater
import ui.BubbleLevelTextUpdater
import ui.BubbleLevelViewsUpdater
import ui.LockIconUpdater
import ui.LockToggleClickListener
import ui.ObserverWrapper
import ui.OpenHistoryClickListener
import ui.OpenSettingsClickListener
import ui.SaveScreenshotClickListener
import app.viewmodel.BubbleLevelViewModel
import viewmodel.BubbleLevelViewModelFactory

class BubbleLevelFragment : Fragment() {

    /**
     * Reading either field before onCreateView has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BubbleLevelViewModel
    lateinit var binding: FragmentBubbleLevelBinding

    companion object {
        /**
         * Uses the default locale, so the decimal separator may be a comma; one decimal place, so
         * 1.26 gives "1.3".
         */
        @JvmStatic
        fun formatFloat(value: Float): String {
            return String.format("%.1f", value)
        }

        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false; the container only supplies layout params, and the fragment
        // attaches the returned view itself.
        val view = inflater.inflate(
            R.layout.fragment_bubble_level,
            container,
            false
        )

        // Finds a required child view or fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Arguments are positional and must follow the binding's constructor order; any missing id
        // throws here with its resource name, before the view model is built.
        binding = FragmentBubbleLevelBinding(
            view as LinearLayout,
            requireChild<ImageView>(R.id.btn_history_record),
            requireChild<ImageView>(R.id.btn_lock),
            requireChild<ImageView>(R.id.btn_reset_and_calibration),
            requireChild<ImageView>(R.id.btn_save),
            requireChild<ImageView>(R.id.btn_setting),
            requireChild<TextView>(R.id.bubble_level_bill_board),
            requireChild<BubbleLevelCircleView>(R.id.bubble_level_circle_view),
            requireChild<BubbleLevelHorizontalView>(R.id.bubble_level_horizontal_view),
            requireChild<BubbleLevelVerticalView>(R.id.bubble_level_vertical_view)
        )

        val sensorManager = requireActivity()
            .getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accSensorSource = AccelerometerSensor(sensorManager)
        val accRepository = LevelRepository(SensorSource(accSensorSource))
        val viewModelFactory = BubbleLevelViewModelFactory(accRepository)
        // Scoped to the fragment, so the view model survives configuration changes; the factory is
        // used only on first creation, and later the repository built above goes unused.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[BubbleLevelViewModel::class.java]
        // This observes the fragment's lifecycle, not the view's, so the sensor follows the
        // fragment itself. It is the view model's sensor, the one its readings come from; adding
        // it again for a recreated view does nothing.
        lifecycle.addObserver(viewModel.bubbleLevelRepository.sensor)

        // Observers are tied to the view's lifecycle, so they are removed when the view is
        // destroyed and never update a binding whose view is gone.
        viewModel.liveOffset.observe(
            viewLifecycleOwner,
            ObserverWrapper(BubbleLevelViewsUpdater(this))
        )

        viewModel.offsetFlow.observe(
            viewLifecycleOwner,
            ObserverWrapper(BubbleLevelTextUpdater(this))
        )

        viewModel.combinedOffset.observe(
            viewLifecycleOwner,
            ObserverWrapper(BubbleLevelBackgroundUpdater(this))
        )

        viewModel.isLocked.observe(
            viewLifecycleOwner,
            ObserverWrapper(LockIconUpdater(this))
        )

        binding.btnResetAndCalibration.setOnClickListener(UnitOrCalibrationClickListener(1, this))
        binding.btnLock.setOnClickListener(LockToggleClickListener(0, this))
        binding.btnSave.setOnClickListener(SaveScreenshotClickListener(this))
        binding.btnHistoryRecord.setOnClickListener(OpenHistoryClickListener(this))
        binding.btnSetting.setOnClickListener(OpenSettingsClickListener(this))
        // Same view as the inflated root.
        return binding.root
    }
}
