/*
 * Static string helpers for Java callers: null-tolerant trimming, containment, equality and
 * emptiness checks, a character validator, joining, duration formatting and a format wrapper;
 * containsChar and isNotEmpty build on isEmpty, and containsIgnoreCase on contains.
 */
package com.valdenix.baselibrary.utils

import android.text.TextUtils
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

object StringUtils {
    @JvmStatic
    fun noop() {}
    @JvmStatic
    fun trimOrEmpty(s: String?): String {
        if (s != null) {
            // Trims each leading and trailing character at or below the space code point, so ASCII
            // control characters go as well as spaces.
            return s.trim { it <= ' ' }
        }
        return ""
    }

    @JvmStatic
    fun trimOrNull(s: String?): String? {
        if (s != null) {
            return s.trim { it <= ' ' }
        }
        return null
    }

    @JvmStatic
    fun containsChar(str: String, ch: Char): Boolean {
        return if (isEmpty(str)) {
            false
        } else str.indexOf(ch) >= 0
    }

    @JvmStatic
    fun contains(str: String?, searchStr: String?): Boolean {
        return if (str == null || searchStr == null) {
            false
        } else str.contains(searchStr)
    }

    @JvmStatic
    fun containsIgnoreCase(str: String?, searchStr: String?): Boolean {
        if (str == null || searchStr == null) {
            return false
        }
        // Both sides are upper-cased with the default locale first, so the result can depend on
        // the device locale.
        return contains(str.uppercase(Locale.getDefault()), searchStr.uppercase(Locale.getDefault()))
    }

    @JvmStatic
    fun equalsNullSafe(a: String?, b: String?): Boolean {
        return if (a == null) {
            b == null
        } else a == b
    }

    @JvmStatic
    fun equalsIgnoreCaseNullSafe(a: String?, b: String?): Boolean {
        return if (a != null) {
            a.equals(b, ignoreCase = true)
        } else {
            b == null
        }
    }

    @JvmStatic
    fun generateUuid(): String {
        // With the dashes removed, 32 hex characters remain.
        return UUID.randomUUID().toString().replace("-", "")
    }

    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    @JvmStatic
    fun isNotEmpty(str: String?): Boolean {
        return !isEmpty(str)
    }

    @JvmStatic
    //中英文、数字包括下划线
    fun isValidText(text: String?): Boolean {
        // The + quantifier needs at least one character, so an empty string fails, and any
        // character outside the CJK range, ASCII letters, digits and the listed symbols fails the
        // whole match.
        val expr = "^[\u4E00-\u9FA5A-Za-z0-9_!@#$&*+=.|]+\$"
        val pattern = Pattern.compile(expr)
        return pattern.matcher(text).matches()
    }


    @JvmStatic
    fun join(array: Array<Any?>?, separator: Char): String? {
        if (array == null) {
            return null
        }
        val sb = StringBuilder()
        val size = array.size
        for (i in 0 until size) {
            if (i > 0) {
                sb.append(separator)
            }
            // A null element still gets its separator: ["a", null, "b"] with ',' gives "a,,b", and
            // an empty array gives "".
            if (array[i] != null) {
                sb.append(array[i])
            }
        }
        return sb.toString()
    }

    @JvmStatic
    fun formatDuration(duration: Long): String {
        val m = duration / 60
        // Duration is in seconds: 125 gives m = 2, s = 5 and "2`5``", while 45 gives m = 0 and
        // only "45``".
        val s = duration - 60 * m
        val sb = StringBuilder()
        return if (m == 0L) {
            sb.append(s).append("``").toString()
        } else {
            sb.append(m).append('`').append(s).append("``").toString()
        }
    }

    @JvmStatic
    fun formatDurationZh(duration: Long): String {
        val m = duration / 60
        // Same split as formatDuration, so 125 gives "2分5秒".
        val s = duration - 60 * m
        val sb = StringBuilder()
        return if (m == 0L) {
            sb.append(s).append('秒').toString()
        } else {
            sb.append(m).append('分').append(s).append('秒').toString()
        }
    }

    @JvmStatic
    fun emptyIfNull(string: String?): String? {
        // The literal text "null" counts as missing, so null, "" and "null" all become "".
        return if (TextUtils.isEmpty(string) || TextUtils.equals("null", string)) {
            ""
        } else string
    }

    @JvmStatic
    fun format2(format: String?, vararg args: Any?): String {
        // A null format throws NullPointerException at the !! assertion; formatting uses the
        // default locale.
        return String.format(format!!, *args)
    }
}
