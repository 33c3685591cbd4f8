package android.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

/**
 * Null when creating the main-looper Handler or its context throws, so loading this file does not
 * fail.
 */
private val mainDispatcher: HandlerDispatcher? =
  runCatching { HandlerContext(createHandler(Looper.getMainLooper(), true)) }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

/**
 * Creates a Handler for [looper].
 *
 * When [async] is true, an asynchronous Handler is created where the platform allows it;
 * otherwise, or when the hidden constructor is missing, a plain Handler is returned.
 */
fun createHandler(looper: Looper, async: Boolean): Handler {
  when {
    !async -> return Handler(looper)
    // Handler.createAsync exists from API 28. It is called through reflection as a static method,
    // hence the null receiver.
    Build.VERSION.SDK_INT >= 28 -> {
      val clazz = Handler::class.java
      val method = clazz.getDeclaredMethod("createAsync", Looper::class.java)
      return method.invoke(null, looper) as Handler
    }
    // Before API 28, the hidden (Looper, Callback, Boolean) constructor is tried instead.
    Build.VERSION.SDK_INT >= 16 -> {
      val constructor: Constructor<Handler>
      constructor = try {
        Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java,
                                                   Boolean::class.java)
      } catch (ignored: NoSuchMethodException) {
        // Hidden constructor absent. Fall back to non-async Handler.
        return Handler(looper)
      }
      // No Callback, and true asks for an asynchronous Handler.
      return constructor.newInstance(looper, null, true)
    }
    else -> return Handler(looper)
  }
}
