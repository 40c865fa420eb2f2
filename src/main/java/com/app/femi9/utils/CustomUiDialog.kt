/*
 * Shows a full-screen dialog with PayFort card entry views and a pay button for an amount taken
 * from a FortRequest. newInstance attaches the argument bundle and a PayfortListener, and
 * setUpViews reads the request and environment to set up the pay button with this fragment as its
 * callback. The SDK then calls startLoading and onSuccess or onFailure. These calls toggle a
 * progress overlay and input locking, and they are forwarded to the listener. The cancel flag
 * decides what onDismiss does when the dialog closes.
 */
package com.app.femi9.utils

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.app.femi9.R
import com.app.femi9.interfaces.PayfortListener
import com.google.gson.Gson
import com.payfort.fortpaymentsdk.callbacks.PayFortCallback
import com.payfort.fortpaymentsdk.domain.model.FortRequest
import com.payfort.fortpaymentsdk.utils.gone
import com.payfort.fortpaymentsdk.utils.visible
import com.payfort.fortpaymentsdk.views.CardCvvView
import com.payfort.fortpaymentsdk.views.CardExpiryView
import com.payfort.fortpaymentsdk.views.CardHolderNameView
import com.payfort.fortpaymentsdk.views.FortCardNumberView
import com.payfort.fortpaymentsdk.views.PayfortPayButton
import com.payfort.fortpaymentsdk.views.model.PayComponents
import kotlin.jvm.JvmStatic

class CustomUiDialog : DialogFragment(), PayFortCallback {
    var gson = Gson()
    var payfortListener: PayfortListener? = null
    /**
     * Reset to false in onStart and set to true on success or failure, so onDismiss can tell a
     * finished payment from the user closing the dialog.
     */
    var cancel : Boolean = false
    companion object {

        @JvmStatic
        fun newInstance(
            bundle: Bundle,
            payfortListener: PayfortListener
        ): CustomUiDialog {
            // The bundle must hold a Serializable FortRequest under "fortRequest" and may hold
            // "env". The listener is set as a plain field, not stored in the arguments.
            val fragment = CustomUiDialog()
            fragment.payfortListener = payfortListener
            fragment.arguments= bundle

            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        cancel = false
        val dialog = dialog
        dialog?.window?.apply {
            // Stretches the window across the whole screen and clears the default background, so
            // the inflated layout draws its own.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.bottom_sheet_customui, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    private fun setUpViews() {

        // requireArguments throws if no bundle was set, and the cast throws if the key is missing
        // or holds another type.
        val fortRequest = requireArguments().getSerializable("fortRequest") as FortRequest
        val env = requireArguments().getString("env","")

        val etCardNumberView = requireView().findViewById<FortCardNumberView>(R.id.etCardNumberView)
        val etCardCvv = requireView().findViewById<CardCvvView>(R.id.etCardCvv)
        val cardExpiry = requireView().findViewById<CardExpiryView>(R.id.etCardExpiry)
        val cardHolderName = requireView().findViewById<CardHolderNameView>(R.id.cardHolderNameView)
        val payComponent = PayComponents(cardNumberView = etCardNumberView,cardCvvView = etCardCvv,cardExpiryView = cardExpiry,cardHolderNameView = cardHolderName)
        // getValue throws when the request map has no "amount" entry.
        val amount : String = fortRequest.requestMap.getValue("amount") as String
        // Integer division drops the remainder, so "12550" becomes 125 and is shown as "125 SAR";
        // a non-numeric string makes toInt throw.
        val price = amount.toInt() / 100


        requireView().findViewById<TextView>(R.id.amountTV).setText("${price.toString()} SAR")
        val payfortPayButton = requireView().findViewById<PayfortPayButton>(R.id.btnPay)
        // Registers this fragment as the PayFortCallback, so the SDK drives the startLoading,
        // onSuccess and onFailure methods below.
        payfortPayButton.setup(env!!, fortRequest, payComponent, this)
    }

     override fun startLoading() {
        Log.e("startLoading","startLoading")
        // Shows the overlay and locks all inputs and the pay button while the request runs.
        requireView().findViewById<RelativeLayout>(R.id.progressContainer).visible()
        enableFields(false)
        payfortListener?.startLoading()
    }

    override fun onSuccess(requestParamsMap: Map<String, Any>, fortResponseMap: Map<String, Any>) {
        stopLoading()
        // Records that a result arrived; calls on payfortListener are skipped when no listener is
        // set.
        cancel = true
        payfortListener?.onSuccess(requestParamsMap, fortResponseMap)
    }

    override fun onFailure(requestParamsMap: Map<String, Any>, fortResponseMap: Map<String, Any>) {
       stopLoading()
        cancel = true
        payfortListener?.onFailure(requestParamsMap, fortResponseMap)
    }
    override fun onDismiss(dialog: DialogInterface) {
        // After a result the dialog is cancelled; otherwise the user closed it without one and the
        // listener's dismiss is called.
        if(cancel){
            dialog.cancel()
        }else{
            payfortListener?.dismiss()
        }
        super.onDismiss(dialog)
    }

    private fun stopLoading() {
        Log.e("stopLoading","stopLoading")
        // Closes the dialog as soon as PayFort responds, before the overlay is hidden and the
        // fields are enabled again.
        this.dialog?.dismiss()
        requireView().findViewById<RelativeLayout>(R.id.progressContainer).gone()
        enableFields(true)
        payfortListener?.stopLoading()
    }

    private fun enableFields(enableField: Boolean) {
         // Looks each view up again by id on every call rather than keeping references from
         // setUpViews.
         requireView().findViewById<CardHolderNameView>(R.id.cardHolderNameView).isEnabled=enableField
         requireView().findViewById<FortCardNumberView>(R.id.etCardNumberView).isEnabled=enableField
         requireView().findViewById<CardExpiryView>(R.id.etCardExpiry).isEnabled=enableField
         requireView().findViewById<CardCvvView>(R.id.etCardCvv).isEnabled=enableField
         requireView().findViewById<PayfortPayButton>(R.id.btnPay).isEnabled=enableField
    }

}
