/*
 * Binds home-feed news items to one of three row layouts in a single-column vlayout section, and
 * the layout is picked from each item's numeric type string. getItemViewType parses that type, and
 * onCreateViewHolder inflates the matching layout, using the simple one for unknown types.
 * onBindViewHolder then fills in the title, time, viewer portraits, comment count and capped read
 * count. It also sizes the thumbnails from the device width and loads them with Glide, branching
 * on the holder class. togglePageState stores a new page status and rebinds every row.
 */
package com.lanrinex.competition.rv.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrinex.competition.R;
import com.lanrinex.competition.core.PageStatus;
import com.lanrinex.competition.entity.home.HomeListEntity;
import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.rv.vh.home.HomeInfoHolder;
import com.lanrinex.competition.rv.vh.home.HomeInfoMultipleHolder;
import com.lanrinex.competition.rv.vh.home.HomeInfoVideoHolder;
import com.lanrinex.competition.util.DeviceInfoUtils;
import com.lanrinex.competition.util.UIUtils;

/**
 * Describe: 首页的资讯Adapter
 */
public class HomeInfoAdapter extends BaseHomeDelegateAdapter<BaseViewHolder, HomeListEntity.NewsListBean.ListBean> {
    /**
     * View type values that the parsed item type is matched against: "1" gives the simple row, "2"
     * the three-image row and "3" the video row.
     */
    private static final int ITEM_VIEW_TYPE_ITEM_SIMPLE = 1;
    private static final int ITEM_VIEW_TYPE_ITEM_MULIPLE = 2;
    private static final int ITEM_VIEW_TYPE_ITEM_VIDEO = 3;

    /**
     * 当前页面所处的状态
     */
    private PageStatus mPageStatus = PageStatus.LOADING;

    public HomeInfoAdapter(final Context context) {
        super(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Single-column section with only a top margin, converting MARGIN_TOP_DEFAULT from dp to
        // px.
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setMargin(0, UIUtils.dip2px(getContext(), MARGIN_TOP_DEFAULT), 0, 0);
        return helper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view=null;
        if(viewType==ITEM_VIEW_TYPE_ITEM_SIMPLE){
            view = getLayoutInflater().inflate(R.layout.layout_home_info_item, parent, false);
            // The base adapter's click listener is attached only if an item click listener is
            // already set when the view is created. Rows created earlier keep no listener.
            if (view != null && mIDelegateItemClickListener != null) {
                view.setOnClickListener(mOnClickListener);
            }
            holder = new HomeInfoHolder(view);
        }else if(viewType==ITEM_VIEW_TYPE_ITEM_MULIPLE){
            view = getLayoutInflater().inflate(R.layout.layout_home_info_multiple_item, parent, false);
            if (view != null && mIDelegateItemClickListener != null) {
                view.setOnClickListener(mOnClickListener);
            }
            holder = new HomeInfoMultipleHolder(view);
        }else if(viewType==ITEM_VIEW_TYPE_ITEM_VIDEO){
            view = getLayoutInflater().inflate(R.layout.layout_home_info_video_item, parent, false);
            if (view != null && mIDelegateItemClickListener != null) {
                view.setOnClickListener(mOnClickListener);
            }
            holder = new HomeInfoVideoHolder(view);
        }else{
            view = getLayoutInflater().inflate(R.layout.layout_home_info_item, parent, false);
            if (view != null && mIDelegateItemClickListener != null) {
                view.setOnClickListener(mOnClickListener);
            }
            holder = new HomeInfoHolder(view);
        }


        return holder;
    }

    /**
     * 页面状态切换
     *
     * @param pageStatus 新的状态
     */
    public void togglePageState(final PageStatus pageStatus) {
        // notifyDataSetChanged rebinds all rows, so the new status applies to every item at once.
        mPageStatus = pageStatus;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Integer.parseInt throws NumberFormatException on a null, empty or non-numeric type, so
        // every item must carry a numeric type string.
        return Integer.parseInt(getDataList().get(position).getType());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips binding when there is no view or the list is empty.
        if (holder == null || holder.itemView == null || getDataList().isEmpty()) {
            return;
        }
        // The index tag is rewritten on every bind, so a recycled row always carries its current
        // position.
        holder.itemView.setTag(TAG_KEY_FOR_INDEX, position);
        final HomeListEntity.NewsListBean.ListBean newsBean = getDataList().get(position);

        if(holder instanceof  HomeInfoHolder){

            HomeInfoHolder infoHolder=(HomeInfoHolder)holder;

            infoHolder.mTxtTitle.setText(newsBean.getTitle());//标题设置
            // A null or empty formatted time shows as blank text.
            infoHolder.mTxtTime.setText(!TextUtils.isEmpty(newsBean.getTime_format()) ? newsBean.getTime_format() : "");
            // The "more" marker appears only when there are more recent browsers than portrait
            // slots. For example, 5 browsers with 3 slots shows it. INVISIBLE keeps its space so
            // the row does not shift.
            infoHolder.mTxtMore.setVisibility(newsBean.getRecent_browse() != null && newsBean.getRecent_browse().size()>infoHolder.mPortraitLayout.getPortraitCount() ? View.VISIBLE : View.INVISIBLE);
            infoHolder.mPortraitLayout.refreshPortraitLayout(newsBean.getRecent_browse());

            infoHolder.mTxtComment.setText(newsBean.getDiscuss());
            // A reads value of "12000" displays as "9999". A non-numeric string makes parseInt
            // throw. A null or empty value skips the cap and is set as is.
            if(!TextUtils.isEmpty(newsBean.getReads())&&Integer.parseInt(newsBean.getReads())>9999){//阅读数设置,大于9999显示9999
                infoHolder.mTxtHeat.setText("9999");
            }else{
                infoHolder.mTxtHeat.setText(newsBean.getReads());
            }

            // Integer arithmetic on a 1080 px device gives a height of 1080/3*2/3 = 240 and a
            // width of (1080-30)/3 = 350.
            infoHolder.mImgThumb.getLayoutParams().height=DeviceInfoUtils.getDeviceWidth(getContext())/3 *2/3;//高宽的固定比例 高:宽是2:3
            infoHolder.mImgThumb.getLayoutParams().width=(DeviceInfoUtils.getDeviceWidth(getContext())-30)/3;
            // getPurl must not be null here, and only the first URL is used for this row.
            if(!newsBean.getPurl().isEmpty()){//资讯图片
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_rect_place)//占位图
                        .error(R.mipmap.ic_rect_place)
                        .centerCrop();
                Glide.with(getContext()).load(newsBean.getPurl().get(0)).apply(options).into(infoHolder.mImgThumb);
            }else{
                RequestOptions options = new RequestOptions();
                // With no URLs the placeholder itself is loaded, without crop options.
                Glide.with(getContext()).load(R.mipmap.ic_rect_place).apply(options).into(infoHolder.mImgThumb);
            }
        }else if(holder instanceof  HomeInfoMultipleHolder){

            HomeInfoMultipleHolder infoHolder=(HomeInfoMultipleHolder)holder;
            infoHolder.mTxtTitle.setText(newsBean.getTitle());//标题设置
            infoHolder.mTxtTime.setText(!TextUtils.isEmpty(newsBean.getTime_format()) ? newsBean.getTime_format() : "");
            infoHolder.mTxtMore.setVisibility(newsBean.getRecent_browse() != null && newsBean.getRecent_browse().size()>infoHolder.mPortraitLayout.getPortraitCount() ? View.VISIBLE : View.INVISIBLE);
            infoHolder.mPortraitLayout.refreshPortraitLayout(newsBean.getRecent_browse());

            infoHolder.mTxtComment.setText(newsBean.getDiscuss());
            if(!TextUtils.isEmpty(newsBean.getReads())&&Integer.parseInt(newsBean.getReads())>9999){//阅读数设置,大于9999显示9999
                infoHolder.mTxtHeat.setText("9999");
            }else{
                infoHolder.mTxtHeat.setText(newsBean.getReads());
            }
            //3个图片同意显示高度
            infoHolder.mImgThumb.getLayoutParams().height=DeviceInfoUtils.getDeviceWidth(getContext())/3 *2/3;//高宽的固定比例 高:宽是2:3
            // All three thumbnails get the same computed size, so the three images line up in one
            // row.
            infoHolder.mImgThumb.getLayoutParams().width=(DeviceInfoUtils.getDeviceWidth(getContext())-30)/3;
            infoHolder.mImgThumb2.getLayoutParams().height=DeviceInfoUtils.getDeviceWidth(getContext())/3 *2/3;//高宽的固定比例 高:宽是2:3
            infoHolder.mImgThumb2.getLayoutParams().width=(DeviceInfoUtils.getDeviceWidth(getContext())-30)/3;
            infoHolder.mImgThumb3.getLayoutParams().height=DeviceInfoUtils.getDeviceWidth(getContext())/3 *2/3;//高宽的固定比例 高:宽是2:3
            infoHolder.mImgThumb3.getLayoutParams().width=(DeviceInfoUtils.getDeviceWidth(getContext())-30)/3;
            // 复用的holder可能隐藏过图片，先恢复可见
            infoHolder.mImgThumb.setVisibility(View.VISIBLE);
            infoHolder.mImgThumb2.setVisibility(View.VISIBLE);
            infoHolder.mImgThumb3.setVisibility(View.VISIBLE);
            // With three or more URLs the first three are loaded and any extras are ignored.
            if(newsBean.getPurl().size()>=3){//资讯图片
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_rect_place)//占位图
                        .error(R.mipmap.ic_rect_place)
                        .centerCrop();
                Glide.with(getContext()).load(newsBean.getPurl().get(0)).apply(options).into(infoHolder.mImgThumb);
                Glide.with(getContext()).load(newsBean.getPurl().get(1)).apply(options).into(infoHolder.mImgThumb2);
                Glide.with(getContext()).load(newsBean.getPurl().get(2)).apply(options).into(infoHolder.mImgThumb3);
            }else if(newsBean.getPurl().size()==2){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_rect_place)//占位图
                        .error(R.mipmap.ic_rect_place)
                        .centerCrop();
                Glide.with(getContext()).load(newsBean.getPurl().get(0)).apply(options).into(infoHolder.mImgThumb);
                Glide.with(getContext()).load(newsBean.getPurl().get(1)).apply(options).into(infoHolder.mImgThumb2);
                infoHolder.mImgThumb3.setVisibility(View.INVISIBLE);
            }else if(newsBean.getPurl().size()==1){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_rect_place)//占位图
                        .error(R.mipmap.ic_rect_place)
                        .centerCrop();
                Glide.with(getContext()).load(newsBean.getPurl().get(0)).apply(options).into(infoHolder.mImgThumb);
                infoHolder.mImgThumb2.setVisibility(View.INVISIBLE);
                infoHolder.mImgThumb3.setVisibility(View.INVISIBLE);
            }else{ //都没有的时候
                // With no URLs all three views are GONE, which collapses the image area. The
                // visibility resets above undo this when the holder is reused.
                infoHolder.mImgThumb.setVisibility(View.GONE);
                infoHolder.mImgThumb2.setVisibility(View.GONE);
                infoHolder.mImgThumb3.setVisibility(View.GONE);
            }

        }else if(holder instanceof  HomeInfoVideoHolder){

            HomeInfoVideoHolder infoHolder=(HomeInfoVideoHolder)holder;
            infoHolder.mTxtTitle.setText(newsBean.getTitle());//标题设置
            infoHolder.mTxtTime.setText(!TextUtils.isEmpty(newsBean.getTime_format()) ? newsBean.getTime_format() : "");
            infoHolder.mTxtMore.setVisibility(newsBean.getRecent_browse() != null && newsBean.getRecent_browse().size()>infoHolder.mPortraitLayout.getPortraitCount() ? View.VISIBLE : View.INVISIBLE);
            infoHolder.mPortraitLayout.refreshPortraitLayout(newsBean.getRecent_browse());

            infoHolder.mTxtComment.setText(newsBean.getDiscuss());
            if(!TextUtils.isEmpty(newsBean.getReads())&&Integer.parseInt(newsBean.getReads())>9999){//阅读数设置,大于9999显示9999
                infoHolder.mTxtHeat.setText("9999");
            }else{
                infoHolder.mTxtHeat.setText(newsBean.getReads());
            }
            // The video image and its container get the same height. On a 1080 px device that is
            // (1080-20)*266/518 = 544 px, after integer division.
            infoHolder.mImgThumb.getLayoutParams().height=(DeviceInfoUtils.getDeviceWidth(getContext())-20)*266/518;//高宽的固定比例 高:宽是266:518
            infoHolder.mLayoutImg.getLayoutParams().height=(DeviceInfoUtils.getDeviceWidth(getContext())-20)*266/518;//高宽的固定比例 高:宽是266:518
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_rect_place)//占位图
                    .error(R.mipmap.ic_rect_place)
                    .centerCrop();
            // An empty URL list loads the placeholder with the same crop options.
            if(!newsBean.getPurl().isEmpty()){
                Glide.with(getContext()).load(newsBean.getPurl().get(0)).apply(options).into(infoHolder.mImgThumb);
            }else{
                Glide.with(getContext()).load(R.mipmap.ic_rect_place).apply(options).into(infoHolder.mImgThumb);
            }
            // The video length text comes straight from the item with no formatting.
            infoHolder.mTvVideoTime.setText(newsBean.getVideo_time());

        }


    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are shown.
        return getDataList()==null?0:getDataList().size();
    }


}
