package via.rider.viewmodel

import android.app.Application
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import via.smvvm.ActionEvent
import via.smvvm.BaseViewModel
import via.smvvm.payload.AlertDialogPayload
import via.statemachine.Event
import via.statemachine.State
import via.statemachine.StateInterface

/**
 * Base of the rider's state-machine view models. Dialogs that states ask for (through their
 * AlertDialogPayload) are built here as AlertDialogs on the attached activity; without an activity
 * no dialog is built.
 */
abstract class ViaRiderStateMachineViewModel<S : State<*>>(application: Application) :
    BaseViewModel<S>(application) {

    override fun createAlertDialog(
        payload: AlertDialogPayload,
        onNegativeButtonClickListener: DialogInterface.OnClickListener,
        onPositiveButtonClickListener: DialogInterface.OnClickListener,
    ): Any? {
        val activity = mActivityRef?.get() ?: return null
        return AlertDialog.Builder(activity)
            .setMessage(payload.message)
            .setPositiveButton(android.R.string.ok, onPositiveButtonClickListener)
            .setNegativeButton(android.R.string.cancel, onNegativeButtonClickListener)
            .setCancelable(false)
            .create()
    }

    /** The mapper's value while the current state is a [stateType], otherwise [defaultValue]. */
    fun <CLS : S, T> ifStateReturnOrElse(stateType: Class<CLS>, mapper: (CLS) -> T, defaultValue: T): T =
        resolveValueForCurrentState(stateType, { mapper(it) }, defaultValue)

    /** The mapper's value while the current state implements [interfaceType], otherwise [defaultValue]. */
    fun <I : StateInterface<*>, T> ifInterfaceReturnOrElse(interfaceType: Class<I>, mapper: (I) -> T, defaultValue: T): T =
        resolveInterfaceValueOrDefault(interfaceType, { mapper(it) }, defaultValue)

    /** Like [ifStateReturnOrElse], but the state may also be any of [otherStates]. */
    @Suppress("UNCHECKED_CAST")
    fun <CLS : S, T> ifStateOrAnyReturnOrElse(
        stateType: Class<CLS>,
        otherStates: Collection<Class<out S>>,
        mapper: (CLS) -> T,
        defaultValue: T,
    ): T {
        val current = getCurrentState() ?: return defaultValue
        if (stateType.isInstance(current) || otherStates.any { it.isInstance(current) }) {
            return try {
                mapper(current as CLS)
            } catch (e: ClassCastException) {
                defaultValue
            }
        }
        return defaultValue
    }

    /** The mapper's value while the state is one of [states], otherwise [defaultValue]. */
    fun <CLS : S, T> ifStateOfAnyReturnOrElse(
        states: Collection<Class<out S>>,
        mapper: (CLS) -> T,
        defaultValue: T,
    ): T = resolveValueWithExclusions<CLS, T>(states, emptyList(), { mapper(it) }, defaultValue)

    /** The mapper's value while the state is one of [includedStates] and none of [excludedStates]. */
    fun <CLS : S, T> ifStateOfAnyAndIsNotReturnOrElse(
        includedStates: Collection<Class<out S>>,
        excludedStates: Collection<Class<out S>>,
        mapper: (CLS) -> T,
        defaultValue: T,
    ): T = resolveValueWithExclusions<CLS, T>(includedStates, excludedStates, { mapper(it) }, defaultValue)

    /**
     * True while the current state is exactly a [stateType], not a subclass of it: callers list the
     * subclasses that they mean (IdleViewModel's chain names SetOnMapDestinationState beside SetDestinationState).
     */
    fun isInState(stateType: Class<out State<*>>): Boolean = getCurrentState()?.javaClass == stateType

    /** True while an activity is attached and not finishing, so view actions can be shown. */
    fun isViewActive(): Boolean {
        val activity = mActivityRef?.get() ?: return false
        return !activity.isFinishing && !activity.isDestroyed
    }

    fun postViewAction(actionEvent: ActionEvent<*>) = postAction(actionEvent)

    fun dispatchEventClass(event: Class<out Event<*>>) = fireEvent(event)

    fun dispatchEventWithData(event: Class<out Event<*>>, data: Any?) = fireEventWithPayload(event, data)
}
