package via.rider.features.authentication.signup.di

import retrofit2.Retrofit
import via.rider.features.authentication.signup.data.network.SignUpApi

/**
 * Dependency Injection module for signup dependencies.
 */
interface SignUpModule {
  /**
   * Exposed through the companion so providing it needs no module instance; Retrofit generates the
   * SignUpApi implementation.
   */
  companion object {
    /**
     * Provides SignUpApi instance created from the given Retrofit instance.
     */
    fun provideSignUpApi(
      retrofit: Retrofit,
    ): SignUpApi = retrofit.create(SignUpApi::class.java)
  }
}
