package com.fyber.requesters;

/** Stand-in for the Fyber SDK's request error: why a request failed. */
public enum RequestError {
    CONNECTION_ERROR("The request could not reach the server");

    private final String description;

    RequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
