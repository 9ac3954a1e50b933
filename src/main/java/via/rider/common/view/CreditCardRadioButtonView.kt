/*
 * Wraps a Compose Material radio button in a classic Android View so that layouts and view code
 * can drive it. setChecked and setEnable write the checked and enabled flags into Compose state,
 * and Content reads that state, so each change recomposes the button. A tap on the radio button is
 * forwarded to the listener stored by setOnClickListener, with this view passed as the argument.
 */
package via.rider.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import com.pelvevan.design_system.AppTheme

class CreditCardRadioButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Compose state makes writes from view code trigger recomposition. The button starts unchecked
     * and enabled.
     */
    private val checkedState = mutableStateOf(false)
    private val enabledState = mutableStateOf(true)
    private var clickListener: OnClickListener? = null

    @Composable
    override fun Content() {
        // The composition is released when the view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        AppTheme {
            RadioButtonContent(this)
        }
    }

    @Composable
    private fun RadioButtonContent(view: CreditCardRadioButtonView) {
        // The radio button itself is hidden from accessibility services.
        val modifier = Modifier.semantics { hideFromAccessibility(this) }
        RadioButton(
            selected = view.checkedState.value,
            onClick = { invokeClickListener(view) },
            modifier = modifier,
            enabled = view.enabledState.value,
            colors =
            RadioButtonDefaults.colors(
                Color.Black, Color.Black,
            ),
        )
    }

    private fun hideFromAccessibility(view: SemanticsPropertyReceiver) =
        view.invisibleToUser()

    private fun invokeClickListener(view: CreditCardRadioButtonView) {
        clickListener?.onClick(view)
    }

    /**
     * Reads the same Compose state that setChecked writes, so it reflects the last value set, not
     * user taps.
     */
    val isChecked: Boolean
        get() = checkedState.value

    fun setChecked(isChecked: Boolean) {
        checkedState.value = isChecked
    }

    fun setEnable(isEnable: Boolean) {
        enabledState.value = isEnable
    }

    /**
     * The listener is stored on the View and also kept locally. The Compose onClick calls the
     * local copy, and passing null clears both.
     */
    override fun setOnClickListener(clickListener: OnClickListener?) {
        super.setOnClickListener(clickListener)
        this.clickListener = clickListener
    }
}
