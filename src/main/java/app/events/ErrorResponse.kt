package app.events

import com.google.gson.annotations.SerializedName

/**
 * Each property carries its own name as the SerializedName key; none is nullable.
 */
data class ErrorResponse(
        @SerializedName("statusCode")
        var statusCode: Int,
        @SerializedName("error")
        var error: String,
        @SerializedName("message")
        var message: String
)
