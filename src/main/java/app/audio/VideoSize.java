package app.audio;

/**
 * Width and height of the screen recording, in pixels.
 */
public class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
