/*
 * Exception whose message is also readable as exceptionMessage.
 */
package via.rider.features.feedback

class TipSubmissionException(val exceptionMessage: String) : Exception(exceptionMessage)
