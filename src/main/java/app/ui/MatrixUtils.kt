/*
 * Matrix helpers: one copies the nine values into a new array, the other returns the scale as the
 * length of the first column, sqrt(scaleX² + skewY²), which holds under rotation; e.g. a 2x scale
 * rotated 90° gives sqrt(0 + 4) = 2.
 */
package app.ui

import android.graphics.Matrix
import kotlin.math.sqrt

fun Matrix.getMatrixValues(): FloatArray {
    val matrixValues = FloatArray(9)

    getValues(matrixValues)

    return matrixValues
}

fun Matrix.getMatrixScale(): Float {
    val values = getMatrixValues()

    return sqrt((values[0].toDouble() * values[0].toDouble() + values[Matrix.MSKEW_Y].toDouble() * values[Matrix.MSKEW_Y].toDouble()))
        .toFloat()
}
