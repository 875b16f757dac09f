/*
 * Compares two dot-separated version strings segment by segment, returning negative, zero or
 * positive; a longer segment ranks higher before characters are compared, so digit-only segments
 * without leading zeros order numerically.
 */
package com.valdenix.baselibrary.utils

object VersionUtils {
    @JvmStatic
    fun compareVersions(version1: String, version2: String): Int {
        val vals1 = version1.split(".").toTypedArray()
        val vals2 = version2.split(".").toTypedArray()
        var i = 0
        var diff = 0
        // 逐段比较：先比较长度，再比较字符
        val minLength = Math.min(vals1.size, vals2.size)
        while (i < minLength) {
            diff = vals1[i].length - vals2[i].length
            if (diff != 0) {
                break
            }
            diff = vals1[i].compareTo(vals2[i])
            if (diff != 0) {
                break
            }
            i++
        }
        // 比较长度
        return if (diff == 0) vals1.size - vals2.size else diff
    }
}
