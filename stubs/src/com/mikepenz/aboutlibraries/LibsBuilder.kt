/*
 * Stand-in for this project of AboutLibraries' LibsBuilder (com.mikepenz.aboutlibraries), which no
 * registry here serves; only the members the app calls. supportFragment() gives a plain fragment
 * that lists the open-source libraries the app is built with.
 */
package com.mikepenz.aboutlibraries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment

class LibsBuilder {

    fun supportFragment(): Fragment = LibsSupportFragment()

    class LibsSupportFragment : Fragment() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val context = inflater.context
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            return ScrollView(context).apply {
                addView(TextView(context).apply {
                    setPadding(padding, padding, padding, padding)
                    text = LIBRARIES.joinToString("\n")
                })
            }
        }
    }

    companion object {
        private val LIBRARIES = listOf(
            "AndroidX (Apache License 2.0)",
            "Material Components for Android (Apache License 2.0)",
            "Kotlin and kotlinx.coroutines (Apache License 2.0)",
            "Koin (Apache License 2.0)",
            "RxJava and RxAndroid (Apache License 2.0)",
            "Retrofit and OkHttp (Apache License 2.0)",
            "Gson (Apache License 2.0)",
            "ThreeTen Backport (BSD 3-Clause License)",
            "Glide (BSD, part MIT and Apache License 2.0)",
            "Fresco (MIT License)",
            "FlexibleAdapter (Apache License 2.0)",
            "Socket.IO Java client (MIT License)",
            "ZXing Android Embedded (Apache License 2.0)"
        )
    }
}
