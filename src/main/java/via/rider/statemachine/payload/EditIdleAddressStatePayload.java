/*
 * Extends the idle payload with what the address-editing states use: a nullable searchAddressType,
 * a poiPageIndex, and the text typed into the origin and destination inputs. It can be built from
 * an existing IdleStatePayload, taking over that payload's core payload and in-zone flag.
 */
package via.rider.statemachine.payload;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import via.rider.model.AddressType;

public class EditIdleAddressStatePayload extends IdleStatePayload {

    /**
     * Public, nullable and without an accessor, so readers must handle null.
     */
    @Nullable
    public AddressType searchAddressType;
    /**
     * Public int with no accessor; starts at 0.
     */
    public int poiPageIndex;
    private String mOriginAddressInputText;
    private String mDestinationAddressInputText;

    public EditIdleAddressStatePayload() {}

    @Deprecated
    public EditIdleAddressStatePayload(CorePayload corePayload){
        super(corePayload);
    }

    /**
     * Shares the source's CorePayload object rather than copying it, so sheet and padding changes
     * show in both payloads. Out-of-zone text, the deeplink, the whitelist response and the flags
     * keep their defaults.
     */
    public EditIdleAddressStatePayload(IdleStatePayload idleStatePayload) {
        super(idleStatePayload.getCorePayload());
        setInZone(idleStatePayload.isInZone());

    }

    public String getDestinationAddressInputText() {
        return mDestinationAddressInputText;
    }

    public String getOriginAddressInputText() {
        return mOriginAddressInputText;
    }

    /**
     * The input-text setters return this, so both texts can be set in one chained expression.
     */
    public EditIdleAddressStatePayload setDestinationAddressInputText(String destinationAddressInputText) {
        mDestinationAddressInputText = destinationAddressInputText;
        return this;
    }

    public EditIdleAddressStatePayload setOriginAddressInputText(String originAddressInputText) {
        mOriginAddressInputText = originAddressInputText;
        return this;
    }

    @Override
    @NotNull
    public String toString() {
        return "EditIdleAddressStatePayload{" +
                "mOriginAddressInputText='" + mOriginAddressInputText + '\'' +
                ", mDestinationAddressInputText='" + mDestinationAddressInputText + '\'' +
                ", searchAddressType='"+ searchAddressType +"'"+
                super.toString() +
                '\'' + '}';
    }
}
