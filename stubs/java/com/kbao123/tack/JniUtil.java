/*
 * Stand-in for the app's native library class com.kbao123.tack.JniUtil, whose two native methods
 * hand out hidden values. Here they come from a setting on this machine: the system property
 * kby.jni.a / kby.jni.b, else the environment variable KBY_JNI_A / KBY_JNI_B. There is no default.
 */
package com.kbao123.tack;

public class JniUtil {

    public String a() {
        return setting("kby.jni.a", "KBY_JNI_A");
    }

    public String b() {
        return setting("kby.jni.b", "KBY_JNI_B");
    }

    private static String setting(String property, String env) {
        String value = System.getProperty(property);
        if (value == null) value = System.getenv(env);
        if (value == null) throw new IllegalStateException(property + " / " + env + " is not set");
        return value;
    }
}
