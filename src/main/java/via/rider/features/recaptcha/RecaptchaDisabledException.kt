package via.rider.features.recaptcha

/**
 * reCAPTCHA is switched off by its feature toggle; callers go on without a token.
 */
class RecaptchaDisabledException : IllegalStateException("reCAPTCHA is disabled")
