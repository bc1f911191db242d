/*
 * Shows home match cards in a vlayout grid section with COUNT_MATCH_COLUMNS columns, default
 * margins and 10 dp gaps. getItemCount pads a single match to two cells, and onBindViewHolder
 * clears the padding cell instead of reading data for it. Real cells show the begin time, both
 * team logos through Glide and both team names, and are tagged with their position.
 */
package com.lanrinex.competition.rv.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.home.HomeListEntity;
import com.lanrinex.competition.rv.vh.home.HomeMatchHolder;
import com.lanrinex.competition.util.UIUtils;

/**
 * Describe: 首页--赛事Adapter
 */
public class HomeMatchAdapter extends BaseHomeDelegateAdapter<HomeMatchHolder, HomeListEntity.TopMatchBean> {

    public HomeMatchAdapter(final Context context) {
        super(context);
    }

    /**
     * 根据不同模块获取不同LayoutHelper
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // All four margins and both gaps are converted from dp to px for the current screen.
        GridLayoutHelper helper = new GridLayoutHelper(COUNT_MATCH_COLUMNS);
        helper.setMargin(UIUtils.dip2px(getContext(), MARGIN_LEFT_DEFAULT), UIUtils.dip2px(getContext(), MARGIN_TOP_DEFAULT), UIUtils.dip2px(getContext(), MARGIN_RIGHT_DEFAULT), UIUtils.dip2px(getContext(), MARGIN_BOTTOM_DEFAULT));
        helper.setHGap(UIUtils.dip2px(getContext(), 10));
        helper.setVGap(UIUtils.dip2px(getContext(), 10));
        return helper;
    }

    @Override
    public HomeMatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 用onCreateViewHolder方法来初始化holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_match_item, parent, false);
        // The click listener is attached only if an item click listener exists when the view is
        // inflated.
        if (view != null && mIDelegateItemClickListener != null) {
            view.setOnClickListener(mOnClickListener);
        }
        return new HomeMatchHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeMatchHolder holder, int position) {
        if (holder == null || holder.itemView == null || getDataList().isEmpty()) {
            return;
        }
        // getItemCount 至少返回2，补位的格子没有数据；复用的格子要清掉上一场赛事的内容和位置
        if (position >= getDataList().size()) {
            // The padding cell's tag is set to null, so it carries no data index. Clearing Glide
            // stops an older logo from loading into a reused cell.
            holder.itemView.setTag(TAG_KEY_FOR_INDEX, null);
            holder.mTxtTitle.setText(null);
            holder.mTxtLeftName.setText(null);
            holder.mTxtRightName.setText(null);
            Glide.with(getContext()).clear(holder.mImgLeftLogo);
            Glide.with(getContext()).clear(holder.mImgRightLogo);
            return;
        }
        holder.itemView.setTag(TAG_KEY_FOR_INDEX, position);
        final HomeListEntity.TopMatchBean matchBean = getDataList().get(position);

        holder.mTxtTitle.setText(matchBean.getBegin_time());//时间
        //左战队
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_square_place)//占位图
                .error(R.mipmap.ic_square_place)
                .centerCrop();
        // Both logos use the square placeholder while loading and on error, and are
        // center-cropped.
        Glide.with(getContext()).load(matchBean.getTeam_a_log()).apply(options).into(holder.mImgLeftLogo);
        //右战队
        RequestOptions options1 = new RequestOptions()
                .placeholder(R.mipmap.ic_square_place)//占位图
                .error(R.mipmap.ic_square_place)
                .centerCrop();
        Glide.with(getContext()).load(matchBean.getTeam_b_log()).apply(options1).into(holder.mImgRightLogo);
        holder.mTxtLeftName.setText(matchBean.getTeam_a());//战队名
        holder.mTxtRightName.setText(matchBean.getTeam_b());//战队名

    }

    @Override
    public int getItemCount() {
        // An empty or null list gives 0 cells, one match gives 2 cells, and three matches give 3
        // cells.
        return  getDataList() == null || getDataList().isEmpty() ? 0 : (getDataList().size()>=2?getDataList().size():2);//赛事至少要2个，不然不好排版
    }


}
