/*
 * Unchecked exception with two messages: a detail text passed to RuntimeException for logs and
 * stack traces, and a separate display message paired with a numeric code.
 */
package api.network;

public class ServiceException2 extends RuntimeException {
    private int code;
    private String message;

    public ServiceException2(String displayMessage, int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
        this.message = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Changes only the display message; getMessage() still returns the detail text fixed in the
     * constructor.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
