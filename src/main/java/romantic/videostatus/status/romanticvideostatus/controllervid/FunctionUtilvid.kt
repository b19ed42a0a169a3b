package romantic.videostatus.status.romanticvideostatus.controllervid

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * The loading dialog shown while a full-screen ad is prepared. At most one is open at a time.
 */
private var loader: Dialog? = null

fun OpenLoader(context: Activity) {
    CloseLoader(context)
    loader = Dialog(context).apply {
        setContentView(ProgressBar(context))
        setCancelable(false)
        show()
    }
}

fun CloseLoader(context: Activity) {
    loader?.dismiss()
    loader = null
}
