package com.tapjoy;

/** Stand-in for Tapjoy's request error: its message. */
public class TJError {
    public String message;
}
