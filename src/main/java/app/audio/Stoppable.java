/*
 * Single-method contract for anything that can be told to stop.
 */
package app.audio;

public interface Stoppable {
    void stop();
}
