// Stand-in for the Facebook Audience Network ad service, which is not rebuilt here: the error that
// a failed load reports to the listener.
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
