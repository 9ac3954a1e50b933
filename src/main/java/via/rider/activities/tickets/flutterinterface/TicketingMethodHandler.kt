/*
 * Routes method calls that Dart sends on the ticketing input channel to the
 * TicketingInputInterface that is currently registered, and answers each call on its
 * MethodChannel.Result. TicketingChannels stores the interface here before it installs this object
 * as the channel's handler. On teardown it clears the interface only if it is still the same
 * instance, so an older screen cannot drop a newer screen's interface. For calls that carry data,
 * CallArguments.toJson turns the arguments into JSON, Gson parses that into a model class, and
 * selected fields go to the interface. With no interface set, every call still completes: void
 * calls reply null and getters reply null.
 */
package via.rider.activities.tickets.flutterinterface

import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import via.rider.activities.tickets.flutterinterface.contract.TicketingInputInterface
import via.rider.activities.tickets.flutterinterface.model.TicketingConfirmActivated
import via.rider.activities.tickets.flutterinterface.model.TicketingError
import via.rider.activities.tickets.flutterinterface.model.TicketingLoading
import via.rider.activities.tickets.flutterinterface.model.TicketingParticleAttributes
import via.rider.activities.tickets.flutterinterface.model.TicketingPurchase
import via.rider.activities.tickets.flutterinterface.model.TicketingRemoveTicketMessage
import via.rider.activities.tickets.flutterinterface.model.TicketingTicketValidationFinishedMessage

/**
 * Listens for method calls from Flutter through the 'inputChannel'.
 *
 * This object processes requests from the Flutter side and routes them
 * to the current [TicketingInputInterface].
 *
 * **Method Categories:**
 * - UI Operations: onBackPress, onCancel, onTitleChange
 * - Data Queries: getWhosAsking, getAppConfigurations
 * - Analytics: onEvent, logDebug
 */
object TicketingMethodHandler : MethodChannel.MethodCallHandler {
    /**
     * This object is a singleton, so the whole process shares this field. Null means no screen is
     * listening, and every branch then skips the interface call.
     */
    private var currentInterface: TicketingInputInterface? = null

    /**
     * Getter and Setter for the current interface
     *
     * This allows the handler to be used with different interfaces in different contexts.
     */
    fun getInputInterface(): TicketingInputInterface? = currentInterface

    fun setInputInterface(value: TicketingInputInterface?) {
        currentInterface = value
    }


    /**
     * Processes method calls received from Flutter through the input channel.
     *
     * This method acts as a router, directing Flutter requests to the appropriate
     * handler functions based on the method name. Unknown methods are reported
     * as not implemented.
     *
     * @param call Contains method name and arguments from Flutter
     * @param result Callback to return values to Flutter
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        // Matches the exact method name string sent from Dart. Each branch calls result exactly
        // once, and any other name is answered with notImplemented, which the Dart side sees as a
        // MissingPluginException.
        when (call.method) {
            // ========== UI Control Methods ==========
            "onBackPress" -> {
                currentInterface?.onBackPress()
                result.success(null)
            }

            "onCancel" -> {
                currentInterface?.onCancel()
                result.success(null)
            }

            "onTitleChange" -> {
                // The title is forwarded as the raw JSON text of the arguments, without parsing.
                currentInterface?.onTitleChange(CallArguments.toJson(call))
                result.success(null)
            }

            "onLoading" -> {
                // Only the loading field of the parsed TicketingLoading reaches the interface.
                currentInterface?.onLoading(
                    Gson().fromJson(
                        CallArguments.toJson(call),
                        TicketingLoading::class.java
                    ).loading
                )
                result.success(null)
            }

            "onError" -> {
                // Parsing runs before the null check on the interface, so it happens even when no
                // interface is registered.
                val error =
                    Gson().fromJson(CallArguments.toJson(call), TicketingError::class.java)
                currentInterface?.onError(error.showPopUp, error.details)
                result.success(null)
            }

            "onEvent" -> {
                // Only analyticsAttributes of the parsed TicketingParticleAttributes is forwarded;
                // the rest of the parsed object is dropped.
                currentInterface?.onEvent(
                    Gson().fromJson(
                        CallArguments.toJson(call),
                        TicketingParticleAttributes::class.java
                    )
                        .analyticsAttributes
                )
                result.success(null)
            }

            "logDebug" -> {
                // The debug text is the raw JSON of the arguments, passed on unparsed.
                currentInterface?.logDebug(CallArguments.toJson(call))
                result.success(null)
            }

            // ========== Authentication & User Info Methods ==========
            "getWhosAsking" -> {
                // Getter calls pass the interface's return value straight back to Dart, and the
                // reply is null when no interface is set.
                result.success(currentInterface?.getWhosAsking())
            }

            "getAuthenticationDetails" -> {
                result.success(currentInterface?.getAuthenticationDetails())
            }

            "getRiderId" -> {
                result.success(currentInterface?.getRiderId())
            }

            "getAppConfigurations" -> {
                // Unlike the getters above, this branch does not send the interface's return value
                // back, so Dart receives null.
                currentInterface?.getAppConfigurations()
                result.success(null)
            }

            // ========== Payment Methods ==========
            "onPaymentMethodsClicked" -> {
                currentInterface?.onPaymentMethodsClicked()
                result.success(null)
            }

            "getDefaultPaymentMethod" -> {
                currentInterface?.getDefaultPaymentMethod()
                result.success(null)
            }

            "onPurchaseMake" -> {
                // The parsed TicketingPurchase is split into purchaseData, totalPrice and
                // currency, which are passed as separate arguments.
                val purchaseDetails = Gson().fromJson(
                    CallArguments.toJson(call),
                    TicketingPurchase::class.java
                )
                currentInterface?.onPurchaseMake(
                    purchaseDetails.purchaseData,
                    purchaseDetails.totalPrice,
                    purchaseDetails.currency
                )
                result.success(null)
            }

            // ========== Ticket Management Methods ==========
            "onScanTicket" -> {
                currentInterface?.onScanTicket()
                result.success(null)
            }

            "getTicketActivated" -> {
                currentInterface?.getTicketActivated()
                result.success(null)
            }

            "onConfirmActivated" -> {
                // Only ticketId and ticketDuration are read from the parsed
                // TicketingConfirmActivated.
                val activationData = Gson().fromJson(
                    CallArguments.toJson(call),
                    TicketingConfirmActivated::class.java
                )
                currentInterface?.onConfirmActivated(
                    activationData.ticketId,
                    activationData.ticketDuration
                )
                result.success(null)
            }

            "onRemoveTicketMessage" -> {
                val message = Gson().fromJson(
                    CallArguments.toJson(call),
                    TicketingRemoveTicketMessage::class.java
                )
                // Button labels are taken by position: index 0 is the left button and index 1 the
                // right. getOrNull yields null for a missing entry, so an announcement with one
                // button gives a left label and a null right label. A missing announcement gives
                // null for the title, the body and both labels, while ticketId is still passed.
                currentInterface?.onRemoveTicketMessage(
                    messageTitle = message.announcement?.title,
                    messageBody = message.announcement?.body,
                    leftButtonLabel = message.announcement?.buttons?.getOrNull(0)?.label,
                    rightButtonLabel = message.announcement?.buttons?.getOrNull(1)?.label,
                    ticketId = message.ticketId
                )
                result.success(null)
            }

            "onTicketValidationFinishedMessage" -> {
                val message = Gson().fromJson(
                    CallArguments.toJson(call),
                    TicketingTicketValidationFinishedMessage::class.java
                )
                // Only the first button's label is used, so extra buttons are ignored and an empty
                // or missing list gives null. validationStatus and activated are read from the top
                // level of the message, not from the announcement.
                currentInterface?.onTicketValidationFinishedMessage(
                    messageTitle = message.announcement?.title,
                    messageBody = message.announcement?.body,
                    buttonLabel = message.announcement?.buttons?.getOrNull(0)?.label,
                    validationStatus = message.validationStatus,
                    activated = message.activated
                )
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }
}
