package pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the payment SDK's result text "resultStatus={9000};memo={...};result={...}".
 */
public class PayResultParser {

    private static final Pattern STATUS = Pattern.compile("resultStatus=\\{([^}]*)\\}");

    private final String resultStatus;

    public PayResultParser(String rawResult) {
        Matcher m = STATUS.matcher(rawResult == null ? "" : rawResult);
        resultStatus = m.find() ? m.group(1) : "";
    }

    /** "9000" means paid; "" when the text has no status. */
    public String getResultStatus() {
        return resultStatus;
    }
}
