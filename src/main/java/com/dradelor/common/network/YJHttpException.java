package com.dradelor.common.network;

/**
 * A failed request: the server's code (see YJHttpError), 0 when the reply could not be handled,
 * or -1 when the network failed.
 */
public class YJHttpException extends Exception {

    private final int mErrorCode;

    public YJHttpException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        return "YJHttpException{code=" + mErrorCode + ", message=" + getMessage() + "}";
    }
}
