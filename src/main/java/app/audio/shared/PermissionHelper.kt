/*
 * Keeps the permission and callback of the last request that had to ask, so that a later system
 * result, or a return to the fragment, can complete it.
 */
package app.audio.shared

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Runs the callback once the permission is granted: at once, or after the request or a return from settings. */
class PermissionHelper {
    interface Callback {
        fun onGranted(permissions: Array<String>, requestCode: Int)
    }

    private var permission = ""
    private var callback: Callback? = null

    fun requestPermission(fragment: Fragment, requestCode: Int, permission: String, callback: Callback) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted(arrayOf(permission), requestCode)
        } else {
            // These are stored only when asking is needed. An immediate grant leaves any earlier
            // values in place.
            this.permission = permission
            this.callback = callback
            fragment.requestPermissions(arrayOf(permission), requestCode)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray, fragment: Fragment) {
        // An empty grantResults array, as when the request is cancelled, counts as not granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callback?.onGranted(permissions, requestCode)
        }
    }

    fun onActivityResult(fragment: Fragment, requestCode: Int) {
        // Checks the stored permission again instead of trusting a result code, since the user may
        // have granted it elsewhere.
        if (callback != null && ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            callback?.onGranted(arrayOf(permission), requestCode)
        }
    }
}
