/*
 * Renders one returned product as a row: it inflates return_detail_item and fills name, status,
 * approved and requested quantities, resolution and reason labels, and an image from a
 * ReturnProduct, with label strings from Env. Resolution and reason come from scanning the
 * product's attribute list by attribute code. All the work happens in initView, which depends on
 * the constructor having already stored context, product and env.
 */
package com.app.femi9.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.models.Attribute;
import com.app.femi9.models.ReturnProduct;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.Vals;

import java.util.Locale;

public class ReturnItemsLayout extends RelativeLayout {

    Context context;
    Env env;
    ReturnProduct product;
    int position = 0;

    public ReturnItemsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    TextView name,status,quantityTxt,quantity,reqTxt,ewqQuantity,resolution_txt,resolution,reason_txt,reason,condition_txt,condition;
    ImageView imageView;
    public ReturnItemsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReturnItemsLayout(Context context, ReturnProduct product, Env env) {
        super(context);
        this.context = context;
        this.product = product;
        this.env = env;
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.return_detail_item, null);

        name = view.findViewById(R.id.name);
        status = view.findViewById(R.id.status);
        quantityTxt = view.findViewById(R.id.quantityTxt);
        quantity = view.findViewById(R.id.quantity);
        reqTxt = view.findViewById(R.id.reqTxt);
        ewqQuantity = view.findViewById(R.id.ewqQuantity);
        resolution = view.findViewById(R.id.resolution);
        condition = view.findViewById(R.id.condition);
        reason = view.findViewById(R.id.reason);
        imageView = view.findViewById(R.id.productImg);

        // With an Arabic locale these six views take MainActivity's vrFont, so the context must be
        // that activity. Resolution and quantity keep the layout's font.
        if(Locale.getDefault().getLanguage().equals("ar")){
            name.setTypeface(((MainActivity)context).vrFont);
            quantityTxt.setTypeface(((MainActivity)context).vrFont);
            reason.setTypeface(((MainActivity)context).vrFont);
            status.setTypeface(((MainActivity)context).vrFont);
            reqTxt.setTypeface(((MainActivity)context).vrFont);
            ewqQuantity.setTypeface(((MainActivity)context).vrFont);
        }

        name.setText(product.getName());
        status.setText(product.getStatus());
        quantityTxt.setText(env.appOrderDetailQuantity);
        reqTxt.setText(env.appOrderDetailReturnReqQuantity);
        // quantity shows the approved count and ewqQuantity the requested one. Prefixing "" turns
        // each value into text, so a number is displayed rather than read as a resource id.
        quantity.setText(""+product.getQty_approved());
        ewqQuantity.setText(""+product.getQty_requested());

        // A null attribute list leaves resolution and reason at their layout defaults.
        if(product.getAttribute() != null){
            // Items are cast to Attribute, and only the codes "resolution" and "reason" are used.
            // If a code repeats, the later item's label overwrites the earlier one. Each attribute
            // code must be non-null.
            for (int i = 0; i < product.getAttribute().size(); i++) {
                String attribute_code = ((Attribute) product.getAttribute().get(i)).getAttribute_code();
                if(attribute_code.equals("resolution")){
                    resolution.setText(((Attribute) product.getAttribute().get(i)).getAttribute_label());
                }else if(attribute_code.equals("reason")){
                    reason.setText(((Attribute) product.getAttribute().get(i)).getAttribute_label());
                }
            }
        }
        // A failing image load is caught and printed, so the row is still added.
        try {
            Vals.setImage(context,product.getProduct_image(),R.drawable.loading,imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        addView(view);
    }
}
