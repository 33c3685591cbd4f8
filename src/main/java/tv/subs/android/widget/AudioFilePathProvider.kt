/*
 * Builds the path of a fixed-name m4a file in the mic button context's external cache directory,
 * on every call.
 */
package tv.subs.android.widget

internal class AudioFilePathProvider(private val micButtonView: MicButtonView) : () -> String {
  override fun invoke(): String = "${micButtonView.context.externalCacheDir?.absolutePath}/chataudio.m4a"
}
