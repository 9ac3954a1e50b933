package via.rider.features.support

import android.app.Application
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import via.rider.infra.logging.ViaLogger

/**
 * Packs the app's daily log files (written by ViaLogger under files/logs) into one zip in the
 * cache directory, to be attached to a support email.
 */
class CompressLogsUseCase(private val application: Application) {

    /**
     * Returns the zip, or null when there are no logs or packing failed. An earlier zip is
     * replaced.
     */
    fun compressLogs(): File? {
        val logFiles = File(application.filesDir, LOGS_DIR)
            .listFiles { file -> file.isFile && file.name.endsWith(".log") }
            ?.sortedBy { it.name }
        if (logFiles.isNullOrEmpty()) {
            logger.debug("no log files to compress")
            return null
        }
        val zipDir = File(application.cacheDir, LOGS_DIR).apply { mkdirs() }
        val zipFile = File(zipDir, ZIP_NAME)
        return try {
            ZipOutputStream(FileOutputStream(zipFile)).use { zip ->
                for (logFile in logFiles) {
                    zip.putNextEntry(ZipEntry(logFile.name))
                    FileInputStream(logFile).use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
            zipFile
        } catch (e: Exception) {
            logger.warning("compressing logs failed", e)
            zipFile.delete()
            null
        }
    }

    companion object {
        private const val LOGS_DIR = "logs"
        private const val ZIP_NAME = "rider_logs.zip"
        private val logger = ViaLogger.getLogger(CompressLogsUseCase::class.java)
    }
}
