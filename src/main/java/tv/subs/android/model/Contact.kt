package tv.subs.android.model

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import n8.c_2

@SuppressLint("ParcelCreator")
@Parcelize
data class Contact(
    @Transient val id: Long,
    @c_2("index") val index: Long,
    @Transient var displayName: String = "",
    @c_2("firstName") var firstName: String = "",
    @c_2("lastName") var lastName: String = "",
    @c_2("company") var companyName: String = "",
    @Transient var photo: Uri? = null,
    @Transient var thumbnail: Uri? = null,
    @c_2("emails") var emails: MutableSet<String> = hashSetOf(),
    @c_2("phones") val phoneNumbers: MutableSet<String> = hashSetOf()
) : Parcelable
