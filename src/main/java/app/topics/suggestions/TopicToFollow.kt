/*
 * Holds one followable topic's display and follow state, and derives an aspect-ratio string for
 * its image.
 */
package app.topics.suggestions

data class TopicToFollow(
    val hashtag: String,
    val image: String,
    val user: String,
    val following: Boolean = false,
    val isLoading: Boolean = false,
    private val width: Int = 0,
    private val height: Int = 0) {

    // Square unless both dimensions are known and differ.
    val aspectRatio: String
        get() = if (width != height && width > 0 && height > 0) {
            // Example: width 1080, height 1920 gives "1080:1920".
            String.format("%d:%d", width, height)
        } else {
            "1:1"
        }
}
