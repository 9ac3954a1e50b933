// Stand-in for the Cardinal 3-D Secure SDK (not served by any registry): the result type named by
// CardinalInitService. No 3-D Secure challenge runs here, so nothing creates one.
package com.cardinalcommerce.cardinalmobilesdk.models;

public class ValidateResponse {
}
