// Stand-in for the Cardinal 3-D Secure SDK, which no registry serves and which Braintree's
// three-d-secure client is built on; see Cardinal.java.
package com.cardinalcommerce.shared.userinterfaces;

/** The challenge screen's look; the stand-in shows no challenge screen, so it holds nothing. */
public class UiCustomization {
}
