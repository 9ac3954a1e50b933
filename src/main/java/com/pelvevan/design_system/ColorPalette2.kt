/*
 * Stores the design system's colours in Compose snapshot state and exposes them through plain
 * getters and role-named accessors. Values enter through the constructor, and each one is wrapped
 * in its own state holder. Getters and role accessors read those holders on every call, so they
 * never cache a colour. The private setters are the only writers, and copyFrom is their only
 * caller; it overwrites this palette in place from another palette. copy works the other way: it
 * reads the current values at call time and builds a new palette with fresh holders, so the two
 * share no state afterwards.
 */
package com.pelvevan.design_system

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Holds every design-system color in its own Compose state slot. Because each slot is a separate
 * MutableState, a composable that reads one color through its getter is invalidated only when that
 * slot changes, not when any other color in the palette changes. The holders are vals created once
 * per instance, and only their values change. So any code that kept a reference to this palette
 * sees later in-place updates. The constructor is internal, so code outside this module cannot build an
 * instance directly; there new instances come from copy.
 */
class ColorPalette2 internal constructor (
    baseWhite: Color,
    baseBlack: Color,
    miscRed0: Color,
    miscRed1: Color,
    miscRed2: Color,
    miscRed3: Color,
    miscRed4: Color,
    miscOrange1: Color,
    miscOrange4: Color,
    miscGreen0: Color,
    miscGreen1: Color,
    miscGreen2: Color,
    miscGreen3: Color,
    miscGreen4: Color,
    miscPink1: Color,
    miscPink4: Color,
    miscPurple4: Color,
    miscBlue0: Color,
    miscBlue1: Color,
    miscBlue2: Color,
    miscBlue3: Color,
    miscBlue4: Color,
    miscYellow1: Color,
    miscYellow2: Color,
    miscYellow4: Color,
    feedbackPositivePrimary: Color,
    feedbackPositiveSecondary: Color,
    feedbackInformationSecondary: Color,
    feedbackNegativePrimary: Color,
    feedbackNegativeSecondary: Color,
    feedbackInformationPrimary: Color,
    feedbackWarningsPrimary: Color,
    feedbackWarningsSecondary: Color,
    viaBrandBase: Color,
    viaPrimaryColor1: Color,
    viaPrimaryColor2: Color,
    viaPrimaryColor3: Color,
    viaPrimaryColor4: Color,
    viaPrimaryColor5: Color,
    partnerBrand2: Color,
    labelButton: Color,
    labelButtonInvert: Color,
    labelPrimary: Color,
    labelSecondary: Color,
    labelDisabled: Color,
    labelTertiary: Color,
    labelQuaternary: Color,
    backgroundPrimary: Color,
    backgroundSecondary: Color,
    backgroundTertiary: Color,
    backgroundQuaternary: Color,
    backgroundPressed: Color,
    backgroundSelection: Color,
    separatorPrimary: Color,
    separatorSecondary: Color,
    separatorFocused: Color,
    separatorTertiary: Color,
) {

    // Palette
    private val baseWhite = mutableStateOf(baseWhite)
    // In each initializer the bare name is the constructor parameter, which shadows the property
    // of the same name, so each slot starts out holding the Color that was passed in.
    // mutableStateOf is called without a policy, so Compose's structural equality policy applies:
    // writing a value equal to the current one does not count as a change.
    private val baseBlack = mutableStateOf(baseBlack)
    private val miscRed0 = mutableStateOf(miscRed0)
    private val miscRed1 = mutableStateOf(miscRed1)
    private val miscRed2 = mutableStateOf(miscRed2)
    private val miscRed3 = mutableStateOf(miscRed3)
    private val miscRed4 = mutableStateOf(miscRed4)
    private val miscOrange1 = mutableStateOf(miscOrange1)
    private val miscOrange4 = mutableStateOf(miscOrange4)
    private val miscGreen0 = mutableStateOf(miscGreen0)
    private val miscGreen1 = mutableStateOf(miscGreen1)
    private val miscGreen2 = mutableStateOf(miscGreen2)
    private val miscGreen3 = mutableStateOf(miscGreen3)
    private val miscGreen4 = mutableStateOf(miscGreen4)
    private val miscPink1 = mutableStateOf(miscPink1)
    private val miscPink4 = mutableStateOf(miscPink4)
    private val miscPurple4 = mutableStateOf(miscPurple4)
    private val miscBlue0 = mutableStateOf(miscBlue0)
    private val miscBlue1 = mutableStateOf(miscBlue1)
    private val miscBlue2 = mutableStateOf(miscBlue2)
    private val miscBlue3 = mutableStateOf(miscBlue3)
    private val miscBlue4 = mutableStateOf(miscBlue4)
    private val miscYellow1 = mutableStateOf(miscYellow1)
    private val miscYellow2 = mutableStateOf(miscYellow2)
    private val miscYellow4 = mutableStateOf(miscYellow4)

    // Feedback
    private val feedbackPositivePrimary = mutableStateOf(feedbackPositivePrimary)
    // The feedback slots are stored and copied like the others. Only feedbackNegativePrimary also
    // has an Int form, for APIs that take packed ARGB.
    private val feedbackPositiveSecondary = mutableStateOf(feedbackPositiveSecondary)
    private val feedbackInformationSecondary = mutableStateOf(feedbackInformationSecondary)
    private val feedbackNegativePrimary = mutableStateOf(feedbackNegativePrimary)
    private val feedbackNegativeSecondary = mutableStateOf(feedbackNegativeSecondary)
    // The information and warning slots have no role accessors and are read only through their
    // getters.
    private val feedbackInformationPrimary = mutableStateOf(feedbackInformationPrimary)
    private val feedbackWarningsPrimary = mutableStateOf(feedbackWarningsPrimary)
    private val feedbackWarningsSecondary = mutableStateOf(feedbackWarningsSecondary)


    // Brand
    private val viaBrandBase = mutableStateOf(viaBrandBase)
    // The role accessors primary, lineDefault and loadingIndicator all read viaPrimaryColor1, so a
    // change to that one slot moves all three at once.
    private val viaPrimaryColor1 = mutableStateOf(viaPrimaryColor1)
    private val viaPrimaryColor2 = mutableStateOf(viaPrimaryColor2)
    private val viaPrimaryColor3 = mutableStateOf(viaPrimaryColor3)
    private val viaPrimaryColor4 = mutableStateOf(viaPrimaryColor4)
    // viaBrandBase and viaPrimaryColor2 through viaPrimaryColor5 have no role accessors and are
    // reached only through their getters.
    private val viaPrimaryColor5 = mutableStateOf(viaPrimaryColor5)

    // Partner Brand
    private val partnerBrand2 = mutableStateOf(partnerBrand2)

    // Label
    private val labelButton = mutableStateOf(labelButton)
    // labelButton is also read through labelText().
    private val labelButtonInvert = mutableStateOf(labelButtonInvert)
    // labelPrimary backs four role accessors: iconTint, primaryText, toastText and chipContent.
    // Changing it recolours all of them together.
    private val labelPrimary = mutableStateOf(labelPrimary)
    private val labelSecondary = mutableStateOf(labelSecondary)
    private val labelDisabled = mutableStateOf(labelDisabled)
    private val labelTertiary = mutableStateOf(labelTertiary)
    private val labelQuaternary = mutableStateOf(labelQuaternary)

    // Background
    private val backgroundPrimary = mutableStateOf(backgroundPrimary)
    // Read by chipBackground as well as by its own getter.
    private val backgroundSecondary = mutableStateOf(backgroundSecondary)
    private val backgroundTertiary = mutableStateOf(backgroundTertiary)
    private val backgroundQuaternary = mutableStateOf(backgroundQuaternary)
    private val backgroundPressed = mutableStateOf(backgroundPressed)
    // backgroundPressed, backgroundSelection, backgroundTertiary and backgroundQuaternary have no
    // role accessors.
    private val backgroundSelection = mutableStateOf(backgroundSelection)

    // Separator
    private val separatorPrimary = mutableStateOf(separatorPrimary)
    private val separatorSecondary = mutableStateOf(separatorSecondary)
    private val separatorFocused = mutableStateOf(separatorFocused)
    private val separatorTertiary = mutableStateOf(separatorTertiary)

    // Each getter returns the slot's current value and nothing else. When the read happens during
    // composition, it is recorded, so a later write to that slot can invalidate the reader.
    // Outside any observing scope, the getter simply returns the value. Color is a value class, so
    // callers get the colour itself and cannot change the slot through it.
    fun getBaseWhite(): Color = baseWhite.value
    // Also returned by scrim().
    fun getBaseBlack(): Color = baseBlack.value
    fun getMiscRed0(): Color = miscRed0.value
    fun getMiscRed1(): Color = miscRed1.value
    fun getMiscRed2(): Color = miscRed2.value
    fun getMiscRed3(): Color = miscRed3.value
    fun getMiscRed4(): Color = miscRed4.value
    fun getMiscOrange1(): Color = miscOrange1.value
    fun getMiscOrange4(): Color = miscOrange4.value
    fun getMiscGreen0(): Color = miscGreen0.value
    fun getMiscGreen1(): Color = miscGreen1.value
    fun getMiscGreen2(): Color = miscGreen2.value
    fun getMiscGreen3(): Color = miscGreen3.value
    fun getMiscGreen4(): Color = miscGreen4.value
    fun getMiscPink1(): Color = miscPink1.value
    fun getMiscPink4(): Color = miscPink4.value
    fun getMiscPurple4(): Color = miscPurple4.value
    fun getMiscBlue0(): Color = miscBlue0.value
    fun getMiscBlue1(): Color = miscBlue1.value
    fun getMiscBlue2(): Color = miscBlue2.value
    fun getMiscBlue3(): Color = miscBlue3.value
    fun getMiscBlue4(): Color = miscBlue4.value
    fun getMiscYellow1(): Color = miscYellow1.value
    fun getMiscYellow2(): Color = miscYellow2.value
    fun getMiscYellow4(): Color = miscYellow4.value
    // feedbackPositivePrimary and feedbackPositiveSecondary are also read as toastIcon and
    // toastBackground.
    fun getFeedbackPositivePrimary(): Color = feedbackPositivePrimary.value
    fun getFeedbackPositiveSecondary(): Color = feedbackPositiveSecondary.value
    fun getFeedbackInformationSecondary(): Color = feedbackInformationSecondary.value

    // The Argb variant below calls this getter rather than reading the holder directly, so both
    // forms always agree.
    fun getFeedbackNegativePrimary(): Color = feedbackNegativePrimary.value
    // Converts the stored colour to a packed 32-bit ARGB Int, first converting to sRGB when the
    // colour belongs to another colour space. For opaque pure red, Color(0xFFFF0000) becomes
    // 0xFFFF0000.toInt(), which is -65536. Because it goes through the getter, it records the same
    // state read, so a caller in composition is still invalidated when the slot changes.
    fun getFeedbackNegativePrimaryArgb(): Int = getFeedbackNegativePrimary().toArgb()


    fun getFeedbackNegativeSecondary(): Color = feedbackNegativeSecondary.value
    fun getFeedbackInformationPrimary(): Color = feedbackInformationPrimary.value
    fun getFeedbackWarningsPrimary(): Color = feedbackWarningsPrimary.value
    fun getFeedbackWarningsSecondary(): Color = feedbackWarningsSecondary.value
    fun getViaBrandBase(): Color = viaBrandBase.value
    fun getViaPrimaryColor1(): Color = viaPrimaryColor1.value
    fun getViaPrimaryColor2(): Color = viaPrimaryColor2.value
    fun getViaPrimaryColor3(): Color = viaPrimaryColor3.value
    fun getViaPrimaryColor4(): Color = viaPrimaryColor4.value
    fun getViaPrimaryColor5(): Color = viaPrimaryColor5.value
    fun getPartnerBrand2(): Color = partnerBrand2.value
    // The background getters are not in rank order: getBackgroundPrimary follows the label
    // getters, and getBackgroundSecondary comes after the role accessors.
    fun getBackgroundSelection(): Color = backgroundSelection.value
    fun getBackgroundTertiary(): Color = backgroundTertiary.value
    fun getBackgroundQuaternary(): Color = backgroundQuaternary.value
    fun getBackgroundPressed(): Color = backgroundPressed.value

    // Also the source of labelText().
    fun getLabelButton(): Color = labelButton.value
    fun getLabelButtonInvert(): Color = labelButtonInvert.value
    fun getLabelPrimary(): Color = labelPrimary.value
    fun getLabelSecondary(): Color = labelSecondary.value
    fun getLabelDisabled(): Color = labelDisabled.value
    fun getLabelTertiary(): Color = labelTertiary.value
    fun getLabelQuaternary(): Color = labelQuaternary.value

    // Read by surface().
    fun getBackgroundPrimary(): Color = backgroundPrimary.value

    /** Brand colour of primary actions such as floating buttons. */
    val primary: Color get() = getViaPrimaryColor1()

    /** Text on a primary action. */
    fun labelText(): Color = getLabelButton()

    /** Colour of surfaces such as drawers and sheets: the primary background. */
    fun surface(): Color = getBackgroundPrimary()

    /** Colour laid over content behind a modal (callers add their own alpha). */
    fun scrim(): Color = getBaseBlack()

    // Role names some screens use, each mapped onto a palette slot.

    /** Tint of plain icons. */
    fun iconTint(): Color = getLabelPrimary()

    /** Main text colour. */
    fun primaryText(): Color = getLabelPrimary()

    /** Text on a snack bar, which sits on a dark background. */
    fun snackBarTextColor(): Color = getBaseWhite()

    /** Success toast: background, check icon and text. */
    val toastBackground: Color get() = getFeedbackPositiveSecondary()
    // The toast accessors are getters with no backing field, so every access reads the palette
    // slot again. After copyFrom changes feedbackPositivePrimary, the next read of toastIcon
    // returns the new colour.
    val toastIcon: Color get() = getFeedbackPositivePrimary()
    // toastText shares labelPrimary with iconTint, primaryText and chipContent, so a toast's text
    // always has the same colour as those roles.
    val toastText: Color get() = getLabelPrimary()

    /** Chip background and content. */
    val chipBackground: Color get() = getBackgroundSecondary()
    val chipContent: Color get() = getLabelPrimary()

    /** Default colour of a route line. */
    val lineDefault: Color get() = getViaPrimaryColor1()

    /** Tint of loading animations. */
    val loadingIndicator: Color get() = getViaPrimaryColor1()

    /** Secondary text. */
    val textSecondary: Color get() = getLabelSecondary()
    // Declared after the role accessors, yet chipBackground can call it, because members of a
    // Kotlin class can refer to one another regardless of order.
    fun getBackgroundSecondary(): Color = backgroundSecondary.value
    // The separator slots have no role aliases; inside the class, copyFrom is their only caller.
    fun getSeparatorPrimary(): Color = separatorPrimary.value
    fun getSeparatorSecondary(): Color = separatorSecondary.value
    fun getSeparatorFocused(): Color = separatorFocused.value
    fun getSeparatorTertiary(): Color = separatorTertiary.value

    // The setters are private and are called only from copyFrom, so outside this class a palette's
    // colours change only through that internal method. Each setter stores the given Color with no
    // check on it, so Color.Unspecified is kept as given.
    private fun setBaseWhite(value: Color) {
        baseWhite.value = value
    }
    // setBaseBlack changes what scrim() returns; setBaseWhite above changes snackBarTextColor().
    private fun setBaseBlack(value: Color) {
        baseBlack.value = value
    }

    private fun setMiscRed0(value: Color) {
        miscRed0.value = value
    }
    private fun setMiscRed1(value: Color) {
        miscRed1.value = value
    }

    private fun setMiscRed2(value: Color) {
        miscRed2.value = value
    }
    private fun setMiscRed3(value: Color) {
        miscRed3.value = value
    }
    private fun setMiscRed4(value: Color) {
        miscRed4.value = value
    }
    private fun setMiscOrange1(value: Color) {
        miscOrange1.value = value
    }
    private fun setMiscOrange4(value: Color) {
        miscOrange4.value = value
    }
    private fun setMiscGreen0(value: Color) {
        miscGreen0.value = value
    }
    private fun setMiscGreen1(value: Color) {
        miscGreen1.value = value
    }
    private fun setMiscGreen2(value: Color) {
        miscGreen2.value = value
    }
    private fun setMiscGreen3(value: Color) {
        miscGreen3.value = value
    }
    private fun setMiscGreen4(value: Color) {
        miscGreen4.value = value
    }
    private fun setMiscPink1(value: Color) {
        miscPink1.value = value
    }
    private fun setMiscPink4(value: Color) {
        miscPink4.value = value
    }
    private fun setMiscPurple4(value: Color) {
        miscPurple4.value = value
    }
    private fun setMiscBlue0(value: Color) {
        miscBlue0.value = value
    }
    private fun setMiscBlue1(value: Color) {
        miscBlue1.value = value
    }
    private fun setMiscBlue2(value: Color) {
        miscBlue2.value = value
    }
    private fun setMiscBlue3(value: Color) {
        miscBlue3.value = value
    }
    private fun setMiscBlue4(value: Color) {
        miscBlue4.value = value
    }
    private fun setMiscYellow1(value: Color) {
        miscYellow1.value = value
    }
    private fun setMiscYellow2(value: Color) {
        miscYellow2.value = value
    }
    private fun setMiscYellow4(value: Color) {
        miscYellow4.value = value
    }
    // Feedback
    private fun setFeedbackPositivePrimary(value: Color) {
        feedbackPositivePrimary.value = value
    }
    private fun setFeedbackPositiveSecondary(value: Color) {
        feedbackPositiveSecondary.value = value
    }
    private fun setFeedbackInformationSecondary(value: Color) {
        feedbackInformationSecondary.value = value
    }
    private fun setFeedbackNegativePrimary(value: Color) {
        feedbackNegativePrimary.value = value
    }
    // Declared and called in copyFrom before setFeedbackNegativeSecondary, unlike the field order.
    // Each setter touches only its own slot, so the order of these writes does not change the
    // final state.
    private fun setFeedbackInformationPrimary(value: Color) {
        feedbackInformationPrimary.value = value
    }
    private fun setFeedbackNegativeSecondary(value: Color) {
        feedbackNegativeSecondary.value = value
    }
    private fun setFeedbackWarningsPrimary(value: Color) {
        feedbackWarningsPrimary.value = value
    }
    private fun setFeedbackWarningsSecondary(value: Color) {
        feedbackWarningsSecondary.value = value
    }
    // Brand
    private fun setViaBrandBase(value: Color) {
        viaBrandBase.value = value
    }
    // This write is what changes primary, lineDefault and loadingIndicator; those roles have no
    // storage of their own.
    private fun setViaPrimaryColor1(value: Color) {
        viaPrimaryColor1.value = value
    }
    private fun setViaPrimaryColor2(value: Color) {
        viaPrimaryColor2.value = value
    }
    private fun setViaPrimaryColor3(value: Color) {
        viaPrimaryColor3.value = value
    }
    private fun setViaPrimaryColor4(value: Color) {
        viaPrimaryColor4.value = value
    }
    private fun setViaPrimaryColor5(value: Color) {
        viaPrimaryColor5.value = value
    }
    // Partner Brand
    private fun setPartnerBrand2(value: Color) {
        partnerBrand2.value = value
    }
    // Label
    private fun setLabelButton(value: Color) {
        labelButton.value = value
    }
    private fun setLabelButtonInvert(value: Color) {
        labelButtonInvert.value = value
    }
    private fun setLabelPrimary(value: Color) {
        labelPrimary.value = value
    }
    // labelSecondary also backs textSecondary, so this write recolours that role too.
    private fun setLabelSecondary(value: Color) {
        labelSecondary.value = value
    }
    private fun setLabelDisabled(value: Color) {
        labelDisabled.value = value
    }
    private fun setLabelTertiary(value: Color) {
        labelTertiary.value = value
    }
    private fun setLabelQuaternary(value: Color) {
        labelQuaternary.value = value
    }
    // Background
    private fun setBackgroundPrimary(value: Color) {
        backgroundPrimary.value = value
    }
    // Also changes chipBackground.
    private fun setBackgroundSecondary(value: Color) {
        backgroundSecondary.value = value
    }
    private fun setBackgroundTertiary(value: Color) {
        backgroundTertiary.value = value
    }
    private fun setBackgroundQuaternary(value: Color) {
        backgroundQuaternary.value = value
    }
    private fun setBackgroundPressed(value: Color) {
        backgroundPressed.value = value
    }
    private fun setBackgroundSelection(value: Color) {
        backgroundSelection.value = value
    }
    // Separator
    private fun setSeparatorPrimary(value: Color) {
        separatorPrimary.value = value
    }
    private fun setSeparatorSecondary(value: Color) {
        separatorSecondary.value = value
    }
    private fun setSeparatorFocused(value: Color) {
        separatorFocused.value = value
    }
    private fun setSeparatorTertiary(value: Color) {
        separatorTertiary.value = value
    }

    // Builds an independent palette: every argument defaults to this palette's value at the moment
    // of the call, and the new instance wraps each value in a fresh holder. For example,
    // palette.copy(labelPrimary = c) returns a palette whose iconTint(), primaryText(), toastText
    // and chipContent all give c. The original palette keeps its old label colour, and later
    // copyFrom calls on either palette leave the other untouched. The default expressions read
    // every slot, so calling copy inside composition records a read of all of them.
    fun copy(
        baseWhite: Color = this.baseWhite.value,
        baseBlack: Color = this.baseBlack.value,
        miscRed0: Color = this.miscRed0.value,
        miscRed1: Color = this.miscRed1.value,
        miscRed2: Color = this.miscRed2.value,
        miscRed3: Color = this.miscRed3.value,
        miscRed4: Color = this.miscRed4.value,
        miscOrange1: Color = this.miscOrange1.value,
        miscOrange4: Color = this.miscOrange4.value,
        miscGreen0: Color = this.miscGreen0.value,
        miscGreen1: Color = this.miscGreen1.value,
        miscGreen2: Color = this.miscGreen2.value,
        miscGreen3: Color = this.miscGreen3.value,
        miscGreen4: Color = this.miscGreen4.value,
        miscPink1: Color = this.miscPink1.value,
        miscPink4: Color = this.miscPink4.value,
        miscPurple4: Color = this.miscPurple4.value,
        miscBlue0: Color = this.miscBlue0.value,
        miscBlue1: Color = this.miscBlue1.value,
        miscBlue2: Color = this.miscBlue2.value,
        miscBlue3: Color = this.miscBlue3.value,
        miscBlue4: Color = this.miscBlue4.value,
        miscYellow1: Color = this.miscYellow1.value,
        miscYellow2: Color = this.miscYellow2.value,
        miscYellow4: Color = this.miscYellow4.value,
        feedbackPositivePrimary: Color = this.feedbackPositivePrimary.value,
        feedbackPositiveSecondary: Color = this.feedbackPositiveSecondary.value,
        feedbackInformationSecondary: Color = this.feedbackInformationSecondary.value,
        feedbackNegativePrimary: Color = this.feedbackNegativePrimary.value,
        feedbackNegativeSecondary: Color = this.feedbackNegativeSecondary.value,
        feedbackInformationPrimary: Color = this.feedbackInformationPrimary.value,
        feedbackWarningsPrimary: Color = this.feedbackWarningsPrimary.value,
        feedbackWarningsSecondary: Color = this.feedbackWarningsSecondary.value,
        viaBrandBase: Color = this.viaBrandBase.value,
        viaPrimaryColor1: Color = this.viaPrimaryColor1.value,
        viaPrimaryColor2: Color = this.viaPrimaryColor2.value,
        viaPrimaryColor3: Color = this.viaPrimaryColor3.value,
        viaPrimaryColor4: Color = this.viaPrimaryColor4.value,
        viaPrimaryColor5: Color = this.viaPrimaryColor5.value,
        partnerBrand2: Color = this.partnerBrand2.value,
        labelButton: Color = this.labelButton.value,
        labelButtonInvert: Color = this.labelButtonInvert.value,
        labelPrimary: Color = this.labelPrimary.value,
        labelSecondary: Color = this.labelSecondary.value,
        labelDisabled: Color = this.labelDisabled.value,
        labelTertiary: Color = this.labelTertiary.value,
        labelQuaternary: Color = this.labelQuaternary.value,
        backgroundPrimary: Color = this.backgroundPrimary.value,
        backgroundSecondary: Color = this.backgroundSecondary.value,
        backgroundTertiary: Color = this.backgroundTertiary.value,
        backgroundQuaternary: Color = this.backgroundQuaternary.value,
        backgroundPressed: Color = this.backgroundPressed.value,
        backgroundSelection: Color = this.backgroundSelection.value,
        separatorPrimary: Color = this.separatorPrimary.value,
        separatorSecondary: Color = this.separatorSecondary.value,
        separatorFocused: Color = this.separatorFocused.value,
        separatorTertiary: Color = this.separatorTertiary.value,
    ): ColorPalette2 = ColorPalette2(
     baseWhite = baseWhite,
        baseBlack = baseBlack,
        miscRed0 = miscRed0,
        miscRed1 = miscRed1,
        miscRed2 = miscRed2,
        miscRed3 = miscRed3,
        miscRed4 = miscRed4,
        miscOrange1 = miscOrange1,
        miscOrange4 = miscOrange4,
        miscGreen0 = miscGreen0,
        miscGreen1 = miscGreen1,
        miscGreen2 = miscGreen2,
        miscGreen3 = miscGreen3,
        miscGreen4 = miscGreen4,
        miscPink1 = miscPink1,
        miscPink4 = miscPink4,
        miscPurple4 = miscPurple4,
        miscBlue0 = miscBlue0,
        miscBlue1 = miscBlue1,
        miscBlue2 = miscBlue2,
        miscBlue3 = miscBlue3,
        miscBlue4 = miscBlue4,
        miscYellow1 = miscYellow1,
        miscYellow2 = miscYellow2,
        miscYellow4 = miscYellow4,
        feedbackPositivePrimary = feedbackPositivePrimary,
        feedbackPositiveSecondary = feedbackPositiveSecondary,
        feedbackInformationSecondary = feedbackInformationSecondary,
        feedbackNegativePrimary = feedbackNegativePrimary,
        feedbackNegativeSecondary = feedbackNegativeSecondary,
        feedbackInformationPrimary = feedbackInformationPrimary,
        feedbackWarningsPrimary = feedbackWarningsPrimary,
        feedbackWarningsSecondary = feedbackWarningsSecondary,
        viaBrandBase = viaBrandBase,
        viaPrimaryColor1 = viaPrimaryColor1,
        viaPrimaryColor2 = viaPrimaryColor2,
        viaPrimaryColor3 = viaPrimaryColor3,
        viaPrimaryColor4 = viaPrimaryColor4,
        viaPrimaryColor5 = viaPrimaryColor5,
        partnerBrand2 = partnerBrand2,
        labelButton = labelButton,
        labelButtonInvert = labelButtonInvert,
        labelPrimary = labelPrimary,
        labelSecondary = labelSecondary,
        labelDisabled = labelDisabled,
        labelTertiary = labelTertiary,
        labelQuaternary = labelQuaternary,
        backgroundPrimary = backgroundPrimary,
        backgroundSecondary = backgroundSecondary,
        backgroundTertiary = backgroundTertiary,
        backgroundQuaternary = backgroundQuaternary,
        backgroundPressed = backgroundPressed,
        backgroundSelection = backgroundSelection,
        separatorPrimary = separatorPrimary,
     separatorSecondary = separatorSecondary,
     separatorFocused = separatorFocused,
     separatorTertiary = separatorTertiary
    )

    // Overwrites each slot of this palette with the value other holds right now. Because the
    // holders use structural equality, only slots whose colour actually differs invalidate their
    // readers. For example, if other differs only in viaPrimaryColor1, only composition readers of
    // that slot and of primary, lineDefault and loadingIndicator are invalidated. Passing this
    // palette itself rewrites every slot with its own value and changes nothing.
    internal fun copyFrom(other: ColorPalette2) {
        // No snapshot is opened here. The slots are written one after another in the caller's
        // snapshot context, so whether these writes form one atomic change depends on how the
        // caller invokes this method.
        this.setBaseWhite ( other.getBaseWhite() )
        this.setBaseBlack ( other.getBaseBlack() )
        this.setMiscRed0(other.getMiscRed0())
        this.setMiscRed1(other.getMiscRed1())
        this.setMiscRed2(other.getMiscRed2())
        this.setMiscRed3(other.getMiscRed3())
        this.setMiscRed4(other.getMiscRed4())
        this.setMiscOrange1(other.getMiscOrange1())
        this.setMiscOrange4(other.getMiscOrange4())
        this.setMiscGreen0(other.getMiscGreen0())
        this.setMiscGreen1(other.getMiscGreen1())
        this.setMiscGreen2(other.getMiscGreen2())
        this.setMiscGreen3(other.getMiscGreen3())
        this.setMiscGreen4(other.getMiscGreen4())
        this.setMiscPink1(other.getMiscPink1())
        this.setMiscPink4(other.getMiscPink4())
        this.setMiscPurple4(other.getMiscPurple4())
        this.setMiscBlue0(other.getMiscBlue0())
        this.setMiscBlue1(other.getMiscBlue1())
        this.setMiscBlue2(other.getMiscBlue2())
        this.setMiscBlue3(other.getMiscBlue3())
        this.setMiscBlue4(other.getMiscBlue4())
        this.setMiscYellow1(other.getMiscYellow1())
        this.setMiscYellow2(other.getMiscYellow2())
        this.setMiscYellow4(other.getMiscYellow4())
        this.setFeedbackPositivePrimary(other.getFeedbackPositivePrimary())
        this.setFeedbackPositiveSecondary(other.getFeedbackPositiveSecondary())
        this.setFeedbackInformationSecondary(other.getFeedbackInformationSecondary())
        this.setFeedbackNegativePrimary(other.getFeedbackNegativePrimary())
        this.setFeedbackInformationPrimary(other.getFeedbackInformationPrimary())
        this.setFeedbackNegativeSecondary(other.getFeedbackNegativeSecondary())
        this.setFeedbackWarningsPrimary(other.getFeedbackWarningsPrimary())
        this.setFeedbackWarningsSecondary(other.getFeedbackWarningsSecondary())
        this.setViaBrandBase(other.getViaBrandBase())
        // From this write on, primary, lineDefault and loadingIndicator on this palette return
        // other's viaPrimaryColor1.
        this.setViaPrimaryColor1(other.getViaPrimaryColor1())
        this.setViaPrimaryColor2(other.getViaPrimaryColor2())
        this.setViaPrimaryColor3(other.getViaPrimaryColor3())
        this.setViaPrimaryColor4(other.getViaPrimaryColor4())
        this.setViaPrimaryColor5(other.getViaPrimaryColor5())
        this.setPartnerBrand2(other.getPartnerBrand2())
        this.setLabelButton(other.getLabelButton())
        this.setLabelButtonInvert(other.getLabelButtonInvert())
        // From this write on, iconTint, primaryText, toastText and chipContent follow other's
        // labelPrimary.
        this.setLabelPrimary(other.getLabelPrimary())
        this.setLabelSecondary(other.getLabelSecondary())
        this.setLabelDisabled(other.getLabelDisabled())
        this.setLabelTertiary(other.getLabelTertiary())
        this.setLabelQuaternary(other.getLabelQuaternary())
        // surface() reads this slot, so it follows other from here.
        this.setBackgroundPrimary(other.getBackgroundPrimary())
        this.setBackgroundSecondary(other.getBackgroundSecondary())
        this.setBackgroundTertiary(other.getBackgroundTertiary())
        this.setBackgroundQuaternary(other.getBackgroundQuaternary())
        this.setBackgroundPressed(other.getBackgroundPressed())
        this.setBackgroundSelection(other.getBackgroundSelection())
        this.setSeparatorPrimary(other.getSeparatorPrimary())
        this.setSeparatorSecondary(other.getSeparatorSecondary())
        this.setSeparatorFocused(other.getSeparatorFocused())
        // A slot missing from this list would keep its previous value after copyFrom while copy
        // still carried it over, so the two methods would disagree. Any new constructor parameter
        // needs a matching getter, setter and line here, as well as a parameter in copy.
        this.setSeparatorTertiary(other.getSeparatorTertiary())
    }
}
