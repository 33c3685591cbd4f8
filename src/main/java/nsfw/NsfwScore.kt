package nsfw

/**
 * Score returned by the NSFW classifier.
 */
class NsfwScore(
    pattern: Float,
    val score: Float,
)
