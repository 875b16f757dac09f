/*
 * Declares a start, stop and release lifecycle for recorders, reporting failures to a listener
 * together with the recorder that failed.
 */
package com.jaltetra.kby.record.common;

import java.io.IOException;

public interface Recorder {

    void start() throws IOException;

    void release();

    void stop();

    void setListener(ErrorListener listener);

    interface ErrorListener {
        void onError(Recorder recorder, Exception e);
    }
}
