package com.heyzap.mediation.core;

/** Stand-in for the mediation host SDK's core adapter type: only its setup exception. */
public interface NetworkAdapter {

    /** Thrown when a plug-in cannot set itself up from its configuration. */
    class SetupException extends Exception {
        public SetupException(String message) {
            super(message);
        }
    }
}
