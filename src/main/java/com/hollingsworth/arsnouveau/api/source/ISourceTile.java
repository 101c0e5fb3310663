package com.hollingsworth.arsnouveau.api.source;

/**
 * A block entity that stores source. The int forms are the classic API; the long forms let large
 * stores report amounts past Integer.MAX_VALUE and default to the int forms.
 */
public interface ISourceTile {

    int getSource();

    int getMaxSource();

    int getTransferRate();

    /** @return the new amount */
    int setSource(int source);

    /** @return the new amount */
    int addSource(int source);

    /** @return the new amount */
    int removeSource(int source);

    void setMaxSource(int max);

    boolean canAcceptSource();

    default long getSourceLong() {
        return getSource();
    }

    default long getMaxSourceLong() {
        return getMaxSource();
    }

    default long getTransferRateLong() {
        return getTransferRate();
    }

    default long setSourceLong(long source) {
        return setSource(clampToInt(source));
    }

    default long addSourceLong(long source) {
        return addSource(clampToInt(source));
    }

    default long removeSourceLong(long source) {
        return removeSource(clampToInt(source));
    }

    default void setMaxSourceLong(long max) {
        setMaxSource(clampToInt(max));
    }

    /** Saturates a long to the int range. */
    static int clampToInt(long value) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }
}
