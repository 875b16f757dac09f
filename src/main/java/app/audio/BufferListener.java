/*
 * Callback that receives ByteBuffer data through its single onBuffer method.
 */
package app.audio;

import java.nio.ByteBuffer;

public interface BufferListener {
    void onBuffer(ByteBuffer bb);
}
