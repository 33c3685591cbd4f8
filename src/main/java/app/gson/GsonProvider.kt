/*
 * Configures a Gson instance with a custom adapter for each of nineteen types: two ThreeTen
 * date-time classes and a set of model types. Each adapter is bound with registerTypeAdapter,
 * which in Gson applies to the exact class given, not to its subclasses. No state is kept between
 * calls, so the whole configuration lives in the one builder chain below.
 */
package app.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import tv.subs.android.model.CameraType
import tv.subs.android.model.ChatAttachment
import tv.subs.android.model.Media
import tv.subs.android.model.NftDrop
import tv.subs.android.model.PaymentMethod
import tv.subs.android.model.SearchItem
import tv.subs.android.model.Sticker
import tv.subs.android.model.SupportedCurrency
import tv.subs.android.model.User
import tv.subs.android.model.deserializer.CameraTypeDeserializer
import tv.subs.android.model.deserializer.ChatAttachmentTypeDeserializer
import tv.subs.android.model.deserializer.GenderDeserializer
import tv.subs.android.model.deserializer.LocalDateDeserializer
import tv.subs.android.model.deserializer.MediaOrientationDeserializer
import tv.subs.android.model.deserializer.MediaStatusDeserializer
import tv.subs.android.model.deserializer.MediaTypeDeserializer
import tv.subs.android.model.deserializer.NftDropTypeDeserializer
import tv.subs.android.model.deserializer.PayloadTypeDeserializer
import tv.subs.android.model.deserializer.PaymentMethodDeserializer
import tv.subs.android.model.deserializer.SearchResultTypeDeserializer
import tv.subs.android.model.deserializer.StatusDeserializer
import tv.subs.android.model.deserializer.StickerAlignmentTypeDeserializer
import tv.subs.android.model.deserializer.StickerFontDeserializer
import tv.subs.android.model.deserializer.StickerTypeDeserializer
import tv.subs.android.model.deserializer.SupportedCurrencyTypeDeserializer
import tv.subs.android.model.deserializer.TimelineTypeTypeDeserializer
import tv.subs.android.model.deserializer.UploadTypeDeserializer
import tv.subs.android.model.deserializer.ZonedDateTimeDeserializer
import tv.subs.android.model.dto.TimelineType
import tv.subs.android.service.NotificationHandler
import tv.subs.android.service.api.FileUploadRestService

/**
 * Stateless object, so every caller that goes through createGson gets the same configuration, and
 * a type added to the chain affects all of those callers.
 */
object GsonProvider {

    /**
     * Builds a new Gson on every call, so callers that parse often should keep the result instead
     * of calling this repeatedly. Each type is registered once. If the same type were registered
     * twice, the later adapter would replace the earlier one. Types not listed here, including
     * subclasses of listed ones, fall back to Gson's built-in handling.
     */
    fun createGson(): Gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateDeserializer())
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeDeserializer())
        .registerTypeAdapter(Media.Type::class.java, MediaTypeDeserializer())
        .registerTypeAdapter(ChatAttachment.Type::class.java, ChatAttachmentTypeDeserializer())
        .registerTypeAdapter(Media.Orientation::class.java, MediaOrientationDeserializer())
        .registerTypeAdapter(Sticker.Type::class.java, StickerTypeDeserializer())
        .registerTypeAdapter(Sticker.Alignment::class.java, StickerAlignmentTypeDeserializer())
        .registerTypeAdapter(Sticker.Font::class.java, StickerFontDeserializer())
        .registerTypeAdapter(Media.Status::class.java, MediaStatusDeserializer())
        .registerTypeAdapter(NotificationHandler.AlertType::class.java, PayloadTypeDeserializer())
        .registerTypeAdapter(User.Gender::class.java, GenderDeserializer())
        .registerTypeAdapter(User.Status::class.java, StatusDeserializer())
        .registerTypeAdapter(SearchItem.Type::class.java, SearchResultTypeDeserializer())
        .registerTypeAdapter(CameraType::class.java, CameraTypeDeserializer())
        .registerTypeAdapter(FileUploadRestService.UploadType::class.java, UploadTypeDeserializer())
        .registerTypeAdapter(SupportedCurrency::class.java, SupportedCurrencyTypeDeserializer())
        .registerTypeAdapter(NftDrop::class.java, NftDropTypeDeserializer())
        .registerTypeAdapter(TimelineType::class.java, TimelineTypeTypeDeserializer())
        .registerTypeAdapter(PaymentMethod::class.java, PaymentMethodDeserializer())
        .create()
}
