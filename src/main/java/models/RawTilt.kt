package models

/**
 * One raw accelerometer reading: the X and Y values of the sensor event.
 */
data class RawTilt(val x: Float, val y: Float)
