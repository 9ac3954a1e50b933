/*
 * Carries one pricing scheme from JSON: a base price, a price change with its type, a payment-type
 * surcharge, three extra-price multipliers and an id. Every field is boxed, so a key missing from
 * the JSON leaves that field null. Amounts are whole cents held as Long; the multipliers are
 * Float.
 */
package via.rider.frontend.entity.pricing;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * {@link PricingScheme} top level data object for passing pricing scheme and associated pricing info
 */
public class PricingScheme
{
	/**
	 * How this change combines with the base price is left to callers. The matching
	 * mPriceChangeType is stored as an unchecked string.
	 */
	private Long mPriceChangeCents;
	/**
	 * The three multipliers are stored independently. Nothing here orders them or requires any of
	 * them to be present.
	 */
	private Float mFirstExtraPriceMultiplier;
	private Float mSecondExtraPriceMultiplier;
	private Float mThirdExtraPriceMultiplier;
	private String mPriceChangeType;
	private Long mPaymentTypeSurchargeCents;
	private Long mBasePriceCents;
	private Long mId;

	@JsonCreator
	public PricingScheme(@JsonProperty("price_change_cents") Long priceChangeCents,
						 @JsonProperty("first_extra_price_multiplier") Float firstExtraPriceMultiplier,
						 @JsonProperty("second_extra_price_multiplier") Float secondExtraPriceMultiplier,
						 @JsonProperty("third_extra_price_multiplier") Float thirdExtraPriceMultiplier,
						 @JsonProperty("price_change_type") String priceChangeType,
						 @JsonProperty("payment_type_surcharge_cents") Long paymentTypeSurchargeCents,
						 @JsonProperty("base_price_cents") Long basePriceCents,
						 @JsonProperty("id") Long id)
	{
		mPriceChangeCents = priceChangeCents;
		mFirstExtraPriceMultiplier = firstExtraPriceMultiplier;
		mSecondExtraPriceMultiplier = secondExtraPriceMultiplier;
		mThirdExtraPriceMultiplier = thirdExtraPriceMultiplier;
		mPriceChangeType = priceChangeType;
		mPaymentTypeSurchargeCents = paymentTypeSurchargeCents;
		mBasePriceCents = basePriceCents;
		mId = id;
	}

	/**
	 * Returns a boxed Long. If the key was absent, assigning this result to a primitive long
	 * throws a NullPointerException.
	 */
	@JsonProperty("base_price_cents")
	public Long getBasePriceCents()
	{
		return mBasePriceCents;
	}

	@JsonProperty("first_extra_price_multiplier")
	public Float getFirstExtraPriceMultiplier()
	{
		return mFirstExtraPriceMultiplier;
	}

	@JsonProperty("id")
	public Long getId()
	{
		return mId;
	}

	@JsonProperty("payment_type_surcharge_cents")
	public Long getPaymentTypeSurchargeCents()
	{
		return mPaymentTypeSurchargeCents;
	}

	@JsonProperty("price_change_cents")
	public Long getPriceChangeCents()
	{
		return mPriceChangeCents;
	}

	@JsonProperty("price_change_type")
	public String getPriceChangeType()
	{
		return mPriceChangeType;
	}

	@JsonProperty("second_extra_price_multiplier")
	public Float getSecondExtraPriceMultiplier()
	{
		return mSecondExtraPriceMultiplier;
	}

	@JsonProperty("third_extra_price_multiplier")
	public Float getThirdExtraPriceMultiplier()
	{
		return mThirdExtraPriceMultiplier;
	}
}
