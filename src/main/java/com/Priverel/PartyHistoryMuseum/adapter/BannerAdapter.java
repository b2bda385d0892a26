/*
 * Feeds the banner carousel. Each item is an ImageView created in code that fills its parent and
 * is centre-cropped. Binding asks Picasso to load that banner's picture URL into the view. The
 * list passed in is kept as is, so its size and order give the pages' count and order.
 */
package com.Priverel.PartyHistoryMuseum.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Priverel.PartyHistoryMuseum.bean.BannerBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One page per banner, showing its picture.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.Holder> {

    /**
     * Held as passed in; getItemCount reads its size on every call.
     */
    private final List<BannerBean> banners;

    public BannerAdapter(List<BannerBean> banners) {
        this.banners = banners;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The holder's view is always the ImageView made in onCreateViewHolder, so the cast holds,
        // and a recycled view gets the new banner's picture requested.
        Picasso.with(holder.itemView.getContext()).load(banners.get(position).getPic_url()).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
