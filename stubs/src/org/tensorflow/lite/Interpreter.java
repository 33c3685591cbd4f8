/* Stand-in replacement of TensorFlow Lite (org.tensorflow.lite) for this project: the native interpreter cannot load here; only the members the app calls. */
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the model and the options but runs no inference: run leaves the output as the caller
 * filled it (all zeros for a new array), so every class scores 0.
 */
public class Interpreter implements AutoCloseable {
    private final ByteBuffer model;
    private final Options options;
    private boolean closed;

    public Interpreter(ByteBuffer model) {
        this(model, new Options());
    }

    public Interpreter(ByteBuffer model, Options options) {
        if (model == null) throw new IllegalArgumentException("Model ByteBuffer should be non-null.");
        this.model = model;
        this.options = options == null ? new Options() : options;
    }

    public void run(Object input, Object output) {
        if (closed) throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        if (input == null) throw new IllegalArgumentException("Input should not be null.");
        if (output == null) throw new IllegalArgumentException("Output should not be null.");
    }

    @Override
    public void close() {
        closed = true;
    }

    public static class Options {
        int numThreads = -1;
        final List<Delegate> delegates = new ArrayList<>();

        public Options setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }

        public Options addDelegate(Delegate delegate) {
            delegates.add(delegate);
            return this;
        }
    }
}
