package com.heyzap.inneractive;

import com.heyzap.internal.Constants.CreativeType;

import java.util.EnumSet;

/** A reply whose ad format no unit loader loads for the allowed creative types. */
public class UnsupportedAdTypeException extends Exception {

    public UnsupportedAdTypeException(AdRequest.AdFormat format, EnumSet<CreativeType> allowedAdTypes) {
        super("Unsupported ad format " + format + " for " + allowedAdTypes);
    }
}
