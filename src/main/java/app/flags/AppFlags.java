/*
 * Holds two process-wide boolean switches, both false until some code assigns them.
 */
package app.flags;

public class AppFlags {
    public static boolean verboseEnabled;
    public static boolean featureEnabled;
}
