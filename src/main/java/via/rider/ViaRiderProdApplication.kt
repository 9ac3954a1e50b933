/*
 * Hilt application class; @HiltAndroidApp generates the singleton component here.
 */
package via.rider

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class ViaRiderProdApplication : GeneratedRiderApplication()
