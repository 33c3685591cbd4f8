/*
 * Lets gallery picker code use the name GalleryPickerMediaType for the very same type as
 * MediaType2.
 */
package tv.subs.android.ui.gallery_picker

typealias GalleryPickerMediaType = MediaType2
