// Stand-in for the Cardinal 3-D Secure SDK, which no registry serves and which Braintree's
// three-d-secure client is built on; see Cardinal.java.
package com.cardinalcommerce.cardinalmobilesdk.models;

public enum CardinalActionCode {
    SUCCESS, NOACTION, FAILURE, ERROR, CANCEL, TIMEOUT
}
