package com.eldebex.custom.models;

import androidx.annotation.StringRes;

/**
 * An error for a response handler: the server's code and message, or one the app makes itself
 * (NO_INTERNET, NO_RESPONSE_WEB_SERVICE, ...). An app error may carry a string resource instead of
 * a message; localMessage is 0 when there is none.
 */
public class WSError {
    private String code;
    private String message;
    @StringRes
    private int localMessage;
    private WSErrorData<?> data;

    public WSError() {
    }

    public WSError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @StringRes
    public int getLocalMessage() {
        return localMessage;
    }

    public void setLocalMessage(@StringRes int localMessage) {
        this.localMessage = localMessage;
    }

    public void setData(WSErrorData<?> data) {
        this.data = data;
    }

    /**
     * Extra content of a server error, such as the user fields of its "detail" object.
     */
    public static class WSErrorData<T> {
        private T data;

        public WSErrorData(T data) {
            this.data = data;
        }
    }
}
