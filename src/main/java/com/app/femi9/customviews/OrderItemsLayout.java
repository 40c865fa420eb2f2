/*
 * Renders one ordered product as a row: it inflates order_detail_item and fills name, price, size,
 * quantity, stock text and image from an OrderProduct, with label strings taken from Env. All the
 * work happens once in initView, which depends on the constructor having already stored context,
 * product and env.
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
import com.app.femi9.models.OrderProduct;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.Vals;

import java.util.Locale;

public class OrderItemsLayout extends RelativeLayout {

    Context context;
    Env env;
    OrderProduct product;
    int position = 0;

    public OrderItemsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    TextView name,out_of_stock,price,size,quantityTxt,quantity,return_txt,size_txt;
    ImageView imageView;
    public OrderItemsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrderItemsLayout(Context context, OrderProduct product, Env env) {
        super(context);
        this.context = context;
        this.product = product;
        this.env = env;
        // initView must come after these assignments because it dereferences product and env
        // immediately.
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.order_detail_item, null);

        name = view.findViewById(R.id.name);
        out_of_stock = view.findViewById(R.id.out_of_stock);
        price = view.findViewById(R.id.price);
        quantityTxt = view.findViewById(R.id.quantityTxt);
        quantity = view.findViewById(R.id.quantity);
        return_txt = view.findViewById(R.id.return_txt);
        size_txt = view.findViewById(R.id.size_txt);
        imageView = view.findViewById(R.id.productImg);
        size = view.findViewById(R.id.size);

        // With an Arabic locale, six text views take MainActivity's vrFont, so the context has to
        // be that activity.
        if(Locale.getDefault().getLanguage().equals("ar")){
            name.setTypeface(((MainActivity)context).vrFont);
            quantityTxt.setTypeface(((MainActivity)context).vrFont);
            size.setTypeface(((MainActivity)context).vrFont);
            return_txt.setTypeface(((MainActivity)context).vrFont);
            size_txt.setTypeface(((MainActivity)context).vrFont);
            out_of_stock.setTypeface(((MainActivity)context).vrFont);
        }

        name.setText(product.getName());
        // A price string of exactly "0" hides the price view entirely; any other value, such as
        // "0.00", is shown as given. getPrice must not return null here.
        if(product.getPrice().equals("0")){
            price.setVisibility(GONE);
        }else{
            price.setText(product.getPrice());
        }
        size.setText(product.getSize());

        // Stock text is overwritten only when the product carries one; otherwise the layout's own
        // text stays.
        if(product.getConfigurable_stock() != null){
            out_of_stock.setText(product.getConfigurable_stock());
        }

        if(product.getConfigurable_product_id() != null){
            boolean val = product.getConfigurable_product_id().equals("");
        }

        quantityTxt.setText(env.appOrderDetailQuantity);
        size_txt.setText(env.appOrderDetailSize);
        return_txt.setText(env.appReturnTxt);
        quantity.setText(product.getQuantity());

        // Image loading failures are caught and printed, so a bad image never stops the row from
        // being added below.
        try {
            Vals.setImage(context,product.getImage(),R.drawable.loading,imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        addView(view);
    }
}
