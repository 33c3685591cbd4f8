/* Stand-in replacement of TensorFlow Lite (org.tensorflow.lite) for this project: the native interpreter cannot load here; only the members the app calls. */
package org.tensorflow.lite;

public interface Delegate {
    long getNativeHandle();
}
