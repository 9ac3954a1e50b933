/*
 * Maps payment provider names in JSON to enum constants and back. There are two lookups. forValue
 * compares the stored name exactly and returns null when nothing matches. fromString is the one
 * Jackson uses when reading; it ignores case and throws on an unknown name. Writing goes through
 * toString, which is built from the constant name, not the stored provider name.
 */
package via.rider.frontend.entity.payment;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

import via.rider.util.TextCaseUtils;

public enum PaymentProviderType implements Serializable
{
	BRAINTREE("Braintree"),
	ADYEN("Adyen"),
	CREDIT_GUARD("CreditGuard"),
	OPAL_CONNECT("OpalConnect"),
	GENERIC_WALLET("GenericWallet"),
	GENERIC_PAYMENT_PROVIDER("GenericPaymentProvider"),
	/**
	 * The only stored name that starts in lower case. forValue matches it only as
	 * "webPaymentClient"; fromString also accepts any other casing of it.
	 */
	WEB_PAYMENT_CLIENT("webPaymentClient"),
	STRIPE_V2("StripeV2"),
	VIA_PAYMENT_CLIENT("ViaPaymentClient");

	private String providerName;

	PaymentProviderType(String providerName)
	{
		this.providerName = providerName;
	}

	@Nullable
	@JsonIgnore
	public static PaymentProviderType forValue(String value)
	{
		for(PaymentProviderType providerType : PaymentProviderType.values())
		{
			if(providerType.isSameProviderType(value))
			{
				return providerType;
			}
		}
		return null;
	}

	@JsonCreator
	public static PaymentProviderType fromString(String value)
	{
		for(PaymentProviderType providerType : PaymentProviderType.values())
		{
			if(providerType.providerName.equalsIgnoreCase(value))
			{
				return providerType;
			}
		}

		throw new IllegalArgumentException("Unknown enum value: " + value);
	}

	private boolean isSameProviderType(String value)
	{
		return providerName.equals(value);
	}

	public String getProviderName()
	{
		return providerName;
	}

	@Override
	@JsonValue
	public String toString()
	{
		// The JSON output comes from the constant name rather than providerName, so it can differ
		// from the text fromString was given. Any spaces left by the title-casing are removed.
		return TextCaseUtils.toTitleCase(super.toString()).replace(" ", "");
	}
}
