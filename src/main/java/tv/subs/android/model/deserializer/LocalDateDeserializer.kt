/*
 * Parses JSON date strings into threetenbp LocalDate values; this class only reads dates and has
 * no serialize method.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.LocalDate

class LocalDateDeserializer : JsonDeserializer<LocalDate> {

    /**
     * ISO_DATE accepts yyyy-MM-dd with an optional trailing offset, which the parse drops; any
     * other shape throws DateTimeParseException.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LocalDate = LocalDate.parse(json.asString, DateTimeFormatter.ISO_DATE)
}
