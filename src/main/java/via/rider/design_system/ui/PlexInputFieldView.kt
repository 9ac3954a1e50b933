/*
 * Hosts a Compose outlined text field inside a classic View. Every displayed property is Compose
 * state, so setting it from Java recomposes Content. User edits write text back and then call
 * onChange. Focus changes go to the View's own OnFocusChangeListener, and the keyboard's Done or
 * Next key reports its EditorInfo code through onKeyEvent. The autofill type is a plain property
 * whose setter puts hints on the View itself.
 */
package via.rider.design_system.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import com.pelvevan.design_system.ViaTheme

/**
 * A text input of the design system for view-based screens: label, placeholder, error text and
 * the typed text. Java screens set and read it like an EditText; changes, focus and the keyboard's
 * action are passed to the listeners.
 */
class PlexInputFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * The Compose action configures the keyboard, while the EditorInfo code is what listeners
     * receive; Content wires callbacks only for Done and Next.
     */
    enum class ImeActionPlexInputField(val imeAction: ImeAction, val editorAction: Int) {
        DONE(ImeAction.Done, EditorInfo.IME_ACTION_DONE),
        NEXT(ImeAction.Next, EditorInfo.IME_ACTION_NEXT)
    }

    /**
     * PASSWORD changes only the keyboard; masking the text needs visualTransformation as well.
     */
    enum class KeyboardTypePlexInputField(val keyboardType: KeyboardType) {
        TEXT(KeyboardType.Text),
        NUMBER(KeyboardType.Number),
        EMAIL(KeyboardType.Email),
        PASSWORD(KeyboardType.Password)
    }

    /**
     * The kind of value the field holds, for the platform's autofill.
     */
    enum class AutofillTypePlexInputField(val autofillHint: String) {
        /**
         * The two name kinds are given as literal hint strings, while the others use View's
         * constants.
         */
        FIRST_NAME("personGivenName"),
        LAST_NAME("personFamilyName"),
        EMAIL(View.AUTOFILL_HINT_EMAIL_ADDRESS),
        PHONE(View.AUTOFILL_HINT_PHONE),
        PASSWORD(View.AUTOFILL_HINT_PASSWORD)
    }

    /** Called with the new text on each edit. */
    fun interface OnChange {
        fun onChange(text: String)
    }

    /** Called with the editor action (EditorInfo.IME_ACTION_*) of the keyboard's action key. */
    fun interface OnKeyEvent {
        fun onKeyEvent(editorAction: Int)
    }

    /**
     * Setting text from code redraws the field but does not call onChange; only user edits do.
     */
    var text by mutableStateOf("")

    var label by mutableStateOf<String?>(null)

    var placeholder by mutableStateOf<String?>(null)

    /** The error shown under the field; null shows none. */
    var error by mutableStateOf<String?>(null)

    /** Null shows the text as typed. */
    var visualTransformation by mutableStateOf<VisualTransformation?>(null)

    /**
     * Defaults to Done, so without a change the action key reports IME_ACTION_DONE.
     */
    var imeActionPlexInputField by mutableStateOf(ImeActionPlexInputField.DONE)

    var keyboardTypePlexInputField by mutableStateOf(KeyboardTypePlexInputField.TEXT)

    /**
     * Not Compose state: the setter applies the hint straight to the View, and only from API 26.
     * Setting null leaves any hints applied earlier.
     */
    var autofillType: AutofillTypePlexInputField? = null
        set(value) {
            field = value
            if (value != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setAutofillHints(value.autofillHint)
            }
        }

    /**
     * Both listeners are read when an event fires, so replacing one takes effect on the next
     * event.
     */
    var onChange: OnChange? = null
    var onKeyEvent: OnKeyEvent? = null

    @Composable
    override fun Content() {
        // Disposes the composition when the view leaves the window; on reattach it composes again
        // from the current property values.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        ViaTheme(null) {
            // Read once so that the error flag and the supporting text agree within a single
            // composition.
            val currentError = error
            // onValueChange stores the new text before calling onChange, so a listener that reads
            // text sees the edit. Focus is reported with this view as the source, and the field
            // stays on one line.
            OutlinedTextField(
                value = text,
                onValueChange = { newText ->
                    text = newText
                    onChange?.onChange(newText)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { state ->
                        onFocusChangeListener?.onFocusChange(this@PlexInputFieldView, state.isFocused)
                    },
                label = label?.let { { Text(it) } },
                placeholder = placeholder?.let { { Text(it) } },
                isError = currentError != null,
                supportingText = currentError?.let { { Text(it) } },
                visualTransformation = visualTransformation ?: VisualTransformation.None,
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardTypePlexInputField.keyboardType,
                    imeAction = imeActionPlexInputField.imeAction
                ),
                keyboardActions = KeyboardActions(
                    onDone = { onKeyEvent?.onKeyEvent(EditorInfo.IME_ACTION_DONE) },
                    onNext = { onKeyEvent?.onKeyEvent(EditorInfo.IME_ACTION_NEXT) }
                )
            )
        }
    }
}
