package com.zaldarix.stub;

/** A refused request: its HTTP status and the message sent back in the error body. */
final class ShopError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;

    ShopError(int status, String message) {
        super(message);
        this.status = status;
    }
}
