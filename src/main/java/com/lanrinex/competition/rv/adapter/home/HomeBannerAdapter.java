/*
 * Shows the home carousel as a single row. onCreateViewHolder inflates the banner layout, and
 * onBindViewHolder hands the whole data list to the holder's banner view, which builds one
 * BannerViewHolder page per item and starts cycling. Page clicks are range-checked against the
 * current data list. They are then forwarded, with the page index and its item, to the optional
 * IProxyBannerItemCallback.
 */
package com.lanrinex.competition.rv.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.home.HomeListEntity;
import com.lanrinex.competition.rv.vh.home.HomeBannerHolder;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.banner.holder.MZViewHolder;

public class HomeBannerAdapter extends BaseHomeDelegateAdapter<HomeBannerHolder, HomeListEntity.LunboBean> {

    /**
     * Read when a page is clicked, not at bind time, so a callback set after binding still
     * receives clicks.
     */
    private IProxyBannerItemCallback mIProxyBannerItemCallback;


    public HomeBannerAdapter(Context context) {
        super(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public HomeBannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = getLayoutInflater().inflate(R.layout.layout_home_banner, parent, false);
        return new HomeBannerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeBannerHolder holder, int position) {
        // With no data the banner is left unconfigured: no pages, no click listener, and it is not
        // started.
        if (holder == null || holder.itemView == null || getDataList().isEmpty()) return;
        holder.mBannerView.setIndicatorVisible(true);
        // bannerPosition is the banner page index, not the adapter position.
        holder.mBannerView.setBannerPageClickListener((view, bannerPosition) -> {
            if (getDataList() == null || getDataList().isEmpty()) return;
            // An index outside the current list is dropped, for example index 3 after the list has
            // shrunk to 2 items.
            if (bannerPosition < 0 || bannerPosition >= getDataList().size()) return;
            LogUtils.i("-->" + bannerPosition);
            if (mIProxyBannerItemCallback != null) {
                mIProxyBannerItemCallback.onBannerItemClick(bannerPosition,getDataList().get(bannerPosition));
            }
        });
        // The lambda is a page factory; each call makes a fresh BannerViewHolder, so pages never
        // share one bound image view.
        holder.mBannerView.setPages(getDataList(), () -> new BannerViewHolder());
        holder.mBannerView.start();
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, and the banner cycles its pages inside that row.
        return 1;
    }


    public static class BannerViewHolder implements MZViewHolder<HomeListEntity.LunboBean> {
        @BindView(R.id.img_banner_item)
        public RoundedImageView mRoundedImageView;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the banner attaches the view itself. The image field is
            // bound here, so createView must run before onBind uses mRoundedImageView.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_item, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onBind(Context context, int position, HomeListEntity.LunboBean data) {
            // The same placeholder is used while loading and on failure; centerCrop fills the
            // rounded frame.
            Glide.with(context).load(data.getImg_url()).apply(new RequestOptions()
                    .placeholder(R.mipmap.ic_rect_place)
                    .error(R.mipmap.ic_rect_place)
                    .centerCrop()
            ).into(mRoundedImageView);
        }
    }

    public void setIProxyBannerItemCallback(IProxyBannerItemCallback IProxyBannerItemCallback) {
        this.mIProxyBannerItemCallback = IProxyBannerItemCallback;
    }

    /**
     * Here position is the banner page index into the data list.
     */
    public interface IProxyBannerItemCallback {
        void onBannerItemClick(int position, HomeListEntity.LunboBean bean);
    }
}
