/*
 * Builds the OTP network API by asking a supplied Retrofit instance for an implementation.
 */
package via.rider.features.authentication.otp.di

import retrofit2.Retrofit
import via.rider.features.authentication.otp.data.network.OtpApi

interface OtpDiModule {

    companion object {
        fun createOtpApi(retrofit: Retrofit): OtpApi {
            return retrofit.create(OtpApi::class.java)
        }
    }
}
