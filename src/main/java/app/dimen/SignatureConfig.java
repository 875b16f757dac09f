/*
 * Assembles two key strings by concatenation: the prefix constant followed by JniUtil's b(), and
 * JniUtil's a() followed by the suffix constant and the string resource p2pk_end. Each call
 * creates a new JniUtil.
 */
package app.dimen;

import android.content.Context;

import com.jaltetra.kby.R;
import com.kbao123.tack.JniUtil;

/**
 * 签名信息服务
 */
public class SignatureConfig {

    private static final String prefix = "KEY_PREFIX_PLACEHOLDER";
    private static final String suffix = "KEY_PART_PLACEHOLDER";

    public static final String getKeyPrefix() {
        return prefix + new JniUtil().b();
    }

    public static final String getKeySuffix(Context context) {
        return new JniUtil().a() + suffix + context.getString(R.string.p2pk_end);
    }
}
