/*
 * Registers a sensor listener while the observed lifecycle is resumed, unregisters it on pause,
 * and keeps only the newest event, which sensorEvents re-emits every 16 ms. Subclasses supply the
 * sensor, and the instance must be added as a lifecycle observer for registration to happen.
 */
package bubble.level.bubblelevel.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class LifecycleAwareSensor(
    protected val sensorManager: SensorManager,
    private val sensorDelay: Int
) : LifecycleEventObserver, SensorEventListener {

    /**
     * When null, resume and pause do nothing and sensorEvents never emits.
     */
    protected abstract val sensor: Sensor?

    protected var lastEvent: SensorEvent? = null

    /**
     * Each collector polls forever until cancelled, repeating the same event if none arrived;
     * nothing is emitted before the first event.
     */
    val sensorEvents: Flow<SensorEvent> = flow {
        while (true) {
            lastEvent?.let {
                emit(it)
            }
            delay(MIN_SENSOR_DELAY)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            else -> Unit
        }
    }

    private fun onResume() {
        sensor?.also {
            sensorManager.registerListener(this, it, sensorDelay)
        }
    }

    private fun onPause() {
        if (sensor != null) {
            sensorManager.unregisterListener(this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit

    override fun onSensorChanged(event: SensorEvent) {
        lastEvent = event
    }

    companion object {
        private const val MIN_SENSOR_DELAY = 16L // 1 frame, 60 FPS
    }
}
