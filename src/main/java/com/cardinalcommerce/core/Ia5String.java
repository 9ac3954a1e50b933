/*
 * Models the ASN.1 IA5String, universal tag 22, with its content held as raw octets. TYPE lets the
 * parser turn an octet string carrying this tag into a DerIa5String, and fromObject and fromTagged
 * convert encodable values and context-tagged values. Equality and hashing depend only on the
 * octets, and encoding writes them as a primitive with tag 22. The abstract block-processing,
 * digest-size and reset methods must be provided by concrete subclasses.
 */
package com.cardinalcommerce.core;

import java.io.IOException;
import java.util.Arrays;

public abstract class Ia5String
        extends AsnPrimitive
        implements AsnString
{
    public static final UniversalType TYPE = new UniversalType(Ia5String.class, 22) {
        @Override
        final AsnPrimitive fromOctetString(OctetString octetString)
        {
            return Ia5String.createPrimitive(octetString.octets);
        }
    };
    private byte[] octets;
    
    /**
     * A null string is rejected before ByteStrings.toBytes converts it to octets.
     */
    Ia5String(final String s, final boolean b) {
        if (s == null) {
            throw new NullPointerException("'string' cannot be null");
        }
        this.octets = ByteStrings.toBytes(s);
    }
    
    /**
     * The array is stored by reference, so later changes to the caller's array change this value.
     */
    Ia5String(final byte[] octets, final boolean b) {
        this.octets = octets;
    }
    
    /**
     * Null is returned as null, and an Ia5String is returned as it is. Any other AsnEncodable is
     * converted through toPrimitive and accepted only if that gives an Ia5String. Anything else
     * throws IllegalArgumentException naming its class.
     */
    public static Ia5String fromObject(final Object obj) {
        if (obj == null || obj instanceof Ia5String) {
            return (Ia5String)obj;
        }
        if (obj instanceof AsnEncodable) {
            final AsnPrimitive primitive = ((AsnEncodable)obj).toPrimitive();
            if (primitive instanceof Ia5String) {
                return (Ia5String)primitive;
            }
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }
    
    public static Ia5String fromTagged(final TaggedObject taggedObject) {
        final UniversalType type = Ia5String.TYPE;
        // 128 is the context-specific tag class
        if (128 != taggedObject.tagClass) {
            throw new IllegalStateException("this method only valid for CONTEXT_SPECIFIC tags");
        }
        // The base object is fetched as this type, and checkedCast confirms it before the cast.
        return (Ia5String)type.checkedCast(taggedObject.getBaseObject(false, type));
    }
    
    /**
     * Every instance built from parsed octets is a DerIa5String.
     */
    static Ia5String createPrimitive(final byte[] array) {
        return new DerIa5String(array);
    }
    
    @Override
    public abstract void initialize(final boolean forEncryption, final Sequence params) throws IllegalArgumentException;
    
    @Override
    public abstract int processBlock(final byte[] in, final int inOff, final byte[] out, final int outOff) throws CipherDataException, IllegalStateException;
    
    @Override
    public abstract int getBlockSize();
    
    @Override
    public abstract int processBytes(final byte[] in, final int inOff, final int len, final byte[] out, final int outOff) throws CipherDataException, IllegalStateException;
    
    @Override
    public abstract int getDigestSize();
    
    @Override
    public final String getString() {
        return ByteStrings.fromBytes(this.octets);
    }
    
    @Override
    public final int hashCode() {
        return ByteArrays.hashOf(this.octets);
    }
    
    @Override
    final int encodedLength(final boolean b) {
        // The total length depends on the flag passed in and on the octet count.
        return AsnOutputStream.getEncodingLength(b, this.octets.length);
    }
    
    @Override
    final void encode(final AsnOutputStream out, final boolean b) throws IOException {
        out.writePrimitive(b, 22, this.octets);
    }
    
    @Override
    public abstract void reset();
    
    @Override
    final boolean primitiveEquals(final AsnPrimitive other) {
        // Any Ia5String subclass with equal octets compares equal, matching hashCode, which also
        // uses only the octets.
        return other instanceof Ia5String && Arrays.equals(this.octets, ((Ia5String)other).octets);
    }
    
    @Override
    final boolean isConstructed() {
        return false;
    }
    
    @Override
    public String toString() {
        // Gives the decoded text, not a structural dump.
        return this.getString();
    }
}
