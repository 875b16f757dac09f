/*
 * Stand-in for Matisse (com.zhihu.android:matisse, not served here): the Glide image engine (see
 * ImageEngine: the system picker loads its own thumbnails).
 */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
