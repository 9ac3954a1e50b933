/*
 * Closed set of book-ride dialog sources, each holding its logged source string.
 */
package via.rider.analytics.logs.billing

internal sealed class BookRideDialogSource(val analyticsName: String) {

    object BookWithDebit : BookRideDialogSource("book_with_debit")

    object BookWithoutPm : BookRideDialogSource("book_without_pm")
}
