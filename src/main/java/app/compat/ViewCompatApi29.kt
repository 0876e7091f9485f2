package app.compat

import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.annotation.RequiresApi

/** API 29 view calls that Java code makes through one place. */
@RequiresApi(29)
object ViewCompatApi29 {
    /** The view's content capture session, or null when content capture is off. */
    @JvmStatic
    fun getContentCaptureSession(view: View): ContentCaptureSession? = view.contentCaptureSession
}
