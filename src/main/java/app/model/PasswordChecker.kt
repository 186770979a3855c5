package app.model

import com.itextpdf.text.pdf.PdfReader
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Password check and info line for a saved PDF. Java callers use both names of the check.
 */
object PasswordChecker {

    /**
     * True when iText's reader opens the file with this password.
     */
    @JvmStatic
    fun checkPassword(finalFile: FinalFile, password: String): Boolean {
        return try {
            // The reader is closed at once, since only whether it opens matters. The password goes
            // in as UTF-8 bytes.
            PdfReader(finalFile.path, password.toByteArray(Charsets.UTF_8)).close()
            true
        } catch (e: IOException) {
            // Any IOException counts as a wrong password, including a missing or unreadable file.
            false
        }
    }

    @JvmStatic
    fun isPasswordCorrect(finalFile: FinalFile, password: String): Boolean = checkPassword(finalFile, password)

    @JvmStatic
    fun formatInfo(finalFile: FinalFile): String = describe(finalFile)
}

/**
 * The info line of a file: date and size, in the forms the details dialog uses.
 */
fun describe(finalFile: FinalFile): String {
    val date = SimpleDateFormat("MM/dd/yyyy HH:mm a", Locale.getDefault()).format(Date(finalFile.date))
    // Example: 1572864 bytes / 1024 / 1024 gives "1.5 mb". The decimal mark follows the default
    // locale.
    val size = String.format(Locale.getDefault(), "%.1f mb", (finalFile.size / 1024f) / 1024f)
    return "$date  |  $size"
}
