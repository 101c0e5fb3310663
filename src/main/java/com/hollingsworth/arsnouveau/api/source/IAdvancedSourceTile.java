package com.hollingsworth.arsnouveau.api.source;

/** A source tile as the capability gives it, with what kind of tile it is. */
public interface IAdvancedSourceTile extends ISourceTile {
    /** A source machine other than the imbuement chamber. */
    boolean isSourceMachine();

    boolean isJar();
}
