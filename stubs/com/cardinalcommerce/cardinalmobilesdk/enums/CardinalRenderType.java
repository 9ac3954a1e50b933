// Stand-in for the Cardinal 3-D Secure SDK, which no registry serves and which Braintree's
// three-d-secure client is built on; see Cardinal.java.
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalRenderType {
    OTP, SINGLE_SELECT, MULTI_SELECT, OOB, HTML
}
