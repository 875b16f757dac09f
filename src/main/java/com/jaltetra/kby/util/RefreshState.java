/*
 * Names the list-loading states, each with an int code. fromCode maps a code back to its constant,
 * and any unknown code falls back to DEFAULT.
 */
package com.jaltetra.kby.util;

/**
 * 加载状态
 */
public enum RefreshState {
    DEFAULT(0),  //正常
    INIT(1), //初始化
    PULL_REFRESH(2),//刷新
    LOAD_MORE(3);//加载更多

    private int code = 0;

    RefreshState(int value) {
        this.code = value;
    }

    /**
     * E.g. fromCode(0) and fromCode(7) both return DEFAULT.
     */
    public static RefreshState fromCode(int code) {
        switch (code) {
            case 1:
                return INIT;
            case 2:
                return PULL_REFRESH;
            case 3:
                return LOAD_MORE;
            default:
                return DEFAULT;
        }
    }

    public int getCode() {
        return code;
    }
}
