/*
 * Carries a connection attempt's error code, its resolution intent and its message. toString names
 * the three known codes and prints any other code as ERROR followed by its number.
 */
package results;

import android.app.PendingIntent;

/** Result of a connection attempt: errorCode 0 is success, 4 sign-in required, 10 broker error. */
public class ConnectionOutcome {
    public final PendingIntent resolution;
    public final String message;
    public final int errorCode;

    public ConnectionOutcome(PendingIntent resolution, String message, int errorCode) {
        this.resolution = resolution;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        String code;
        switch (errorCode) {
            case 0:
                code = "SUCCESS";
                break;
            case 4:
                code = "SIGN_IN_REQUIRED";
                break;
            case 10:
                code = "DEVELOPER_ERROR";
                break;
            default:
                // For example, code 7 prints as ERROR(7).
                code = "ERROR(" + errorCode + ")";
                break;
        }
        return "ConnectionOutcome{errorCode=" + code + ", resolution=" + resolution + ", message=" + message + "}";
    }
}
