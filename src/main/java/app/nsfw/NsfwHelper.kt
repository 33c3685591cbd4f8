package app.nsfw

import android.graphics.Bitmap
import nsfw.NsfwClassifier
import nsfw.NSFWConfig as NsfwConfig
import nsfw.NsfwScore

/** Holds the NSFW classifier and classifies bitmaps with it */
object NsfwHelper {

    private var initialized: Boolean = false
    private lateinit var classifier: NsfwClassifier


    /**
     * A later call replaces the classifier and closes the old one. Synchronized with classify, so
     * none runs mid-swap.
     */
    @Synchronized
    fun init(nsfwConfig: NsfwConfig): NsfwHelper {
        if (initialized) classifier.close()
        classifier = NsfwClassifier.Factory.create(
            nsfwConfig.assetManager, nsfwConfig.userGPU, 10
        )
        initialized = true
        return this
    }


    @Synchronized
    fun classify(bitmap: Bitmap): NsfwScore {
        // Calling this before init throws, rather than reading the unset lateinit classifier.
        if (initialized) {
            return classifier.classify(bitmap)
        } else throw ExceptionInInitializerError("Initialize the scanned object 'NSFWHelper.init(nsfwConfig: NSFWConfig)' by calling the function first.")
    }


}
