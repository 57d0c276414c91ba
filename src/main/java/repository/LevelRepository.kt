package repository

import bubble.level.bubblelevel.sensor.LifecycleAwareSensor
import kotlinx.coroutines.flow.Flow
import models.RawTilt

/**
 * A BubbleLevelRepository that passes on the readings of one sensor source.
 */
class LevelRepository(source: SensorSource) : BubbleLevelRepository {

    override val infoFlow: Flow<RawTilt> = source.readings

    override val sensor: LifecycleAwareSensor = source.sensor
}
