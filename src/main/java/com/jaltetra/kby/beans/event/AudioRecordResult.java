/*
 * Carries a recording's status, file path and duration, all as strings, so the duration needs
 * parsing for arithmetic.
 */
package com.jaltetra.kby.beans.event;

public class AudioRecordResult {

    public String statue;
    public String audioPath;
    public String audioDuration;

    public AudioRecordResult(String statue, String audioPath, String audioDuration){
        this.statue = statue;
        this.audioPath = audioPath;
        this.audioDuration =audioDuration;
    }

}
