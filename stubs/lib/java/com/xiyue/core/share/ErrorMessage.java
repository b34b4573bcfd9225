// Stands in for com.xiyue.core.share.ErrorMessage, a class of an in-house shared library that no
// registry serves: an error value (code, message, cause). The codes of incompleteData and emptyData
// are this stand-in's choice.
package com.xiyue.core.share;

public class ErrorMessage {
    public static final int INCOMPLETE_DATA = -104;
    public static final int EMPTY_DATA = -107;

    private final int code;
    private final String message;
    private final Throwable cause;

    private ErrorMessage(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public static ErrorMessage of(int code) {
        return new ErrorMessage(code, null, null);
    }

    public static ErrorMessage of(int code, String message) {
        return new ErrorMessage(code, message, null);
    }

    public static ErrorMessage of(int code, String message, Throwable cause) {
        return new ErrorMessage(code, message, cause);
    }

    public static ErrorMessage incompleteData(String message) {
        return new ErrorMessage(INCOMPLETE_DATA, message, null);
    }

    public static ErrorMessage emptyData(String message) {
        return new ErrorMessage(EMPTY_DATA, message, null);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return code + (message != null ? " " + message : "");
    }
}
