package models

/**
 * A tilt in degrees on the X and Y axes, as shown by the level. Java code reads x and y as fields.
 */
data class TiltOffset(@JvmField val x: Float, @JvmField val y: Float)
