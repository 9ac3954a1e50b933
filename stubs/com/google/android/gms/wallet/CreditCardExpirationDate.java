// Stand-in for Google Pay's com.google.android.gms.wallet.CreditCardExpirationDate
// (play-services-wallet), which no registry serves.
package com.google.android.gms.wallet;

public final class CreditCardExpirationDate {
    private final int month;
    private final int year;

    private CreditCardExpirationDate(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
