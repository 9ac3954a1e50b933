/*
 * Subclass of the bundled JWSObject that also holds a JWTClaimsSet in a private field and can be
 * serialized. The claims field starts null.
 */
package com.cardinalcommerce.core;

import com.cardinalcommerce.dependencies.internal.nimbusds.jose.JWSObject;
import com.cardinalcommerce.dependencies.internal.nimbusds.jose.Payload;
import com.cardinalcommerce.dependencies.internal.nimbusds.jwt.JWTClaimsSet;

import java.io.Serializable;

public final class ClaimsJwsObject extends JWSObject implements Serializable {

    private JWTClaimsSet claims;

    /**
     * Protected, so only this package and subclasses can create instances.
     */
    protected ClaimsJwsObject() {
    }

    // Clears the claims before the payload is replaced
    @Override
    public final void setPayload(Payload payload) {
        this.claims = null;
        // Because the claims are cleared first, they are already null even if the superclass call
        // throws.
        super.setPayload(payload);
    }
}
