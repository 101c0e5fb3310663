package com.hollingsworth.arsnouveau.common.compat.ae2;

import appeng.api.stacks.AEKeyType;

/** The AE2 key type of source. */
public final class SourceKeyType extends AEKeyType {
    public static final SourceKeyType TYPE = new SourceKeyType();
}
