/* Stand-in replacement of TensorFlow Lite (org.tensorflow.lite) for this project: the native interpreter cannot load here; only the members the app calls. */
package org.tensorflow.lite.gpu;

import org.tensorflow.lite.Delegate;

/** A GPU delegate with no native handle: the stand-in interpreter runs nothing on it. */
public class GpuDelegate implements Delegate, AutoCloseable {
    @Override
    public long getNativeHandle() {
        return 0L;
    }

    @Override
    public void close() {
    }
}
