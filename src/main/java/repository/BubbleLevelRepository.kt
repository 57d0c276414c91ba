package repository

import kotlinx.coroutines.flow.Flow
import models.RawTilt

/**
 * Supplies the raw tilt readings the level is drawn from.
 */
interface BubbleLevelRepository {
    val infoFlow: Flow<RawTilt>
}
