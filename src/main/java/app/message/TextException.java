/*
 * An AppException that carries only a message, passed unchanged to the superclass.
 */
package app.message;

import common.AppException;

public final class TextException extends AppException {
    public TextException(String message) {
        super(message);
    }
}
