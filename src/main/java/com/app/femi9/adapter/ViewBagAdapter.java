/*
 * Binds each GetCart of the given list to a row. The brand, name and quantity come straight from
 * the item, while the size line and the price go through selectedVariant and unitPrice, and Glide
 * loads the image with a white placeholder. The adapter takes its screen texts from EnvUtil once,
 * in the constructor.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.Variant;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.EnvUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Read-only rows of the bag for ViewBagFragment: image, brand, name, chosen size, quantity and
 * unit price.
 */
public class ViewBagAdapter extends RecyclerView.Adapter<ViewBagAdapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's list itself; the adapter only reads it.
     */
    private final List<GetCart> cartData;
    private final Env env;

    public ViewBagAdapter(Context context, List<GetCart> cartData) {
        this.context = context;
        this.cartData = cartData;
        this.env = EnvUtil.getEnv(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bag_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetCart item = cartData.get(position);
        holder.brand.setText(item.getManufacturer());
        holder.name.setText(item.getName());
        // The variant is looked up once per bind and used for both the size line and the price, so
        // the two always describe the same variant.
        Variant variant = selectedVariant(item);
        if (variant != null) {
            holder.size.setText(env.appOrderDetailSize + " " + variant.getLabel());
            // Visibility is set in both branches because rows are recycled: a row hidden for an
            // item without options would otherwise stay hidden.
            holder.size.setVisibility(View.VISIBLE);
        } else {
            holder.size.setVisibility(View.GONE);
        }
        holder.quantity.setText(env.appOrderDetailQuantity + " " + item.getSelectedQuantity());
        holder.price.setText(unitPrice(item, variant) + " " + item.getCurrency());
        Glide.with(context)
                .load(item.getImage())
                .apply(new RequestOptions().placeholder(R.color.white))
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return cartData.size();
    }

    /**
     * The variant of the first option group whose option id is the selected one; with options but
     * no selection, the first variant (as ViewBagFragment counts it in the total). Null without
     * options.
     */
    private static Variant selectedVariant(GetCart item) {
        // A missing or empty level at any step, whether the options or the first group's variants,
        // means no variant.
        if (item.getOptions() == null || item.getOptions().isEmpty()
                || item.getOptions().get(0).getVariants() == null || item.getOptions().get(0).getVariants().isEmpty()) {
            return null;
        }
        List<Variant> variants = item.getOptions().get(0).getVariants();
        if (item.getSelectedVariant() == null) {
            // No selection yet: the first variant stands in.
            return variants.get(0);
        }
        for (Variant variant : variants) {
            if (item.getSelectedVariant().equals(variant.getOptionId())) {
                return variant;
            }
        }
        // A selected id that matches no variant's option id also gives null, so the row hides its
        // size and its price falls back to the special or the regular price.
        return null;
    }

    /**
     * The same unit price ViewBagFragment adds to its total: a special of "0" means the regular
     * price; a variant's price wins where there is one; otherwise the special, else the price.
     */
    private static String unitPrice(GetCart item, Variant variant) {
        // For example, special "0" with price "120" gives "120" even when a variant exists.
        // Special "95" with a variant priced "110" gives "110". Special "95" with no variant gives
        // "95", and a null special gives the price.
        if (item.getSpecial() != null && item.getSpecial().equalsIgnoreCase("0")) {
            return item.getPrice();
        }
        if (variant != null) {
            return variant.getPriceVariance();
        }
        return item.getSpecial() != null ? item.getSpecial() : item.getPrice();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView brand, name, size, quantity, price;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.view_bag_image);
            brand = itemView.findViewById(R.id.view_bag_brand);
            name = itemView.findViewById(R.id.view_bag_name);
            size = itemView.findViewById(R.id.view_bag_size);
            quantity = itemView.findViewById(R.id.view_bag_quantity);
            price = itemView.findViewById(R.id.view_bag_price);
        }
    }
}
