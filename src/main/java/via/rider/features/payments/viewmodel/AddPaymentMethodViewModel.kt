package via.rider.features.payments.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.account.AccountCredentialsRepository
import via.rider.account.data_manager.AccountDataManager
import via.rider.account.data_manager.getEmail
import via.rider.components.payment.creditcard.CreditCardInputCallback
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.features.payments.errors.PaymentCancelFlowException
import via.rider.features.payments.errors.PaymentClientNotFoundException
import via.rider.features.payments.models.AddPaymentMethodError
import via.rider.features.payments.models.AddPaymentMethodResult
import via.rider.features.payments.models.EditPaymentMethodError
import via.rider.features.payments.models.EditPaymentMethodResult
import via.rider.features.payments.models.PaymentMethodIdentifier
import via.rider.features.payments.providers.PaymentClient
import via.rider.features.payments.providers.PaymentClientResolver
import via.rider.features.payments.providers.PaymentFlowType
import via.rider.features.payments.repository.PaymentRepository
import via.rider.features.payments.usecase.AddPaymentMethodErrorHandlingUseCase
import via.rider.features.payments.usecase.GetAvailablePaymentMethodsToAddUseCase
import via.rider.frontend.entity.payment.NonceDetails
import via.rider.frontend.entity.payment.PaymentMethodDetails
import via.rider.frontend.entity.payment.PaymentMethodForInit
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.frontend.request.RemoveCreditCardRequest
import via.rider.infra.frontend.error.APIError
import via.rider.infra.logging.ViaLogger
import via.rider.util.ClientUtil
import via.rider.util.ProfileUtils

/**
 * The payment methods screen: the methods the rider can add, each through the client that
 * the screen's PaymentClientResolver gives for it (a web page, a provider's nonce or a redirect),
 * and the rider's own methods, which can be edited, made the default or removed. Each change is
 * sent to the backend and the account is loaded again, so [paymentMethods] follows it.
 */
class AddPaymentMethodViewModel(
    private val getAvailablePaymentMethodsToAddUseCase: GetAvailablePaymentMethodsToAddUseCase,
    private val paymentRepository: PaymentRepository,
    private val errorHandlingUseCase: AddPaymentMethodErrorHandlingUseCase,
    private val accountDataManager: AccountDataManager,
    private val accountRepository: AccountCredentialsRepository,
    private val jwtSessionChecker: JwtSessionChecker,
    private val cityManager: CityManager,
    private val clientUtil: ClientUtil,
) : ViewModel() {

    val paymentMethods: LiveData<List<PaymentMethodDetails>> =
        accountDataManager.getDataFlow().map { it.value?.riderAccount?.paymentMethodDetails.orEmpty() }.asLiveData()

    val availablePaymentMethods = MutableLiveData<List<PaymentMethodInfo>>(emptyList())
    val progress = MutableLiveData(false)
    val added = MutableLiveData<AddPaymentMethodResult?>()
    val edited = MutableLiveData<EditPaymentMethodResult?>()

    /** The method whose card the screen's card form is to take, as its client requires card input. */
    val cardInput = MutableLiveData<PaymentMethodInfo?>()

    /** The last failure not yet shown; the screen clears it with [errorShown]. */
    val error = MutableLiveData<Throwable?>()

    fun errorShown() {
        error.value = null
    }

    fun loadAvailablePaymentMethods(activity: FragmentActivity, resolver: PaymentClientResolver) {
        launchStep {
            availablePaymentMethods.value = getAvailablePaymentMethodsToAddUseCase.execute(activity, resolver)
        }
    }

    /**
     * Gets the new method from its client and adds it; the rider's first method becomes the default.
     * Where the client requires card input and [creditCard] is null, the card form is asked for
     * ([cardInput]) and the method is added with the card it takes.
     */
    fun addPaymentMethod(activity: FragmentActivity, resolver: PaymentClientResolver, info: PaymentMethodInfo, creditCard: CreditCardInputCallback?) {
        val identifier = PaymentMethodIdentifier(info.paymentMethodType, info.name, info.configId)
        launchStep {
            val type = info.paymentMethodType
            if (creditCard == null && type != null && resolver.resolveClient(type, info.paymentProviderType)?.requiresCreditCardInput(type) == true) {
                cardInput.value = info
                return@launchStep
            }
            val nonce = obtainNonce(activity, resolver, info, ADD_PAYMENT_METHOD_STAGE, creditCard)
            val forInit = PaymentMethodForInit(
                nonce?.paymentMethodType ?: info.paymentMethodType, info.paymentProviderString, null,
                ProfileUtils.getPaymentMethods().isEmpty(), null, nonce?.nonce, null, null,
                info.isGenericPaymentMethod == true, info.isGenericNativePaymentMethod == true, info.configId,
            )
            try {
                val response = paymentRepository.addCreditCard(forInit, "", ProfileUtils.getCurrentPersona()?.personaId ?: 0L)!!
                accountDataManager.getAccount()
                added.value = AddPaymentMethodResult(response, "", forInit, info)
            } catch (e: APIError) {
                errorHandlingUseCase.handleAddError(AddPaymentMethodError(e, "", forInit, info, identifier))
                throw e
            }
        }
    }

    /** Replaces the method's details with new ones from its client (the web page's edit stage). */
    fun editPaymentMethod(activity: FragmentActivity, resolver: PaymentClientResolver, method: PaymentMethodDetails) {
        val info = PaymentMethodInfo(
            method.paymentMethod, null, null, null, false, null, false,
            method.paymentProviderType?.providerName, false, false, null, null,
        )
        launchStep {
            val nonce = obtainNonce(activity, resolver, info, EDIT_PAYMENT_METHOD_STAGE, null)
            edit(method, PaymentMethodForInit(method.paymentMethod, info.paymentProviderString, null, method.isDefault, method.id, nonce?.nonce, null, null, false, false, null))
        }
    }

    fun makeDefault(method: PaymentMethodDetails) {
        launchStep {
            edit(method, PaymentMethodForInit(method.paymentMethod, method.paymentProviderType?.providerName, null, true, method.id, null, null, null, false, false, null))
        }
    }

    fun removePaymentMethod(method: PaymentMethodDetails) {
        launchStep {
            suspendCancellableCoroutine { continuation ->
                RemoveCreditCardRequest(
                    if (jwtSessionChecker.hasToken()) null else accountRepository.getCredentials().orElse(null),
                    method.id, cityManager.cityId, clientUtil.getDetails(),
                    { response -> continuation.resume(response) },
                    { error -> continuation.resumeWithException(error) },
                ).send()
            }
            accountDataManager.getAccount()
        }
    }

    private suspend fun edit(method: PaymentMethodDetails, forInit: PaymentMethodForInit) {
        try {
            val response = paymentRepository.editCreditCard(method.id, forInit)!!
            accountDataManager.getAccount()
            edited.value = EditPaymentMethodResult(response, forInit, null)
        } catch (e: APIError) {
            errorHandlingUseCase.handleEditError(EditPaymentMethodError(e, PaymentMethodIdentifier(method.paymentMethod)))
            throw e
        }
    }

    /** What the method's client gives to save it under: a web page's token, a nonce (of the card typed, if any) or a redirect's data. */
    private suspend fun obtainNonce(activity: FragmentActivity, resolver: PaymentClientResolver, info: PaymentMethodInfo, stage: String, creditCard: CreditCardInputCallback?): NonceDetails? {
        val type = info.paymentMethodType
        val client: PaymentClient = resolver.resolveClient(type, info.paymentProviderType) ?: throw PaymentClientNotFoundException(info.paymentProviderString.toString())
        return when (client.getPaymentFlowType(type)) {
            PaymentFlowType.WEB -> resolver.getWebPaymentClient().createNonce(activity, stage, null, null)
            PaymentFlowType.NONCE -> NonceDetails(client.getPaymentNonce(info, type, creditCard, activity, null, null), type)
            PaymentFlowType.REDIRECT -> {
                val session = paymentRepository.createPaymentSession(
                    client.getProviderType(), info.serverPaymentProviderType,
                    client.getProviderClientData(accountDataManager.getEmail()), null, paymentMethodType = type,
                )
                NonceDetails(client.getPaymentNonce(info, type, null, activity, session?.paymentClientDataResult, null), type)
            }
            PaymentFlowType.NONE -> null
        }
    }

    /** Runs [block] with the progress shown; a failure (not the rider's cancel) is kept in [error]. */
    private fun launchStep(block: suspend () -> Unit) {
        viewModelScope.launch {
            progress.value = true
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: PaymentCancelFlowException) {
                LOGGER.debug("payment methods: the rider left the flow")
            } catch (e: Throwable) {
                LOGGER.warning("payment methods: a step failed", e)
                error.value = e
            } finally {
                progress.value = false
            }
        }
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(AddPaymentMethodViewModel::class.java)
        const val ADD_PAYMENT_METHOD_STAGE = "add_payment_method"
        const val EDIT_PAYMENT_METHOD_STAGE = "edit_payment_method"
    }
}
