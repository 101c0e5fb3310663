package com.hollingsworth.arsnouveau.common.compat.ae2;

import appeng.api.stacks.AEKey;

/** Source as an AE2 key. */
public final class SourceKey extends AEKey {
}
