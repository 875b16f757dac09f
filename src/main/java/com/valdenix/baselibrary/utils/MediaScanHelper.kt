/*
 * Asks the system media scanner to scan one file path: the constructor connects, the connected
 * callback starts the scan of path, and the completion callback disconnects before notifying the
 * optional listener.
 */
package com.valdenix.baselibrary.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.media.MediaScannerConnection.MediaScannerConnectionClient
import android.net.Uri

class MediaScanHelper(context: Context?, private val path: String, private val listener: ScanListener?) : MediaScannerConnectionClient {
    private val connection: MediaScannerConnection
    override fun onMediaScannerConnected() {
        connection.scanFile(path, null)
    }

    override fun onScanCompleted(path: String, uri: Uri) {
        connection.disconnect()
        listener?.onFinish()
    }

    interface ScanListener {
        fun onFinish()
    }

    init {
        connection = MediaScannerConnection(context, this)
        connection.connect()
    }
}
