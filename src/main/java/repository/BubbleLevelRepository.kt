package repository

import bubble.level.bubblelevel.sensor.LifecycleAwareSensor
import kotlinx.coroutines.flow.Flow
import models.RawTilt

/**
 * Supplies the raw tilt readings the level is drawn from, and the sensor that must follow a
 * lifecycle for them to come.
 */
interface BubbleLevelRepository {
    val infoFlow: Flow<RawTilt>
    val sensor: LifecycleAwareSensor
}
