package repository

import bubble.level.bubblelevel.sensor.LifecycleAwareSensor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import models.RawTilt

/**
 * Turns a sensor's events into RawTilt readings of their first two values (X and Y).
 */
class SensorSource(val sensor: LifecycleAwareSensor) {

    val readings: Flow<RawTilt> = sensor.sensorEvents.map { event ->
        RawTilt(event.values[0], event.values[1])
    }
}
