/*
 * Lists order products in a RecyclerView, one row per entry in productData, binding only the
 * product name by position. The image view is looked up in each holder but not filled here. The
 * list is held by reference, so the owner must call a notify method after changing it.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.models.OrderProduct;
import com.app.femi9.models.env.Env;

import java.util.ArrayList;

public class ReturnProductAdapter extends RecyclerView.Adapter<ReturnProductAdapter.ProductViewHolder> {

    public static boolean IsFromRelated = false;
    ArrayList<OrderProduct> productData = new ArrayList<>();

    SubCategoryItemClickListener listener;
    Context context;
    private final Env env;
    private boolean isFavorite;
    public ReturnProductAdapter(Context context,  ArrayList<OrderProduct> productData, Env env) {
        this.context=context;
        this.productData=productData;
        this.env=env;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.return_product_item, parent, false);
        return new ProductViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Rows are recycled, and only the name is reset for each position.
        holder.name.setText(productData.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return productData.size();
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView productImg;

        public ProductViewHolder(View itemView, Context context) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            productImg = itemView.findViewById(R.id.productImg);

        }
    }

}
