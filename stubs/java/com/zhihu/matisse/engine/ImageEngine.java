/*
 * Stand-in for Matisse (com.zhihu.android:matisse, not served here): the image loader of the
 * picker's grid. The stand-in uses the system picker, which draws its own thumbnails, so nothing is
 * asked of the engine.
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
