/*
 * A record that forwards each ISourceTile call to the wrapped tile unchanged, adding the two kind
 * flags given at construction. The long forms are forwarded explicitly, so a tile that overrides
 * them keeps amounts past the int range.
 */
package com.hollingsworth.arsnouveau.api.source;

/** Passes every source call to the tile and answers what kind of tile it is. */
public record SourceTileWrapper(ISourceTile tile, boolean isSourceMachine, boolean isJar) implements IAdvancedSourceTile {
    public int getSource() { return tile.getSource(); }
    public int getMaxSource() { return tile.getMaxSource(); }
    public int getTransferRate() { return tile.getTransferRate(); }
    public int setSource(int source) { return tile.setSource(source); }
    public int addSource(int source) { return tile.addSource(source); }
    public int removeSource(int source) { return tile.removeSource(source); }
    public void setMaxSource(int max) { tile.setMaxSource(max); }
    public boolean canAcceptSource() { return tile.canAcceptSource(); }
    /**
     * Without these the ISourceTile defaults would route through getSource and friends, capping a
     * large jar at Integer.MAX_VALUE.
     */
    public long getSourceLong() { return tile.getSourceLong(); }
    public long getMaxSourceLong() { return tile.getMaxSourceLong(); }
    public long getTransferRateLong() { return tile.getTransferRateLong(); }
    public long setSourceLong(long source) { return tile.setSourceLong(source); }
    public long addSourceLong(long source) { return tile.addSourceLong(source); }
    public long removeSourceLong(long source) { return tile.removeSourceLong(source); }
    public void setMaxSourceLong(long max) { tile.setMaxSourceLong(max); }
}
