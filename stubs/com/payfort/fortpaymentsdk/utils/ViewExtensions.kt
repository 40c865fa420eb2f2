// Stand-in for the Payfort SDK's view helpers (not served here): Kotlin extension functions the
// app imports.
package com.payfort.fortpaymentsdk.utils

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
