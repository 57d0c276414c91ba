/*
 * Converts the repository's raw tilt stream into a clamped degree offset and merges it with
 * tiltState, so liveOffset carries their wrapped, clamped difference. updateOffset reruns when
 * either source changes but writes nothing until both hold a value, and combinedOffset reduces the
 * result to a flag that is true only at exactly zero.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import models.RawTilt
import models.TiltOffset
import repository.BubbleLevelRepository

class BubbleLevelViewModel(val bubbleLevelRepository: BubbleLevelRepository) : ViewModel() {

    @JvmField
    val tiltState = MutableLiveData(TiltOffset(0f, 0f))
    @JvmField
    val isLocked = MutableLiveData(false)

    @JvmField
    val lockedOffset = MutableLiveData<TiltOffset>()

    @JvmField
    val displayOffset: LiveData<TiltOffset>

    @JvmField
    val liveOffset: MediatorLiveData<TiltOffset> = MediatorLiveData()

    val combinedOffset: LiveData<Boolean>

    val offsetFlow : LiveData<TiltOffset> = liveOffset

    init {
        // Delaying 16 ms per item slows collection to at most about one item per frame.
        val internalOffsetObservable: Flow<RawTilt> = bubbleLevelRepository.infoFlow.onEach {
            delay(16L)
        }

        // asLiveData keeps collecting for 5 s after the last observer leaves.
        displayOffset = internalOffsetObservable
            .asLiveData(timeoutInMs = 5000L)
            .map(OffsetMapper)

        liveOffset.addSource(displayOffset) { updateOffset() }
        liveOffset.addSource(tiltState) { updateOffset() }

        val showBubble = liveOffset.map(ZeroOffsetCheck)

        // Emits only when the zero/non-zero flag flips, not on every offset update.
        combinedOffset = showBubble.distinctUntilChanged()
    }

    companion object {
        /**
         * 100 raw units map to 90 degrees and y is negated: x 50, y 50 gives (45, -45), while x
         * 200 clamps to 90.
         */
        private val OffsetMapper: (RawTilt) -> TiltOffset = {
            val tiltX: Float = (it.x.times(90F) / 100F)
                .coerceIn(-90F, 90F)
            val tiltY: Float = (-it.y.times(90F) / 100F)
                .coerceIn(-90F, 90F)

            TiltOffset(tiltX, tiltY)
        }

        private val ZeroOffsetCheck: (TiltOffset) -> Boolean = {
            it.x == 0f && it.y == 0f
        }
    }

    // Wraps the difference into the -180..180 range and clamps it to +-90 degrees.
    private fun updateOffset() {
        val currentOffset: TiltOffset = displayOffset.value ?: return

        val currentTilt: TiltOffset = tiltState.value ?: return

        // Example: display x 80 and tilt x -120 give (200 + 180) % 360 - 180 = -160, which clamps
        // to -90.
        val offsetX: Float = ((currentOffset.x - currentTilt.x + 180f) % 360f - 180f)
            .coerceIn(-90F, 90F)

        val offsetY: Float = ((currentOffset.y - currentTilt.y + 180f) % 360f - 180f)
            .coerceIn(-90F, 90F)

        liveOffset.setValue(TiltOffset(offsetX, offsetY))
    }
}
