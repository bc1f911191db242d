/*
 * Bottom picker that shows share platforms in a grid. SharedItemAdapter starts empty. refreshData
 * stores the given ShareInfo and reloads the platform list from the SharingPlatform singleton.
 * Each bound item carries its adapter position as a view tag. A tap reads that tag back and sends
 * the index, its platform and the stored ShareInfo to the IProxySharedListener passed at
 * construction.
 */
package com.lanrinex.competition.widget.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyClickLayoutCallback;
import com.lanrinex.competition.core.SharingPlatform;
import com.lanrinex.competition.entity.share.ShareInfo;
import com.lanrinex.competition.widget.TyClickLayout;
import com.lanrinex.competition.widget.picker.base.BasePickerView;

import java.util.ArrayList;
import java.util.List;

public class SharePickerView extends BasePickerView {

    private RecyclerView mRecyclerView;
    private SharedItemAdapter mSharedItemAdapter;

    /**
     * Grid width in columns; for example, six platforms fill one row of four and a second row of
     * two.
     */
    private final int DEFAULT_COLUMN = 4;

    public SharePickerView(Context context, IProxySharedListener iProxySharedListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_share_picker_view, contentContainer);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(context, DEFAULT_COLUMN);
        mSharedItemAdapter = new SharedItemAdapter(context, iProxySharedListener);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mSharedItemAdapter);
    }

    /**
     * A null ShareInfo is ignored and the grid keeps its current items.
     */
    public void refreshData(ShareInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }
        mSharedItemAdapter.refresh(shareInfo);
    }

    /**
     * Holds the platform list and the current ShareInfo shared by bind and click handling.
     */
    private class SharedItemAdapter extends RecyclerView.Adapter<SharedItemAdapter.SharedItemHolder> {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private List<SharingPlatform.Platform> mDataList;
        private IProxySharedListener mIProxySharedListener;
        private ShareInfo mShareInfo;

        public SharedItemAdapter(Context context, IProxySharedListener iProxySharedListener) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(context);
            // Default ShareInfo, so mShareInfo is never null before the first refresh.
            mShareInfo = new ShareInfo();
            mDataList = new ArrayList<>();
            mIProxySharedListener = iProxySharedListener;
        }

        @Override
        public SharedItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mLayoutInflater.inflate(R.layout.layout_share_item, parent, false);
            SharedItemHolder holder = new SharedItemHolder(itemView);
            // The click callback is attached only when a listener exists, so with no listener,
            // taps do nothing.
            if (holder.itemView != null && mIProxySharedListener != null) {
                holder.mLayoutRoot.setProxyClickLayoutCallback(new IProxyClickLayoutCallback() {
                    @Override
                    public void onLayoutClickListener(View view) {
                        // Reads the position stored under TAG_KEY_FOR_INDEX from the clicked view;
                        // with no tag, the tap is ignored.
                        Object object = view.getTag(TAG_KEY_FOR_INDEX);
                        if (object == null) {
                            return;
                        }
                        int index = (int) object;
                        if (mIProxySharedListener != null) {
                            // The index is looked up in the current mDataList, so it must come
                            // from a bind made after the latest refresh.
                            mIProxySharedListener.startShare(index, mDataList.get(index), mShareInfo);
                        }
                    }
                });
            }
            return new SharedItemHolder(itemView);
        }

        /**
         * Key that binding and click handling share for storing the item position on the view.
         */
        protected final int TAG_KEY_FOR_INDEX = 0x09000000;

        @Override
        public void onBindViewHolder(SharedItemAdapter.SharedItemHolder holder, int position) {
            // Skips binding while the list is empty, and so never indexes into an empty list.
            if (holder == null || holder.itemView == null || mDataList.isEmpty()) {
                return;
            }
            // The tag is rewritten on each bind, so a recycled view reports its current position.
            holder.itemView.setTag(TAG_KEY_FOR_INDEX, position);
            holder.mImgItem.setImageResource(mDataList.get(position).imgResId);
            holder.mTxtItem.setText(mDataList.get(position).name);
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * The list is cleared and refilled, not replaced, so the adapter keeps its one list
         * instance.
         */
        private void refresh(ShareInfo shareInfo) {
            mShareInfo = shareInfo;
            mDataList.clear();
            // Which platforms appear depends on shareInfo.myself.
            mDataList.addAll(SharingPlatform.getInstance().getPlatformList(shareInfo.myself));
            // Rebinds every item, which refreshes both the labels and the position tags.
            notifyDataSetChanged();
        }

        class SharedItemHolder extends RecyclerView.ViewHolder {
            public TyClickLayout mLayoutRoot;
            public ImageView mImgItem;
            public TextView mTxtItem;

            public SharedItemHolder(View itemView) {
                super(itemView);
                mLayoutRoot = itemView.findViewById(R.id.layout_item);
                mImgItem = itemView.findViewById(R.id.img_item);
                mTxtItem = itemView.findViewById(R.id.txt_item);
            }
        }
    }

    public interface IProxySharedListener {
        void startShare(int index, SharingPlatform.Platform platform, ShareInfo shareInfo);
    }
}
