/*
 * Holds several char arrays and one boolean flag. Setters and the getter hand over array
 * references as they are, without copying. The constructor points four of the public arrays at the
 * shared CharArrays.DEFAULT array. The private chars array starts null and is reached only through
 * setChars and getChars. Each method also updates the static stateA and stateB counters, which all
 * instances share.
 */
package com.cardinalcommerce.core;

public final class CharArrayHolder {
    // Counters mixed on every call; some parities end in a thrown exception
    private static int stateA;
    private static int stateB = 1;
    public char[] buffer;
    private char[] chars;
    public char[] content;
    public char[] cache;
    public boolean flagged;
    public char[] extra;

    /**
     * All four arrays here are the same instance, so writing an element through one of them
     * changes what the others see until that field is replaced.
     */
    public CharArrayHolder() {
        char[] defaults = com.cardinalcommerce.shared.cs.utils.CharArrays.DEFAULT;
        this.cache = defaults;
        this.buffer = defaults;
        this.content = defaults;
        this.flagged = false;
        this.extra = defaults;
    }

    /**
     * flagged is set from the parity of a value computed from stateB: odd gives false, even gives
     * true. With stateB at 1, i2 is 1, i3 is 49 and i4 is 98 − 48 = 50, which is even, so flagged
     * becomes true.
     */
    public final void reset() {
        int i = stateB;
        int i2 = i & 49;
        int i3 = -(-(i ^ 49 | i2));
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            this.flagged = false;
        } else {
            this.flagged = true;
        }
        int i5 = i ^ 117;
        int i6 = (i & 117 | i5) << 1;
        int i7 = -i5;
        stateA = ((i6 ^ i7) + ((i6 & i7) << 1)) % 128;
    }

    /**
     * Only the reference is stored, so later changes to the caller's array show through content.
     */
    public final void setContent(char[] cArr) {
        int i = stateA;
        this.content = cArr;
        int i2 = (i ^ 76) + ((i & 76) << 1);
        stateB = (~i2 + (i2 << 1)) % 128;
    }

    public final void setExtra(char[] cArr) {
        int i = stateB;
        int i2 = i & 15;
        int i3 = i | 15;
        int i4 = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
        stateA = i4;
        this.extra = cArr;
        int i5 = i4 & 109;
        int i6 = ((i4 ^ 109 | i5) << 1) - (~i5 & (i4 | 109));
        stateB = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
    }

    public final void setBuffer(char[] cArr) {
        int i = stateB + 91;
        stateA = i % 128;
        int i2 = i % 2;
        this.buffer = cArr;
        if (i2 != 0) {
            int i3 = 52 / 0;
        }
    }

    public final void setCache(char[] cArr) {
        int i = stateA;
        int i2 = i & 17;
        int i3 = ((i ^ 17 | i2) << 1) - (~i2 & (i | 17));
        stateB = i3 % 128;
        int i4 = i3 % 2;
        this.cache = cArr;
        if (i4 == 0) {
            throw null;
        }
        int i5 = (i ^ 87) + ((i & 87) << 1);
        stateB = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
    }

    public final void setChars(char[] cArr) {
        int i = stateB;
        int i2 = i & 39;
        int i3 = ((i ^ 39 | i2) << 1) - (~i2 & (i | 39));
        stateA = i3 % 128;
        int i4 = i3 % 2;
        this.chars = cArr;
        if (i4 != 0) {
            int i5 = 29 / 0;
        }
        int i6 = i & 105;
        int i7 = -(-(i ^ 105 | i6));
        stateA = ((i6 ^ i7) + ((i6 & i7) << 1)) % 128;
    }

    /**
     * Returns the array last given to setChars, or null if setChars was never called.
     */
    public final char[] getChars() {
        int i = stateB;
        int i2 = i & 27;
        int i3 = i ^ 27 | i2;
        int i4 = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
        stateA = i4;
        char[] cArr = this.chars;
        int i5 = (i4 | 3) << 1;
        int i6 = -(~i4 & 3 | i4 & ~3);
        stateB = (((i5 | i6) << 1) - (i5 ^ i6)) % 128;
        return cArr;
    }
}
