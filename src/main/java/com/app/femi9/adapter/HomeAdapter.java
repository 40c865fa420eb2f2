/*
 * Feeds the home screen's RecyclerView with a mixed list of top banners, category tiles, footer
 * banners and product sliders, turning each entry's type string into a view-type code and a
 * matching holder. setList flattens the four source lists, in that order, into one dataSet.
 * getItemViewType reads each entry's type, onCreateViewHolder inflates a layout for that code, and
 * onBindViewHolder fills the holder according to its class. Taps either open the item's URL with
 * the device language appended, or reset saved filter keys in TinyDB and swap in a ProductFragment
 * through MainActivity. All video rows share one player owned by the adapter, which the host stops
 * with releasePlayer and frees with destroyPlayer.
 */
package com.app.femi9.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.LayoutDirection;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.Category;
import com.app.femi9.data.response.CategoryMain;
import com.app.femi9.data.response.CategoryTile;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.data.response.FooterBanner;
import com.app.femi9.data.response.ProductsBanner;
import com.app.femi9.data.response.TopBanner;
import com.app.femi9.fragments.HomeFragment;
import com.app.femi9.fragments.ProductFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.tabs.TabLayout;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * The adapter holds no per-row state apart from dataSet and the shared player; each holder is
 * filled again from dataSet on every bind. Its inner holder classes use the adapter's mContext and
 * player, which is why most of them are non-static.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final TinyDB tinydb;
    private final RecyclerView recyclerview;
    private final int TALL_SLIDER_BANNER = 7;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. Each code
     * must stay distinct from the others, including the private ones such as EMPTY, HALF_BANNER
     * and SLIDER_TWO, or two layouts would collapse into one case.
     */
    public final int WIDE_BANNER = 0;
    public final int TALL_BANNER = 1;
    public final int SLIDER = 2;
    public final int VIEW_TYPE_CATEGORY = 3;
    public final int VIDEO_BANNER = 4;
    public final int TALL_VIDEO_BANNER = 44;
    public final int SHORT_BANNER = 6;
    public final int PRODUCTS = 10;
    /**
     * Flattened rows in display order: all top banners, then category tiles, then footer banners,
     * then product banners. With 2 top banners, 3 tiles and 1 footer, positions 0 to 1 are
     * banners, 2 to 4 are tiles and 5 is the footer.
     */
    private List<Object> dataSet = new ArrayList<>();
    private List<TopBanner> topBanner;
    private List<CategoryTile> categoryTile;
    private List<FooterBanner> footerBanner;
    private List<ProductsBanner> productsBanner;
    private List<CategoryMain> categoryData;
    private RealmList<Category> categories;
    private RealmList<Category> categoriesBeauty;
    private RealmList<Category> categoriesFashion;
    private final int EMPTY = 5;
    private static final int SLIDER_TWO = 9;
    /**
     * Host fragment; the empty-state button calls its getData to request the home content again.
     */
    private final HomeFragment fragment;
    private final int HALF_BANNER = 8;
    /**
     * Supplies the placeholder title, message and button text shown in the empty-state row.
     */
    private final Env env;
    private Timer timer;
    final long DELAY_MS = 500;// delay in milliseconds
    final long PERIOD_MS = 5000; // period in milliseconds
    /**
     * One player per adapter, shared by every VideoViewHolder and TallVideoViewHolder; each holder
     * attaches it to its own PlayerView and reconfigures it when constructed.
     */
    SimpleExoPlayer player;

    /**
     * Cast to MainActivity for navigation and typefaces, so the adapter must be built with that
     * activity.
     */
    Activity mContext;

    /**
     * Every source list may be null and is then skipped. The player is created here, before any
     * holder exists, because the video holders dereference it in their constructors.
     */
    public HomeAdapter(RecyclerView recyclerView, Env env, List<TopBanner> topBanner, List<CategoryTile> categoryTile, List<FooterBanner> footerBanner, List<ProductsBanner> productsBanner, TinyDB tinydb, Activity mContext, HomeFragment fragment) {
        super();
        setList(topBanner, categoryTile, footerBanner, productsBanner);

        this.tinydb = tinydb;
        this.mContext = mContext;
        this.fragment = fragment;
        this.recyclerview = recyclerView;
        this.env = env;
        setList(topBanner, categoryTile, footerBanner, productsBanner);
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(mContext);
        }
    }

    /**
     * Replaces the four source lists and rebuilds dataSet from scratch. Clearing before adding
     * keeps entries from an earlier call from piling up, and notifyDataSetChanged then makes
     * RecyclerView ask for the item count and view types again.
     */
    public void setList(List<TopBanner> topBanner, List<CategoryTile> categoryTile, List<FooterBanner> footerBanner, List<ProductsBanner> productsBanner) {
        this.topBanner = topBanner;
        this.categoryTile = categoryTile;
        this.footerBanner = footerBanner;
        this.productsBanner = productsBanner;

        dataSet.clear();
        if (topBanner != null) {
            dataSet.addAll(topBanner);
        }
        if (categoryTile != null) {
            dataSet.addAll(categoryTile);
        }
        if (footerBanner != null) {
            dataSet.addAll(footerBanner);
        }
        if (productsBanner != null) {
            dataSet.addAll(productsBanner);
        }
        notifyDataSetChanged();
    }

    /**
     * Inflates a layout for the code from getItemViewType. Several codes share a holder class:
     * four banner sizes use ImageTypeViewHolder and three slider layouts use
     * SliderViewHolderViewPager. Any unknown code, such as the -1 returned for an unrecognised
     * type string, falls to the wide banner layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            case WIDE_BANNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wide_banner, parent, false);
                return new ImageTypeViewHolder(view);
            case TALL_BANNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tall_banner, parent, false);
                return new ImageTypeViewHolder(view);
            case SHORT_BANNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.short_banner, parent, false);
                return new ImageTypeViewHolder(view);
            case HALF_BANNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.half_banner, parent, false);
                return new ImageTypeViewHolder(view);
            case VIDEO_BANNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_background, parent, false);
                return new VideoViewHolder(view);
            case TALL_VIDEO_BANNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tall_video_background, parent, false);
                // Sets the row's height to the list's current height so a tall video fills the
                // visible area; if the list has not been laid out yet, the height read here is 0.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = parent.getHeight();
                view.setLayoutParams(layoutParams);
                return new TallVideoViewHolder(view);
            case VIEW_TYPE_CATEGORY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_tiles, parent, false);
                return new CategoryViewHolder(view);
            case TALL_SLIDER_BANNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_view_type_one_tall, parent, false);
                return new SliderViewHolderViewPager(view);
            case SLIDER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_view_type_one, parent, false);
                return new SliderViewHolderViewPager(view);
            case SLIDER_TWO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_view_type_slider_two, parent, false);
                return new SliderViewHolderViewPager(view);
            case EMPTY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_search_view, parent, false);
                // The placeholder row takes its icon from a drawable and its three texts from env,
                // so env must be non-null by the time the list is empty.
                viewHolder = new EmptyItem(view, R.drawable.levele_icon, this.env.appHomePlaceholderTitle, this.env.appHomePlaceholderMessage, this.env.appHomePlaceholderBtn);
                return viewHolder;
            case PRODUCTS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_view_type_product_tall, parent, false);
                return new ProductsSliderViewHolderViewPager(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wide_banner, parent, false);
                return new ImageTypeViewHolder(view);
        }
    }

    /**
     * Maps each entry to a view-type code through its type string. When dataSet is empty,
     * getItemCount still reports one row, and position 0 gets EMPTY here before any list access
     * could run out of range.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.dataSet.size() == 0)
            return this.EMPTY;
        // Stays empty for an object of none of the four known classes, and the switch below then
        // yields -1.
        String type = "";
        Object o = this.dataSet.get(position);
        if (o instanceof TopBanner) {
            type = ((TopBanner) this.dataSet.get(position)).getType();
        } else if (o instanceof CategoryTile) {
            type = ((CategoryTile) this.dataSet.get(position)).getType();
        } else if (o instanceof FooterBanner) {
            type = ((FooterBanner) this.dataSet.get(position)).getType();
        } else if (o instanceof ProductsBanner) {
            // Product banners carry no type string of their own; every one of them maps to the
            // product slider layout.
            type = "products"; //No I18N
        }

        // Both slider names map to the same SLIDER code, so a tall slider gets the regular slider
        // layout. An unknown string, for example a misspelled "wide_bannr", lands in default and
        // returns -1.
        switch (type) {
            case "wide_video":
                return VIDEO_BANNER;
            case "tall_video":
                return TALL_VIDEO_BANNER;
            case "wide_banner":
                return WIDE_BANNER;
            case "small_banner":
                return SHORT_BANNER;
            case "tall_banner":
                return TALL_BANNER;
            case "category_tile":
                return VIEW_TYPE_CATEGORY;
            case "half_banner":
                return HALF_BANNER;
            case "two_banners":
                return SLIDER_TWO;
            case "products":
                return PRODUCTS;
            case "tall_slider_banner":
            case "slider_banner":
                return SLIDER;
            default:
                return -1;
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type. Each branch re-reads the entry
     * at listPosition, and several call getItemViewType again to pick placeholders or show text,
     * so the two methods must agree for the same position.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int listPosition) {
        // Tapping the empty-state button asks the fragment to load the home data again.
        if (holder instanceof EmptyItem) {
            ((EmptyItem) holder).btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.getData();
                }
            });
        }

        // Static banners come only from TopBanner or FooterBanner entries. A CategoryTile or
        // ProductsBanner never reaches this branch, because their type strings lead to other
        // holders.
        if (holder instanceof ImageTypeViewHolder) {
            Object o = HomeAdapter.this.dataSet.get(listPosition);
            ImageTypeViewHolder holder1 = ((ImageTypeViewHolder) holder);
            if (o instanceof TopBanner) {
                TopBanner item = (TopBanner) o;
                // Only the first image is shown. With no images, nothing in the holder is set on
                // this bind, neither picture, text nor tap listener.
                if (item.getImages().size() != 0) {
                    // The placeholder follows the row's code: TALL_BANNER gets loading_tall,
                    // SHORT_BANNER loading_short, HALF_BANNER loading_half, and every other code,
                    // including -1, gets loading_wide.
                    Vals.setImage(HomeAdapter.this.mContext, item.getImages().get(0).getImage(), getItemViewType(listPosition) == TALL_BANNER ? R.drawable.loading_tall : (getItemViewType(listPosition) == SLIDER ? R.drawable.loading_slider : (getItemViewType(listPosition) == SHORT_BANNER ? R.drawable.loading_short : (getItemViewType(listPosition) == HALF_BANNER ? R.drawable.loading_half : R.drawable.loading_wide))), holder1.image);

                    // Only tall banners show a title and description; all other sizes hide both
                    // views, since a recycled holder may still show them from an earlier tall row.
                    if (getItemViewType(listPosition) == TALL_BANNER) {
                        holder1.name.setVisibility(View.VISIBLE);
                        holder1.description.setVisibility(View.VISIBLE);

                        // Calls length() on the title, so a tall banner's title must be non-null.
                        // The description, in contrast, is checked for null.
                        holder1.name.setText(item.getTitle().length() > 0 ? item.getTitle() + ""
                                : "");
                        holder1.description.setText(item.getDescription() != null ? "" + item.getDescription()
                                : "");

                        if (item.getDescription() == null || item.getDescription().equals(""))
                            holder1.description.setVisibility(View.GONE);
                        else
                            holder1.description.setVisibility(View.VISIBLE);

                        if (item.getTitle().equals(""))
                            holder1.name.setVisibility(View.GONE);
                        else
                            holder1.name.setVisibility(View.VISIBLE);
                    } else {
                        holder1.name.setVisibility(View.GONE);
                        holder1.description.setVisibility(View.GONE);
                    }

                    // The listener captures this item, so every bind replaces the earlier one and
                    // a recycled row never opens its previous banner.
                    holder1.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A non-empty URL wins over a category. A banner with neither does
                            // nothing on tap.
                            if (item.getUrl() != null && !item.getUrl().equals("")) {
                                // The language goes after an ampersand, so the URL is expected to
                                // hold a query string already. With language en, a URL ending in
                                // ?id=4 is opened ending in ?id=4&l=en.
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(item.getUrl() + "&l=" + Locale.getDefault().getLanguage()));//No I18N
                                ((MainActivity) HomeAdapter.this.mContext).startActivity(intent);
                            } else if (item.getCategoryId() != null && !item.getCategoryId().equals("")) {
                                // Resets the saved filter, sort and selection keys in TinyDB
                                // before ProductFragment opens, so the product list starts
                                // unfiltered. The new fragment replaces the current one through
                                // MainActivity.
                                tinydb.putBoolean("ShowProgress", true);//No I18N
                                tinydb.putBoolean("show_order", true);//No I18N
                                tinydb.putBoolean("save_filter", true);//No I18N
                                tinydb.putString("FILTERS", "");//No I18N
                                tinydb.putObject("hashStringSave", new FilterData());//No I18N
                                tinydb.putListString("itemsId_save", new ArrayList<String>());//No I18N
                                tinydb.putBoolean("checkedFilter", true);//No I18N
                                tinydb.putBoolean("sortedData", false);//No I18N
                                ((MainActivity) HomeAdapter.this.mContext).replaceFragment(ProductFragment.newInstance(item.getListType(), item.getCategoryId(), item.getTitle(), ""), true, true);
                            }
                        }
                    });
                }
            } else if (o instanceof FooterBanner) {
                FooterBanner item = (FooterBanner) o;
                if (item.getImages().size() != 0) {
                    // Same placeholder choice as for top banners. A SHORT_BANNER row is caught by
                    // the earlier test, so the final branch always yields loading_wide.
                    Vals.setImage(HomeAdapter.this.mContext, item.getImages().get(0).getImage(), getItemViewType(listPosition) == TALL_BANNER ? R.drawable.loading_tall : (getItemViewType(listPosition) == SLIDER ? R.drawable.loading_slider : (getItemViewType(listPosition) == SHORT_BANNER ? R.drawable.loading_short : (getItemViewType(listPosition) == HALF_BANNER ? R.drawable.loading_half : (getItemViewType(listPosition) != SHORT_BANNER ? R.drawable.loading_wide : R.drawable.loading_short)))), holder1.image);
                    if (getItemViewType(listPosition) == TALL_BANNER) {
                        holder1.name.setVisibility(View.VISIBLE);
                        holder1.description.setVisibility(View.VISIBLE);

                        holder1.name.setText(item.getTitle().length() > 0 ? item.getTitle() + ""
                                : "");
                        holder1.description.setText(item.getDescription() != null ? "" + item.getDescription()
                                : "");

                        if (item.getDescription() == null || item.getDescription().equals(""))
                            holder1.description.setVisibility(View.GONE);
                        else
                            holder1.description.setVisibility(View.VISIBLE);

                        if (item.getTitle().equals(""))
                            holder1.name.setVisibility(View.GONE);
                        else
                            holder1.name.setVisibility(View.VISIBLE);
                    } else {
                        holder1.name.setVisibility(View.GONE);
                        holder1.description.setVisibility(View.GONE);
                    }

                    // Unlike a top banner, a footer with an empty, non-null category id still
                    // opens ProductFragment, because only null is ruled out here.
                    holder1.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getUrl() != null && !item.getUrl().equals("")) {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(item.getUrl() + "&l=" + Locale.getDefault().getLanguage()));//No I18N
                                ((MainActivity) HomeAdapter.this.mContext).startActivity(intent);
                            } else if (item.getCategoryId() != null) {
                                tinydb.putBoolean("ShowProgress", true);//No I18N
                                tinydb.putBoolean("show_order", true);//No I18N
                                tinydb.putBoolean("save_filter", true);//No I18N
                                tinydb.putString("FILTERS", "");//No I18N
                                tinydb.putObject("hashStringSave", new FilterData());//No I18N
                                tinydb.putListString("itemsId_save", new ArrayList<String>());//No I18N
                                tinydb.putBoolean("checkedFilter", true);//No I18N
                                tinydb.putBoolean("sortedData", false);//No I18N
                                ((MainActivity) HomeAdapter.this.mContext).replaceFragment(ProductFragment.newInstance(item.getListType(), item.getCategoryId(), item.getTitle(), ""), true, true);
                            }
                        }
                    });
                }
            }
        } else if (holder instanceof CategoryViewHolder) {
            // The cast assumes the entry is a CategoryTile, which holds as long as only tiles
            // carry the "category_tile" type string.
            Object o = HomeAdapter.this.dataSet.get(listPosition);
            CategoryViewHolder holder1 = ((CategoryViewHolder) holder);
            CategoryTile item = (CategoryTile) o;
            // A tile without images is not filled at all: name, description and tap listener all
            // keep what the holder held before.
            if (item.getImages().size() != 0) {
                Vals.setImage(HomeAdapter.this.mContext, item.getImages().get(0).getImage(), R.drawable.loading, holder1.image);
                holder1.name.setText(item.getTitle().length() > 0 ? item.getTitle() + ""
                        : "");
                holder1.description.setText(item.getDescription() != null ? "" + item.getDescription()
                        : "");

                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getUrl() != null && !item.getUrl().equals("")) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(item.getUrl() + "&l=" + Locale.getDefault().getLanguage()));//No I18N
                            ((MainActivity) HomeAdapter.this.mContext).startActivity(intent);
                        } else if (item.getCategoryId() != null) {
                            // Loads category groups from the local database on each tap and keeps,
                            // in categories, the list of the group whose id equals the activity's
                            // selected index. If several groups match, the last one wins; if none
                            // match, the field keeps its earlier value.
                            categoryData = DBController.with(mContext).getCategoryData();
                            Log.i("data", categoryData.toArray().toString());
                            for (int i = 0; i < categoryData.size(); i++) {
                                if (((MainActivity) mContext).currentSelectedIndex() == categoryData.get(i).getMId()) {
                                    categories = categoryData.get(i).getCategories();
                                }
                            }
                            // Writes the same reset keys as the banner taps, with ShowProgress set
                            // twice. List type and category id are turned into strings for
                            // ProductFragment.
                            tinydb.putBoolean("ShowProgress", true);//No I18N
                            tinydb.putBoolean("show_order", true);//No I18N
                            tinydb.putBoolean("ShowProgress", true);//No I18N
                            tinydb.putBoolean("save_filter", true);//No I18N
                            tinydb.putListString("itemsId_save", new ArrayList<String>());//No I18N
                            tinydb.putString("FILTERS", "");//No I18N
                            tinydb.putObject("hashStringSave", new FilterData());//No I18N
                            tinydb.putBoolean("checkedFilter", true);//No I18N
                            tinydb.putBoolean("sortedData", false);//No I18N
                            ((MainActivity) HomeAdapter.this.mContext).replaceFragment(
                                    ProductFragment.newInstance(String.valueOf(item.getListType()),
                                            String.valueOf(item.getCategoryId()), item.getTitle(), ""), true, true);
                        }
                    }
                });
            }
        } else if (holder instanceof SliderViewHolderViewPager) {
            // Each slider row gets a new page adapter on every bind, built from the banner's
            // images and the row's view-type code.
            final Object o = HomeAdapter.this.dataSet.get(listPosition);
            final SliderViewHolderViewPager holder1 = ((SliderViewHolderViewPager) holder);
            if (o instanceof TopBanner) {
                TopBanner item = (TopBanner) o;
                holder1.viewPager.setAdapter(new SliderViewPager(HomeAdapter.this.mContext, tinydb, item.getImages(), getItemViewType(listPosition)));

                // advance the slider every 2 seconds, wrapping to the first page
                final Handler handler = holder1.autoScroll.handler;
                holder1.autoScroll.start(new Runnable() {
                    @Override
                    public void run() {
                        // Wraps to the first page after the last: with 3 pages, page 2 sets
                        // currentPage to -1, so the pager moves to page 0. The repost delay must
                        // match the AutoScroll period so that every step is spaced the same.
                        int currentPage = holder1.viewPager.getCurrentItem();
                        int count = holder1.viewPager.getAdapter().getCount();
                        if (currentPage == count - 1) {
                            currentPage = -1;
                        }
                        holder1.viewPager.setCurrentItem(currentPage + 1, true);
                        handler.postDelayed(this, 2000);
                    }
                });

                // getLayoutDirection exists only from API 17, hence the version check. On
                // right-to-left layouts the pager is mirrored on its vertical axis.
                final Configuration config = HomeAdapter.this.mContext.getResources().getConfiguration();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (config.getLayoutDirection() == LayoutDirection.RTL) {
                        holder1.viewPager.setRotationY(180);
                    }
                }
                // Binds the dot indicator to the pager; passing true lets the dots follow later
                // adapter changes.
                holder1.tabLayout.setupWithViewPager(holder1.viewPager, true);

                // A single image gets no dots, since there is nothing to page to.
                if (item.getImages().size() > 1) {
                    holder1.tabLayout.setVisibility(View.VISIBLE);
                } else {
                    holder1.tabLayout.setVisibility(View.GONE);
                }
            } else if (o instanceof FooterBanner) {
                // Footer sliders get the pager and the auto-advance only; dot setup and mirroring
                // happen just for top-banner sliders.
                FooterBanner item = (FooterBanner) o;
                holder1.viewPager.setAdapter(new SliderViewPager(HomeAdapter.this.mContext, tinydb, item.getImages(), getItemViewType(listPosition)));

                final Handler handler = holder1.autoScroll.handler;
                holder1.autoScroll.start(new Runnable() {
                    @Override
                    public void run() {
                        int currentPage = holder1.viewPager.getCurrentItem();
                        int count = holder1.viewPager.getAdapter().getCount();
                        if (currentPage == count - 1) {
                            currentPage = -1;
                        }
                        holder1.viewPager.setCurrentItem(currentPage + 1, true);
                        handler.postDelayed(this, 2000);
                    }
                });
            }
        } else if (holder instanceof ProductsSliderViewHolderViewPager) {
            if (this.dataSet.size() != 0) {
                // The cast assumes the entry is a ProductsBanner, which holds because only that
                // class maps to the PRODUCTS code.
                final ProductsBanner item = (ProductsBanner) this.dataSet.get(listPosition);

                // Title and description are each hidden when null or empty, so a recycled row
                // never keeps text from an earlier product banner.
                if (item.getTitle() == null || item.getTitle().equals("")) {
                    ((ProductsSliderViewHolderViewPager) holder).name.setVisibility(View.GONE);
                } else {
                    ((ProductsSliderViewHolderViewPager) holder).name.setVisibility(View.VISIBLE);
                    ((ProductsSliderViewHolderViewPager) holder).name.setText(item.getTitle().length() > 0 ? item.getTitle() + ""
                            : "");
                }

                if (item.getDescription() == null || item.getDescription().equals("")) {
                    ((ProductsSliderViewHolderViewPager) holder).description.setVisibility(View.GONE);
                } else {
                    ((ProductsSliderViewHolderViewPager) holder).description.setVisibility(View.VISIBLE);

                    ((ProductsSliderViewHolderViewPager) holder).description.setText(item.getDescription() != null ? "" + item.getDescription()
                            : "");
                }


                ((ProductsSliderViewHolderViewPager) holder).viewPager.setAdapter(new ProductsSliderViewPager(HomeAdapter.this.mContext, HomeAdapter.this.tinydb, item.getImages(), getItemViewType(listPosition)));
                // Same wrap-around loop as the banner slider, but stepping every 4 seconds, which
                // matches this holder's AutoScroll period.
                final Handler handler = ((ProductsSliderViewHolderViewPager) holder).autoScroll.handler;
                ((ProductsSliderViewHolderViewPager) holder).autoScroll.start(new Runnable() {
                    @Override
                    public void run() {
                        int currentPage = ((ProductsSliderViewHolderViewPager) holder).viewPager.getCurrentItem();
                        int count = ((ProductsSliderViewHolderViewPager) holder).viewPager.getAdapter().getCount();

                        if (currentPage == count - 1) {
                            currentPage = -1;
                        }

                        ((ProductsSliderViewHolderViewPager) holder).viewPager.setCurrentItem(currentPage + 1, true);
                        handler.postDelayed(this, 4000);
                    }
                });

                final Configuration config = HomeAdapter.this.mContext.getResources().getConfiguration();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (config.getLayoutDirection() == LayoutDirection.RTL) {
                        ((ProductsSliderViewHolderViewPager) holder).viewPager.setRotationY(180);
                    }
                }
                ((ProductsSliderViewHolderViewPager) holder).tabLayout.setupWithViewPager(((ProductsSliderViewHolderViewPager) holder).viewPager, true);
            }
        } else if (holder instanceof VideoViewHolder) {
            // Wide video rows assume a TopBanner entry. The first image's address is used as the
            // video source, and an entry with no images prepares nothing.
            if (this.dataSet.size() != 0) {
                final Object o = this.dataSet.get(listPosition);
                VideoViewHolder holder1 = ((VideoViewHolder) holder);
                if (((TopBanner) o).getImages().size() != 0)
                    holder1.bindVideo(((TopBanner) o).getImages().get(0).getImage());
                // The tap handling matches the static banners, except that any non-null category
                // id opens ProductFragment.
                holder1.video_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((TopBanner) o).getUrl() != null && !((TopBanner) o).getUrl().equals("")) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((TopBanner) o).getUrl() + "&l=" + Locale.getDefault().getLanguage()));
                            ((MainActivity) HomeAdapter.this.mContext).startActivity(intent);
                        } else if (((TopBanner) o).getCategoryId() != null) {
                            tinydb.putBoolean("ShowProgress", true);//No I18N
                            tinydb.putBoolean("show_order", true);//No I18N
                            tinydb.putBoolean("save_filter", true);//No I18N
                            tinydb.putString("FILTERS", "");//No I18N
                            tinydb.putObject("hashStringSave", new FilterData());//No I18N
                            tinydb.putListString("itemsId_save", new ArrayList<String>());//No I18N
                            tinydb.putBoolean("checkedFilter", true);//No I18N
                            tinydb.putBoolean("sortedData", false);//No I18N
                            ((MainActivity) HomeAdapter.this.mContext).replaceFragment(ProductFragment.newInstance(((TopBanner) o).getListType(), ((TopBanner) o).getCategoryId(), ((TopBanner) o).getTitle(), ""), true, true);
                        }
                    }
                });
            }

        } else if (holder instanceof TallVideoViewHolder) {
            // Logs under tag ExoInit whether the shared player is still present when a tall video
            // row is bound.
            Log.d("ExoInit", "init: TallVideoViewHolder isnull "+(player == null));
            if (this.dataSet.size() != 0) {
                final Object o = this.dataSet.get(listPosition);
                TallVideoViewHolder holder1 = ((TallVideoViewHolder) holder);
                // The tall holder prepares the source only while the shared player is idle, so
                // binding again does not restart a playing video.
                if (((TopBanner) o).getImages().size() != 0)
                    holder1.bindVideo(((TopBanner) o).getImages().get(0).getImage());
                // The title is shown only when it is non-null and non-empty; otherwise the view is
                // hidden.
                holder1.name.setVisibility(View.VISIBLE);
                holder1.name.setText(((TopBanner) o).getTitle() != null ? ((TopBanner) o).getTitle() + "" : "");
                if (((TopBanner) o).getTitle() != null && !((TopBanner) o).getTitle().equals(""))
                    holder1.name.setVisibility(View.VISIBLE);
                else
                    holder1.name.setVisibility(View.GONE);

                holder1.video_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((TopBanner) o).getUrl() != null && !((TopBanner) o).getUrl().equals("")) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((TopBanner) o).getUrl() + "&l=" + Locale.getDefault().getLanguage()));
                            ((MainActivity) HomeAdapter.this.mContext).startActivity(intent);
                        } else if (((TopBanner) o).getCategoryId() != null) {
                            tinydb.putBoolean("ShowProgress", true);//No I18N
                            tinydb.putBoolean("show_order", true);//No I18N
                            tinydb.putBoolean("save_filter", true);//No I18N
                            tinydb.putString("FILTERS", "");//No I18N
                            tinydb.putObject("hashStringSave", new FilterData());//No I18N
                            tinydb.putListString("itemsId_save", new ArrayList<String>());//No I18N
                            tinydb.putBoolean("checkedFilter", true);//No I18N
                            tinydb.putBoolean("sortedData", false);//No I18N
                            ((MainActivity) HomeAdapter.this.mContext).replaceFragment(ProductFragment.newInstance(((TopBanner) o).getListType(), ((TopBanner) o).getCategoryId(), ((TopBanner) o).getTitle(), ""), true, true);
                        }
                    }
                });
            }

        }
    }

    /**
     * Reports one row when there is no data, so the empty-state placeholder is shown in place of
     * an empty list.
     */
    @Override
    public int getItemCount() {
        return this.dataSet.size() > 0 ? this.dataSet.size() : 1;
    }

    /**
     * Stops playback but keeps the instance, so later binds can still use it. Stopping returns the
     * player to the idle state, which lets the next tall video bind prepare its source again.
     */
    public void releasePlayer() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Frees the shared player with its codecs and threads, once the adapter is discarded with its
     * screen's view. No holder plays after this, and releasePlayer then does nothing.
     */
    public void destroyPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    // Default view shown when the list is empty
    public class EmptyItem extends RecyclerView.ViewHolder {
        /**
         * Built once with the placeholder icon and texts, which stay fixed; onBindViewHolder only
         * wires the button.
         */
        private final Button btnAction;
        public ImageView plcaHolder;
        private TextView emptytextTile;
        public TextView emptytextMessage;


        public EmptyItem(View view, int msg_placeholder, String txt, String msg, String btnTxt) {
            super(view);
            this.plcaHolder = itemView.findViewById(R.id.icon);
            this.plcaHolder.setImageResource(msg_placeholder);
            this.emptytextTile = itemView.findViewById(R.id.title);
            this.emptytextTile.setText(txt);
            this.emptytextMessage = itemView.findViewById(R.id.message);
            this.emptytextMessage.setText(msg);
            this.btnAction = itemView.findViewById(R.id.btnAction);
            this.btnAction.setText(btnTxt);

            // For Arabic the texts switch to the activity's vrFont typefaces, so mContext must be
            // a MainActivity by the time this holder is created.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                //noinspection ConstantConditions
                emptytextTile.setTypeface(((MainActivity) mContext).vrFontBold);
                //noinspection ConstantConditions
                emptytextMessage.setTypeface(((MainActivity) mContext).vrFont);
                //noinspection ConstantConditions
                btnAction.setTypeface(((MainActivity) mContext).vrFont);
            }

        }

    }

    /**
     * Shared by the wide, tall, short and half banner layouts, which must all provide the
     * background, itemTextView1 and itemTextView2 ids.
     */
    public class ImageTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        private TextView name, description;

        public ImageTypeViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.background);
            this.name = itemView.findViewById(R.id.itemTextView2);
            this.description = itemView.findViewById(R.id.itemTextView1);
            if (Locale.getDefault().getLanguage().equals("ar")) {

                description.setTypeface(((MainActivity) mContext).vrFont);
                name.setTypeface(((MainActivity) mContext).vrFontBold);
            }
        }
    }

    /**
     * A slider's auto-advance: one loop at a time on its handler, paused while the pager is off
     * the window and posted again, after one period, when it returns.
     */
    static class AutoScroll implements View.OnAttachStateChangeListener {
        /**
         * Created without a looper argument, so it posts to the looper of the thread that builds
         * the holder, which for RecyclerView holders is the main thread.
         */
        final Handler handler = new Handler();
        private final long period;
        /**
         * The latest loop, kept so it can be posted again when the pager returns to the window; it
         * stays null until the first bind.
         */
        private Runnable step;

        AutoScroll(long period) {
            this.period = period;
        }

        /** Replaces the loop of an earlier bind and posts this one after one period. */
        void start(Runnable step) {
            this.step = step;
            // Clearing every callback also cancels the reposts the previous runnable made to
            // itself, so only one loop runs per holder.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(step, period);
        }

        /**
         * Restarts only a loop that was started before; a pager attached before its first bind has
         * nothing to post.
         */
        @Override
        public void onViewAttachedToWindow(View v) {
            if (step != null) {
                start(step);
            }
        }

        /**
         * Stops the self-reposting loop while the row is off screen, so the runnable stops moving
         * a pager that is not shown.
         */
        @Override
        public void onViewDetachedFromWindow(View v) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static because it needs nothing from the adapter. Its three slider layouts must each provide
     * the viewpager and tabDots ids.
     */
    public static class SliderViewHolderViewPager extends RecyclerView.ViewHolder {
        public ViewPager viewPager;
        public TabLayout tabLayout;
        int type;
        /**
         * The 2000 ms period matches the delay that the bound runnables repost with.
         */
        final AutoScroll autoScroll = new AutoScroll(2000);

        public SliderViewHolderViewPager(View itemView) {
            super(itemView);
            this.viewPager = itemView.findViewById(R.id.viewpager);
            this.tabLayout = itemView.findViewById(R.id.tabDots);
            // The listener sits on the pager, so scrolling pauses and resumes as the pager leaves
            // and re-enters the window.
            this.viewPager.addOnAttachStateChangeListener(autoScroll);
        }
    }

    /**
     * Holds one category tile; the whole item view is the tap target, not just the image.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView name, description;
        private ImageView image;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.itemTextView2);
            this.description = itemView.findViewById(R.id.itemTextView1);
            this.image = itemView.findViewById(R.id.iv);
            if (Locale.getDefault().getLanguage().equals("ar")) {

                description.setTypeface(((MainActivity) mContext).vrFont);
                name.setTypeface(((MainActivity) mContext).vrFontBold);
            }
        }
    }

    /**
     * Full-height video row with a title overlay, playing through the adapter's shared player.
     */
    public class TallVideoViewHolder extends RecyclerView.ViewHolder {

        PlayerView playerView;
        RelativeLayout video_view;
        TextView name;

        public TallVideoViewHolder(View view) {
            super(view);
            this.playerView = (PlayerView) view.findViewById(R.id.player);
            // Attaches the shared player; every tall or wide video holder does the same with its
            // own PlayerView.
            playerView.setPlayer(player);
            this.video_view = (RelativeLayout) view.findViewById(R.id.video_view);
            this.playerView.hideController();
            playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            // Keeps the last frame shown when the player is reset, and with a transparent shutter
            // the row is never blanked in the meantime.
            playerView.setKeepContentOnPlayerReset(true);
            // Loops the single video, starts as soon as it is ready and plays muted. These
            // settings act on the shared player, so they apply to every video row.
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            player.setPlayWhenReady(true);
            player.setVolume(0);

            name = itemView.findViewById(R.id.itemTextView1);

            if (Locale.getDefault().getLanguage().equals("ar")) {

                name.setTypeface(((MainActivity) mContext).vrFontBold);
            }
        }

        /**
         * Logs the player's current state and the state constants, then prepares the source only
         * if the player is idle, either before any video has loaded or after releasePlayer has
         * stopped it.
         */
        void bindVideo(String video) {
            Log.d("ExoInit", "bindVideo: isLoading "+player.isLoading());
            Log.d("ExoInit", "bindVideo: isPlayingAd "+player.isPlayingAd());
            Log.d("ExoInit", "bindVideo: getPlayWhenReady "+player.getPlayWhenReady());
            Log.d("ExoInit", "bindVideo: getContentPosition "+player.getContentPosition());
            Log.d("ExoInit", "bindVideo: getPlaybackState "+player.getPlaybackState());
            Log.d("ExoInit", "bindVideo: STATE_IDLE "+Player.STATE_IDLE);
            Log.d("ExoInit", "bindVideo: STATE_ENDED "+Player.STATE_ENDED);
            Log.d("ExoInit", "bindVideo: STATE_BUFFERING "+Player.STATE_BUFFERING);
            Log.d("ExoInit", "bindVideo: STATE_READY "+Player.STATE_READY);
            Log.d("ExoInit", "bindVideo: getPlaybackState -----------------------");
            Log.d("ExoInit", "bindVideo: getPlaybackState -----------------------");
            Log.d("ExoInit", "bindVideo: getPlaybackState -----------------------");
            // only prepare the shared player when it is idle
            if (player.getPlaybackState() != Player.STATE_IDLE)
                return;
            MediaSource mediaSource = buildMediaSource(Uri.parse(video));
            player.prepare(mediaSource);
        }

        // MEDIA SOURCE BUILDER HELPER
        private MediaSource buildMediaSource(Uri uri) {
            // Builds a progressive source, one file read straight from the address, with a
            // user-agent string derived from the app context and the given label.
            String appName = Util.getUserAgent(mContext, "ExoPlayerDemo");
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mContext, appName);

            MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri);

            return videoSource;
        }

    }

    /**
     * Wide video row sharing the adapter's player. It configures the player the same way the tall
     * holder does, but has no title view.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        PlayerView playerView;
        RelativeLayout video_view;

        /**
         * Repeat mode, autoplay and zero volume are set on the shared player again each time one
         * of these holders is created.
         */
        public VideoViewHolder(View view) {
            super(view);
            this.playerView = (PlayerView) view.findViewById(R.id.player);
            playerView.setPlayer(player);
            this.video_view = (RelativeLayout) view.findViewById(R.id.video_view);
            this.playerView.hideController();
            playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            playerView.setKeepContentOnPlayerReset(true);
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            player.setPlayWhenReady(true);
            player.setVolume(0);

        }

        /**
         * Prepares on every bind, whatever the player's state, so the shared player restarts with
         * this source even if another video row was playing.
         */
        void bindVideo(String video) {
            MediaSource mediaSource = buildMediaSource(Uri.parse(video));
            player.prepare(mediaSource);
            player.setPlayWhenReady(true);
        }

        // MEDIA SOURCE BUILDER HELPER
        private MediaSource buildMediaSource(Uri uri) {
            String appName = Util.getUserAgent(mContext, "ExoPlayerDemo");
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mContext, appName);

            MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri);

            return videoSource;
        }

    }

    /**
     * Product slider with its own title and description; the pages come from
     * ProductsSliderViewPager.
     */
    public class ProductsSliderViewHolderViewPager extends RecyclerView.ViewHolder {
        public ViewPager viewPager;
        public TabLayout tabLayout;
        private TextView description;
        private TextView name;
        int type;
        /**
         * The 4000 ms period matches the delay that the bound product-slider runnable reposts
         * with.
         */
        final AutoScroll autoScroll = new AutoScroll(4000);

        public ProductsSliderViewHolderViewPager(View itemView) {
            super(itemView);
            this.viewPager = itemView.findViewById(R.id.viewpager);
            this.tabLayout = itemView.findViewById(R.id.tabDots);
            this.description = itemView.findViewById(R.id.itemTextView1);
            this.name = itemView.findViewById(R.id.itemTextView2);
            // Pauses and resumes the product auto-scroll with the pager's attachment, the same way
            // the banner slider does.
            this.viewPager.addOnAttachStateChangeListener(autoScroll);

            if (Locale.getDefault().getLanguage().equals("ar")) {
                description.setTypeface(((MainActivity) mContext).vrFont);
                name.setTypeface(((MainActivity) mContext).vrFontBold);
            }
        }
    }
}
