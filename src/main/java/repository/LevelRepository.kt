package repository

import kotlinx.coroutines.flow.Flow
import models.RawTilt

/**
 * A BubbleLevelRepository that passes on the readings of one sensor source.
 */
class LevelRepository(source: SensorSource) : BubbleLevelRepository {

    override val infoFlow: Flow<RawTilt> = source.readings
}
