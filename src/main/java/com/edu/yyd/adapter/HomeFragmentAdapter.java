/*
 * Drives a two-type RecyclerView: position 0 is a header holding a banner ViewPager and a
 * wrong-book button, and every later position shows datas at one index lower. setBannerData copies
 * banners into bannerList and rebinds only the header, whose pager adapter reads bannerList live;
 * setData swaps in the caller's list and redraws everything. onAttachedToRecyclerView makes the
 * header span the full grid row. Taps on banners and trial classes go through openWeb, which
 * starts WebActivity with the title and an iframe or url extra.
 */
package com.edu.yyd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.yyd.R;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.activity.exam.WrongBookActivity;
import com.edu.yyd.bean.AuditionBean;
import com.edu.yyd.bean.BannerBean;
import com.edu.yyd.view.banner.BannerAdapter;
import com.edu.yyd.view.banner.OnBannerViewListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Home grid: a full-width header at 0 (the banners and the wrong-book entry), then the trial
 * classes two to a row. A banner or trial class opens its page in WebActivity.
 */
public class HomeFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header and trial-class view types; getItemViewType chooses by position alone, never by the
     * item.
     */
    public static final int ITEM_HEADER = 0;
    public static final int ITEM_AUDITION = 1;

    private Context context;
    /**
     * Read directly by the header's banner adapter and click handler, so it is changed in place
     * rather than replaced.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    /**
     * HomeFragment hands over its own list of AuditionBeans each time, so it is kept, not copied.
     */
    private List<Object> datas = new ArrayList<>();

    public HomeFragmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the banners; HomeFragment sends the whole list on every refresh and load-more.
     */
    public void setBannerData(List<BannerBean> list) {
        bannerList.clear();
        if (list != null) {
            bannerList.addAll(list);
        }
        // Position 0 is always the header, so only it is rebound; its setupUI then refreshes the
        // banner pages.
        notifyItemChanged(0);
    }

    public void setData(List<Object> datas) {
        // Because the list is not copied, any later change HomeFragment makes to it must be
        // followed by a notify call before the RecyclerView next lays out.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_HEADER : ITEM_AUDITION;
    }

    @Override
    public int getItemCount() {
        // One extra item for the header: four trial classes give five items, with positions 1 to 4
        // showing datas 0 to 3, and with none the header still shows.
        return datas.size() + 1;
    }

    /**
     * HomeFragment sets a two-column grid with no span lookup, so the header takes the whole row
     * here.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With two spans the header returns 2 and fills its row, and each trial class
                    // returns 1, giving two per row.
                    return getItemViewType(position) == ITEM_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_HEADER) {
            // Passing parent with attachToRoot false keeps the layout's own size params while
            // leaving attachment to the RecyclerView.
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_item_home_header, parent, false));
        }
        return new AuditionViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_item_audition, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Chosen by holder class, which matches getItemViewType. The position - 1 offset skips the
        // header, and datas must hold only AuditionBeans or the cast throws.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).setupUI();
        } else {
            ((AuditionViewHolder) holder).setupUI((AuditionBean) datas.get(position - 1));
        }
    }

    private void openWeb(String title, String url) {
        // Banners and trial classes without a link do nothing when tapped.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        // Embed markup is passed as "iframe" and a plain address as "url", as for the lessons.
        intent.putExtra(url.contains("</iframe>") ? "iframe" : "url", url);
        context.startActivity(intent);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder implements OnBannerViewListener {
        ViewPager bannerViewPager;
        BannerPagerAdapter pagerAdapter;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bannerViewPager = itemView.findViewById(R.id.bannerViewPager);
            // Built once per header holder. Its BannerAdapter reads bannerList on every call, so
            // later banner changes need only a notify, not a new adapter.
            pagerAdapter = new BannerPagerAdapter(new BannerAdapter() {
                @Override
                public int getCount() {
                    return bannerList.size();
                }

                @Override
                public View getView(int position, View view) {
                    // A fresh ImageView is made for each page, because BannerPagerAdapter passes
                    // no old view to reuse.
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Picasso.with(context).load(bannerList.get(position).getWheelimgUrl())
                            .placeholder(R.mipmap.icon_loading_small)
                            .error(R.mipmap.icon_loading_small)
                            .into(imageView);
                    return imageView;
                }
            }, this);
            bannerViewPager.setAdapter(pagerAdapter);
            itemView.findViewById(R.id.wrongBookBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, WrongBookActivity.class));
                }
            });
        }

        void setupUI() {
            // With no banners the pager is hidden instead of showing an empty area.
            bannerViewPager.setVisibility(bannerList.isEmpty() ? View.GONE : View.VISIBLE);
            // Together with getItemPosition returning POSITION_NONE, this destroys and recreates
            // every banner page from the new list.
            pagerAdapter.notifyDataSetChanged();
        }

        @Override
        public void OnBannerViewItemClick(int position) {
            // position is the page index BannerPagerAdapter captured when it built the page, which
            // equals the bannerList index.
            BannerBean banner = bannerList.get(position);
            openWeb(banner.getName(), banner.getLineUrl());
        }
    }

    public class AuditionViewHolder extends RecyclerView.ViewHolder {
        ImageView auditionImageView;
        TextView auditionNameTextView;

        public AuditionViewHolder(View itemView) {
            super(itemView);
            auditionImageView = itemView.findViewById(R.id.auditionImageView);
            auditionNameTextView = itemView.findViewById(R.id.auditionNameTextView);
        }

        void setupUI(final AuditionBean audition) {
            Picasso.with(context).load(audition.getThumbnailUrl())
                    .placeholder(R.mipmap.icon_loading_small)
                    .error(R.mipmap.icon_loading_small)
                    .into(auditionImageView);
            auditionNameTextView.setText(audition.getName());
            // Set on each bind so a recycled holder opens the trial class it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openWeb(audition.getName(), audition.getUrl());
                }
            });
        }
    }

    /**
     * Shows a BannerAdapter's views as pages and reports a tapped page to the listener.
     */
    static class BannerPagerAdapter extends PagerAdapter {
        BannerAdapter bannerAdapter;
        OnBannerViewListener listener;

        BannerPagerAdapter(BannerAdapter bannerAdapter, OnBannerViewListener listener) {
            this.bannerAdapter = bannerAdapter;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return bannerAdapter.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = bannerAdapter.getView(position, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is fixed when the page is created; it stays right because every
                    // change rebuilds all pages.
                    listener.OnBannerViewItemClick(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Undoes the addView in instantiateItem, so pages do not pile up in the container.
            container.removeView((View) object);
        }

        /**
         * The banners are replaced as a whole, so every page is rebuilt.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
