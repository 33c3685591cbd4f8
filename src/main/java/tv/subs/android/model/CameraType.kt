package tv.subs.android.model

import android.hardware.camera2.CameraCharacteristics

/**
 * Camera lens facing, with its serialized name and the matching [CameraCharacteristics] lens facing value.
 */
enum class CameraType(val serializedName: String, val facing: Int) {
    /**
     * facing holds the camera2 LENS_FACING constant that matches this lens.
     */
    Front("front", CameraCharacteristics.LENS_FACING_FRONT),
    Back("back", CameraCharacteristics.LENS_FACING_BACK)
}

/**
 * A null camera type falls back to the back lens.
 */
fun CameraType?.orDefault(): CameraType {
    return this ?: CameraType.Back
}
