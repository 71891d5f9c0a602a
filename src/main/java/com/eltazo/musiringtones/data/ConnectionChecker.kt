/*
 * Turns the result of an OkHttp call into a Boolean on the shared status LiveData. A failed call
 * reports false, and a response reports whether it was successful.
 */
package com.eltazo.musiringtones.data

import androidx.lifecycle.MutableLiveData
import com.eltazo.musiringtones.main.MainActivity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** Receives the outcome of the start's connection check and posts it to status. */
class ConnectionChecker(val activity: MainActivity) {
    fun report(connected: Boolean) {
        // postValue lets OkHttp's background threads report. Nothing happens while status is null.
        status?.postValue(connected)
    }

    companion object {
        var status: MutableLiveData<Boolean>? = null
    }
}

class ConnectionCallback(private val checker: ConnectionChecker) : Callback {
    override fun onFailure(call: Call, e: IOException) = checker.report(false)

    /**
     * use closes the response once its status has been read.
     */
    override fun onResponse(call: Call, response: Response) = response.use { checker.report(it.isSuccessful) }
}
