/*
 * Stand-in for the Polyv video SDK (not served here): the definitions a video comes in (0 = the
 * player chooses).
 */
package com.easefun.polyvsdk;

public enum PolyvBitRate {
    ziDong(0), liuChang(1), gaoQing(2), chaoQing(3);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The highest definition a video with dfNum definitions has. */
    public static PolyvBitRate getMaxBitRate(int dfNum) {
        PolyvBitRate max = liuChang;
        for (PolyvBitRate rate : values()) {
            if (rate.num <= dfNum && rate.num > max.num) max = rate;
        }
        return max;
    }
}
