/*
 * Derives the code from isFlagged: -99 when flagged, otherwise -100.
 */
package app.base;

/**
 * 基于Code的结果解析
 */
public abstract class BaseResultCode implements StatusSource {


    @Override
    public int getCode() {
        return isFlagged() ? -99 : -100;
    }
}
