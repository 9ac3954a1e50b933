/*
 * QR scan event with two optional fields: the code defaults to null and autoScan to false.
 */
package via.rider.eventbus.event

class QrScanEvent(val qrCode: String? = null, val autoScan: Boolean? = false)
