/*
 * Contract exposing a single ready-or-not check through isReady.
 */
package app.state;

public interface Readiness {

    boolean isReady();
}
