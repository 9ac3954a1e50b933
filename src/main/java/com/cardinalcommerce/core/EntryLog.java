/*
 * Collects strings into one comma-separated value and carries an enabled flag that can be turned
 * off but never back on. writeEntry joins the two: given false, it disables the log and appends
 * the message. Both fields are serialized with the object, while the static counters are shared by
 * all instances.
 */
package com.cardinalcommerce.core;

import java.io.Serializable;

public final class EntryLog implements Serializable {
    // Counters mixed on every call; some parities end in a thrown exception
    private static int scratch;
    private static int counter = 1;

    private String value = "";
    private boolean enabled = true;

    /**
     * The first string is stored as it is and later ones get a leading comma: append("a") then
     * append("b") gives "a,b". Because emptiness decides the branch, append("") then append("x")
     * gives "x".
     */
    public final void append(String str) {
        int i = counter;
        scratch = (((i ^ 105 | i & 105) << 1) - ~-(~i & 105 | i & ~105) - 1) % 128;
        if (!this.value.equals("")) {
            this.value += "," + str;
            int i2 = counter;
            scratch = ((i2 & 84) + (i2 | 84) - 1) % 128;
            return;
        }
        int i3 = counter;
        int i4 = ((i3 ^ 107) - ~((i3 & 107) << 1) - 1) % 128;
        scratch = i4;
        this.value = str;
        int i5 = i4 ^ 75;
        int i6 = ((i4 & 75 | i5) << 1) - i5;
        counter = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
    }

    public final void writeEntry(boolean z, String str) {
        int i = scratch;
        int i2 = (i ^ 48) + ((i & 48) << 1) - 1;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        // When z is true, nothing is recorded or changed.
        if (!z) {
            i += 123;
            counter = i % 128;
            setEnabled(false);
            append(str);
            int i3 = counter;
            scratch = ((i3 & ~85 | ~i3 & 85) - ~-(-((i3 & 85) << 1)) - 1) % 128;
        }
        int i4 = counter;
        int i5 = i4 & 121;
        int i6 = i5 + (i4 ^ 121 | i5);
        scratch = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
    }

    public final boolean isEnabled() {
        int i = scratch;
        int i2 = i & 67;
        int i3 = (i2 - ~(i ^ 67 | i2) - 1) % 128;
        counter = i3;
        boolean z = this.enabled;
        int i4 = ((i3 | 76) << 1) - (i3 ^ 76) - 1;
        scratch = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return z;
    }

    /**
     * Only false has an effect; setEnabled(true) leaves the field as it is, so a disabled log
     * stays disabled.
     */
    public final void setEnabled(boolean z) {
        int i = counter;
        int i2 = i ^ 27;
        int i3 = (i & 27) << 1;
        int i4 = (i2 & i3) + (i2 | i3);
        scratch = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        if (!z) {
            this.enabled = false;
            scratch = (i + 121) % 128;
        }
        int i5 = ((i | 95) << 1) - ~-(~i & 95 | i & ~95) - 1;
        scratch = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 92 / 0;
        }
    }

    public final String getValue() {
        int i = scratch;
        int i2 = ((i & 79) + (i | 79)) % 128;
        counter = i2;
        String str = this.value;
        int i3 = ((i2 | 23) << 1) - (i2 ^ 23);
        scratch = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return str;
    }
}
