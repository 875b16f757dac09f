/*
 * Pairs a throwable with a retryable flag, which is false unless the constructor is given one.
 * Through ValueHolder it also holds one arbitrary value that callers can set and read.
 */
package app.error;

public class ThrowableResult implements ValueHolder {

    public final Throwable throwable;
    public final boolean retryable;
    private Object value;

    public ThrowableResult(Throwable throwable) {
        this.throwable = throwable;
        retryable = false;
    }

    public ThrowableResult(Throwable throwable, boolean retryable) {
        this.throwable = throwable;
        this.retryable = retryable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isRetryable() {
        return retryable;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
