/*
 * Event carrying a teacher id and a follow flag. The flag is final, but the id can still be
 * reassigned.
 */
package com.jaltetra.kby.beans.edu;

public class MakeFocusEvent {
    public String teacherId;
    public final String isFocus;

    public MakeFocusEvent(String teacherId, String isFocus) {
        this.teacherId = teacherId;
        this.isFocus = isFocus;
    }
}
