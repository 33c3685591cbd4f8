/*
 * Parcelable contact whose JSON form carries only the index, names, company, emails and phones.
 * The id, displayName and photo Uris are @Transient, so Gson leaves them out by default.
 */
package tv.subs.android.model

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class Contact(
    @Transient val id: Long,
    @SerializedName("index") val index: Long,
    @Transient var displayName: String = "",
    @SerializedName("firstName") var firstName: String = "",
    @SerializedName("lastName") var lastName: String = "",
    @SerializedName("company") var companyName: String = "",
    @Transient var photo: Uri? = null,
    @Transient var thumbnail: Uri? = null,
    @SerializedName("emails") var emails: MutableSet<String> = hashSetOf(),
    @SerializedName("phones") val phoneNumbers: MutableSet<String> = hashSetOf()
) : Parcelable
