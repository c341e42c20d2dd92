// Stand-in for the Fyber Ads SDK, which no registry serves: the error of an ad operation.
package com.fyber.exceptions;

public class OperationException extends Exception {
    public OperationException(String message) {
        super(message);
    }
}
