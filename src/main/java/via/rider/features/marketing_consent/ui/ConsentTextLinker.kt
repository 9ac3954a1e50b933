/*
 * Turns marketing-consent HTML into styled, tappable text in a TextView. bindHtmlWithFallback sets
 * the colours, has the provider parse the HTML, builds spans through buildLinkedText and installs
 * a movement method. A link tap reaches openConsentUrl, which needs an Activity behind the view's
 * context. Given a non-link callback, NonLinkTapMovementMethod uses findClickableSpanAt to catch
 * finger-up events that miss every link and passes all other events to normal link handling.
 */
package via.rider.features.marketing_consent.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import via.rider.features.marketing_consent.domain.MarketingConsentText
import via.rider.features.marketing_consent.domain.MarketingConsentTextProvider
import via.rider.infra.logging.ViaLogger
import via.rider.util.ContextUtils
import via.rider.util.ExternalAppLauncher
import warwick.uni.R

/**
 * Binds a [MarketingConsentText] to a [TextView]:
 *  - applies the parsed plain text,
 *  - colours and styles each link span,
 *  - optionally runs a callback for taps outside link spans,
 *  - opens each link URL through the hosting activity.
 */
class ConsentTextLinker(
    private val parseUseCase: MarketingConsentTextProvider,
) {
    private val logger = ViaLogger.getLogger(ConsentTextLinker::class.java)

    /**
     * Same as bindHtmlWithFallback with no callback, so taps outside links do nothing extra.
     */
    fun bind(
        textView: TextView,
        rawHtml: String,
    ) {
        bindHtmlWithFallback(textView, rawHtml)
    }

    /**
     * When the tap lands on a ClickableSpan (a real link), [LinkMovementMethod] fires its onClick;
     * [onNonLinkClick] runs only for taps outside any link.
     */
    fun bindHtmlWithFallback(
        textView: TextView,
        rawHtml: String,
        onNonLinkClick: Runnable? = null,
    ) {
        val ctx = textView.context
        // One resolved colour feeds both setLinkTextColor and the spans built below.
        val linkColor = ContextCompat.getColor(ctx, R.color.colorPrimary)
        textView.setTextColor(ContextCompat.getColor(ctx, R.color.color_grey100))
        textView.setLinkTextColor(linkColor)
        // The lambda captures the view's context, so the Activity is looked up only when a link is
        // tapped.
        val text = buildLinkedText(parseUseCase.parse(rawHtml), linkColor) { url -> openConsentUrl(ctx, url) }
        textView.setText(text, TextView.BufferType.SPANNABLE)
        // Transparent, so a pressed link shows no highlight background.
        textView.highlightColor = Color.TRANSPARENT
        textView.linksClickable = true
        textView.isClickable = true
        // With no callback, the stock shared LinkMovementMethod handles only link taps.
        if (onNonLinkClick != null) {
            textView.movementMethod = NonLinkTapMovementMethod(onNonLinkClick)
        } else {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Converts a parsed [MarketingConsentText] to a [CharSequence] with bold + colour spans
     * over each link range. Out-of-range links are skipped.
     */
    fun buildLinkedText(
        text: MarketingConsentText,
        linkColor: Int,
        onLinkClick: (String) -> Unit,
    ): CharSequence {
        val spannable = SpannableStringBuilder(text.plainText)
        text.links.forEach { link ->
            if (link.startIndex < 0 || link.endIndex > spannable.length || link.startIndex >= link.endIndex) return@forEach
            // All three spans share one range, so colour, bold and the click target always line
            // up.
            spannable.setSpan(
                ForegroundColorSpan(linkColor),
                link.startIndex,
                link.endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                link.startIndex,
                link.endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // This span both makes the range tappable and is what findClickableSpanAt detects as a
            // link.
            spannable.setSpan(
                LinkClickSpan(onLinkClick, link, linkColor),
                link.startIndex,
                link.endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannable
    }

    /**
     * With no Activity behind the context, the URL is only logged as unopenable and not opened.
     */
    private fun openConsentUrl(
        context: Context,
        url: String,
    ) {
        val activity = ContextUtils.findActivity(context)
        if (activity == null) {
            logger.warning("Cannot open marketing consent URL — no Activity for context")
            return
        }
        ExternalAppLauncher.openUrl(activity, url)
    }

    internal class LinkClickSpan(
        private val onLinkClick: (String) -> Unit,
        private val link: MarketingConsentText.Link,
        private val color: Int,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            onLinkClick(link.url)
        }

        /**
         * Replaces ClickableSpan's default look: the link colour is kept and the underline
         * removed.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    private class NonLinkTapMovementMethod(
        private val nonLinkClickAction: Runnable,
    ) : LinkMovementMethod() {
        override fun onTouchEvent(
            widget: TextView,
            buffer: Spannable,
            event: MotionEvent,
        ): Boolean {
            // Only finger-up is checked; down and move events go to super, so link taps still
            // work. Returning true consumes the event without calling super.
            if (event.actionMasked == MotionEvent.ACTION_UP &&
                findClickableSpanAt(buffer, buffer.offsetAt(widget, event)) == null
            ) {
                nonLinkClickAction.run()
                return true
            }
            return super.onTouchEvent(widget, buffer, event)
        }

        private fun Spannable.offsetAt(
            widget: TextView,
            event: MotionEvent,
        ): Int {
            // Touch points are view-relative; removing padding and adding scroll gives layout
            // coordinates, e.g. x=50, paddingLeft=16, scrollX=0 gives 34.
            val touchX = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val touchY = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            // With no layout yet, -1 is returned; findClickableSpanAt maps that to null, so the
            // tap counts as a non-link tap.
            val layout = widget.layout ?: return -1
            val line = layout.getLineForVertical(touchY)
            return layout.getOffsetForHorizontal(line, touchX.toFloat())
        }
    }
}
