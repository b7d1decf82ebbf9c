package com.heyzap.common.model;

import com.heyzap.internal.Constants.CreativeType;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in for the mediation host SDK's show options: the creative types of the show. */
public class AdShowOptions {
    public Set<CreativeType> creativeTypes = EnumSet.noneOf(CreativeType.class);
}
