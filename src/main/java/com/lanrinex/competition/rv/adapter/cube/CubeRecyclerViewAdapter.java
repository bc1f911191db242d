/*
 * Builds item views from holder classes registered per view type. setViewHolderClass stores a
 * reflective creator; onCreateViewHolder looks it up, lets the ViewHolderBase build its view and
 * wraps both in a CubeViewHolder; onBindViewHolder hands the list element at the same position to
 * showData. Subclasses pick types by overriding getDataItemViewType, and each type they return
 * needs a registered class or creation throws.
 */
package com.lanrinex.competition.rv.adapter.cube;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * 按视图类型注册 Holder 类的通用适配器：每种类型由 ViewHolderCreator 反射创建 ViewHolderBase，
 * position 直接对应数据列表下标（无头尾）。
 */
public class CubeRecyclerViewAdapter<K> extends RecyclerView.Adapter<CubeRecyclerViewAdapter.CubeViewHolder> {

    private final SparseArray<ViewHolderCreator<K>> mCreators = new SparseArray<>();
    private List<K> mList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * 注册 viewType 对应的 Holder 类；先尝试 (enclosingInstance) 构造，再尝试无参构造
     */
    public void setViewHolderClass(int viewType, Object enclosingInstance, Class<?> holderClass) {
        // The lambda's argument is not used; each call makes a new holder object, and registering
        // the same viewType again replaces the earlier creator.
        mCreators.put(viewType, position -> {
            try {
                for (Constructor<?> constructor : holderClass.getDeclaredConstructors()) {
                    Class<?>[] types = constructor.getParameterTypes();
                    // Takes the first one-argument constructor whose parameter accepts
                    // enclosingInstance, which is how a non-static inner class receives its outer
                    // object; a null enclosingInstance skips this step.
                    if (types.length == 1 && enclosingInstance != null && types[0].isInstance(enclosingInstance)) {
                        constructor.setAccessible(true);
                        return (ViewHolderBase<K>) constructor.newInstance(enclosingInstance);
                    }
                }
                // Otherwise a no-arg constructor is required; without one the error shows up as
                // IllegalStateException when that view type is first created. setAccessible lets
                // private holder classes and constructors work.
                Constructor<?> constructor = holderClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (ViewHolderBase<K>) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create view holder " + holderClass, e);
            }
        });
    }

    public void setList(List<K> list) {
        // Only swaps the reference; the caller must notify the adapter of the change.
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    protected int getDataItemViewType(int position) {
        // By default every row is type 0, so a single-type list needs only setViewHolderClass(0,
        // ...).
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getDataItemViewType(position);
    }

    @NonNull
    @Override
    public CubeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolderCreator<K> creator = mCreators.get(viewType);
        if (creator == null) {
            throw new IllegalStateException("No view holder class for view type " + viewType);
        }
        ViewHolderBase<K> holderBase = creator.createViewHolder(viewType);
        View itemView = holderBase.createView(parent, LayoutInflater.from(parent.getContext()));
        CubeViewHolder holder = new CubeViewHolder(itemView, holderBase);
        itemView.setOnClickListener(v -> {
            // The position is read at click time because holders are reused; NO_POSITION, for a
            // removed item or a pending layout, skips the callback.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CubeViewHolder holder, int position) {
        ((ViewHolderBase<K>) holder.mHolderBase).showData(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not called before setList gives it
        // data.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class CubeViewHolder extends RecyclerView.ViewHolder {
        final ViewHolderBase<?> mHolderBase;

        CubeViewHolder(View itemView, ViewHolderBase<?> holderBase) {
            super(itemView);
            mHolderBase = holderBase;
        }
    }
}
