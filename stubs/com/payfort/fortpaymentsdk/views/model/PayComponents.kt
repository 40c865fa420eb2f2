// Stand-in for the Payfort SDK's card form (not served here): the four card fields the pay button
// is set up with. Kotlin, since the app builds it with named arguments.
package com.payfort.fortpaymentsdk.views.model

import com.payfort.fortpaymentsdk.views.CardCvvView
import com.payfort.fortpaymentsdk.views.CardExpiryView
import com.payfort.fortpaymentsdk.views.CardHolderNameView
import com.payfort.fortpaymentsdk.views.FortCardNumberView

class PayComponents(
    val cardNumberView: FortCardNumberView,
    val cardCvvView: CardCvvView,
    val cardExpiryView: CardExpiryView,
    val cardHolderNameView: CardHolderNameView
)
