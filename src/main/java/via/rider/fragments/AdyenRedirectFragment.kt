/*
 * Runs a redirect screen for a payment flow and suspends the caller until that screen returns
 * payment data or fails. launchRedirect adds a headless fragment, and attaching it starts the
 * redirect activity for a result. The result is reported through a one-shot callback that removes
 * the fragment and resumes the coroutine with either the data or an exception.
 */
package via.rider.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.JvmStatic

import via.rider.activities.AdyenRedirectActivity
import via.rider.infra.logging.ViaLogger
import via.rider.model.payments.NonceCreationException

open class AdyenRedirectFragment() : Fragment() {
    private var redirectData: String? = null
    private var resultCallback: ((String?, Throwable?) -> Unit)? = null
    private var redirectStarted = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps resultCallback and redirectStarted across configuration
        // changes, so the pending result still reaches the waiting coroutine.
        setRetainInstance(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return LinearLayout(inflater.context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for the request code used in onAttach are handled. Inside, `when
        // (RESULT_OK)` with `resultCode ->` as its branch runs the success path only when
        // resultCode equals RESULT_OK.
        if (9587 == requestCode) {
            when (Activity.RESULT_OK) {
                resultCode -> {
                    val paymentData = data?.getStringExtra("payment_data")
                    val error: Throwable? =
                        data?.getSerializableExtra("error_data") as Throwable?

                    if (TextUtils.isEmpty(paymentData)) {
                        logger.debug("onActivityResult: paymentData is empty")
                        if (error != null) {
                            resultCallback?.invoke(null, error)
                        } else {
                            logger.warning("No error was sent")
                            resultCallback?.invoke(
                                null,
                                Exception("No error was sent")
                            )
                        }
                    } else {
                        resultCallback?.invoke(paymentData, null)
                    }
                }

                else -> resultCallback?.invoke(null, NonceCreationException(null, 0))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {

            redirectData = arguments?.getString(REDIRECT_DATA_ARG)
        }

        // Attach can happen again for the same retained instance, and this guard stops the
        // redirect activity from being launched a second time.
        if (redirectStarted) {
            return
        }
        redirectStarted = true
        val intent = Intent(getContext(), AdyenRedirectActivity::class.java)
        intent.putExtra("extra_redirect_data", redirectData)
        startActivityForResult(intent, 9587)
    }

    companion object {
        private val logger: ViaLogger = ViaLogger.getLogger(
            AdyenRedirectFragment::class.java
        )

        private const val REDIRECT_DATA_ARG = "redirect_data_arg"
        private val className: String = AdyenRedirectFragment::class.java.name

        protected fun getTag(): String {
            return className
        }

        @JvmStatic
        suspend fun launchRedirect(
            activity: FragmentActivity,
            redirectData: String?
        ): String = suspendCancellableCoroutine { cont ->
            val adyenRedirectFragment =
                AdyenRedirectFragment()
            val adyenRedirectFragmentArgs = Bundle()

            adyenRedirectFragmentArgs.putString(REDIRECT_DATA_ARG, redirectData)
            adyenRedirectFragment.arguments = adyenRedirectFragmentArgs
            // commitNow attaches the fragment synchronously, so onAttach has already read the
            // argument and started the redirect activity by the time the callback below is
            // assigned.
            activity.supportFragmentManager
                .beginTransaction()
                .add(adyenRedirectFragment, AdyenRedirectFragment.getTag())
                .commitNow()

            // Removal uses commitAllowingStateLoss because the result may arrive after the
            // activity's state is saved. A non-null result resumes normally. Otherwise the
            // coroutine fails with the reported error, or with a NonceCreationException if none
            // was given.
            adyenRedirectFragment.resultCallback = { res, ex ->
                adyenRedirectFragment.parentFragmentManager
                    .beginTransaction()
                    .remove(adyenRedirectFragment)
                    .commitAllowingStateLoss()
                res?.let {
                    cont.resume(res)
                } ?: cont.resumeWithException(ex ?: NonceCreationException(null, 0))
            }
        }
    }
}
