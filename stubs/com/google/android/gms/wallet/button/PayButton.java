// Stand-in for Google Pay's com.google.android.gms.wallet.button.PayButton (play-services-wallet),
// which no registry serves. A plain clickable frame: it draws no Google Pay artwork.
package com.google.android.gms.wallet.button;

import android.content.Context;
import android.widget.FrameLayout;

public class PayButton extends FrameLayout {
    private ButtonOptions options;

    public PayButton(Context context) {
        super(context);
        setClickable(true);
    }

    public void initialize(ButtonOptions options) {
        this.options = options;
    }
}
