/*
 * Ties each rider persona to the string and drawable resource ids used to display it: a title, a
 * primary icon, a toolbar icon and a disabled icon. SELF_BUSINESS and CORPORATE_BUSINESS use
 * identical resources. For each constant the primary and toolbar icons are the same drawable.
 */
package via.rider.frontend.entity.person;

import java.io.Serializable;

import warwick.uni.R;

public enum PersonaType implements Serializable
{
	PERSONAL                (R.string.profile_personal_title, R.drawable.ic_profile_personal_enabled, R.drawable.ic_profile_personal_enabled, R.drawable.ic_profile_personal_disabled),
	SELF_BUSINESS           (R.string.profile_business_title, R.drawable.ic_profile_business_enabled, R.drawable.ic_profile_business_enabled, R.drawable.ic_profile_business_disabled),
	CORPORATE_BUSINESS      (R.string.profile_business_title, R.drawable.ic_profile_business_enabled, R.drawable.ic_profile_business_enabled, R.drawable.ic_profile_business_disabled);

	private int mTextId;
	private int mPrimaryStatesIconId;
	private int mToolbarStatesIconId;
	private int mDisabledIconId;

	PersonaType(int textId, int primaryStatesIconId, int toolbarIconStatesIconId, int disabledIconId)
	{
		mTextId = textId;
		mPrimaryStatesIconId = primaryStatesIconId;
		mToolbarStatesIconId = toolbarIconStatesIconId;
		mDisabledIconId = disabledIconId;
	}

	public int getDisabledIconId()
	{
		return mDisabledIconId;
	}

	public int getPrimaryStatesIconId()
	{
		return mPrimaryStatesIconId;
	}

	public int getTextId()
	{
		return mTextId;
	}

	/**
	 * Returns the third constructor argument, although this getter's name differs from the field
	 * it reads.
	 */
	public int getToolbarIconId()
	{
		return mToolbarStatesIconId;
	}
}
