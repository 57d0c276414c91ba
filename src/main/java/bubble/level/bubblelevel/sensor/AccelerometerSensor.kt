package bubble.level.bubblelevel.sensor

import android.hardware.Sensor
import android.hardware.SensorManager

/**
 * The device's default accelerometer, sampled at the game rate while the owner is resumed. The
 * sensor is null on devices without one, and then nothing is registered.
 */
class AccelerometerSensor(sensorManager: SensorManager) :
    LifecycleAwareSensor(sensorManager, SensorManager.SENSOR_DELAY_GAME) {

    override val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
}
