/*
 * Stand-in for this project of Firebase Installations (FirebaseInstallations of
 * firebase-installations): an installation token comes from a Firebase project (the google-services
 * values, which this build does not have) and Google's servers, which cannot be had here. The token
 * is never issued: the task of getToken stays pending, as while the device is offline.
 */
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseInstallations private constructor() {

    fun getToken(forceRefresh: Boolean): Task<InstallationTokenResult> =
        TaskCompletionSource<InstallationTokenResult>().task

    companion object {
        private val instance = FirebaseInstallations()

        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance
    }
}
