package com.tapjoy;

/** Stand-in for Tapjoy's purchase or reward request; the stand-in never makes one. */
public class TJActionRequest {
}
