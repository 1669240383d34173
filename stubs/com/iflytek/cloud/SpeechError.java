// Stand-in for iFlytek's speech error.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String description) {
        super(description);
    }

    /**
     * Ignores withCode, while iFlytek adds the error code when it is true.
     */
    public String getPlainDescription(boolean withCode) {
        return getMessage();
    }
}
