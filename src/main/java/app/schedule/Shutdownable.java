/*
 * Declares a single shutdown call for objects that can be stopped.
 */
package app.schedule;

public interface Shutdownable {

    void shutdown();
}
