// Stand-in for the NetEase IM UI kit (im.nim.uikit fork, not served): the recent-conversation list, built in
// code. It lists the conversations opened in this process (in-process IM host), newest first, and reports
// loads, unread totals and row clicks to its RecentContactsCallback. The fork's hooks: an optional
// InfoHeaderLayout on top (isShowHeaderLayout, mInfoHeaderLayout, hidden until the subclass shows it),
// initUI() once the view exists, and the list shown only while isInitializeIMConfigure() /
// changeIMConfigureStatus(boolean) say IM is set up.
package im.nim.uikit.business.recent;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinex.competition.widget.infor.InfoHeaderLayout;
import com.netease.nimlib.LocalIMHost;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends Fragment {
    protected InfoHeaderLayout mInfoHeaderLayout;
    protected RecentContactAdapter adapter;

    private RecentContactsCallback mCallback;
    private TextView mEmptyView;
    private boolean mIMConfigured;
    private final Runnable mObserver = this::refreshMessages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (isShowHeaderLayout()) {
            mInfoHeaderLayout = new InfoHeaderLayout(getContext());
            mInfoHeaderLayout.setVisibility(View.GONE);
            root.addView(mInfoHeaderLayout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mEmptyView = new TextView(getContext());
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setPadding(0, 48, 0, 48);
        mEmptyView.setTextColor(Color.GRAY);
        root.addView(mEmptyView);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecentContactAdapter();
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        LocalIMHost.addObserver(mObserver);
        changeIMConfigureStatus(isInitializeIMConfigure());
    }

    @Override
    public void onDestroyView() {
        LocalIMHost.removeObserver(mObserver);
        super.onDestroyView();
    }

    protected boolean isShowHeaderLayout() {
        return false;
    }

    /** Called once the view exists, before the list loads. */
    protected void initUI() {
    }

    /** Whether IM is set up when the view is created. */
    protected boolean isInitializeIMConfigure() {
        return true;
    }

    /** Shows the conversations when IM is set up, otherwise an empty list with a hint. */
    protected void changeIMConfigureStatus(boolean initialized) {
        mIMConfigured = initialized;
        refreshMessages();
    }

    public void setCallback(RecentContactsCallback callback) {
        mCallback = callback;
    }

    private void refreshMessages() {
        if (adapter == null) return;
        List<RecentContact> items = mIMConfigured ? LocalIMHost.recents() : new ArrayList<>();
        adapter.setItems(items);
        mEmptyView.setText(mIMConfigured ? "暂无会话" : "登录后查看会话");
        mEmptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        if (mCallback == null) return;
        mCallback.onRecentContactsLoaded();
        int unread = 0;
        for (RecentContact item : items) unread += item.getUnreadCount();
        mCallback.onUnreadCountChange(unread);
    }

    public class RecentContactAdapter extends RecyclerView.Adapter<RecentContactAdapter.Holder> {
        private final List<RecentContact> mItems = new ArrayList<>();

        void setItems(List<RecentContact> items) {
            mItems.clear();
            mItems.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(32, 24, 32, 24);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            RecentContact item = mItems.get(position);
            boolean team = item.getSessionType() != SessionTypeEnum.P2P;
            holder.name.setText((team ? "[群聊] " : "") + item.getContactId());
            holder.digest.setText(item.getContent() + "  "
                    + DateFormat.format("MM-dd HH:mm", item.getTime()));
            holder.itemView.setOnClickListener(v -> {
                if (mCallback != null) mCallback.onItemClick(item);
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView digest;

            Holder(LinearLayout row) {
                super(row);
                name = new TextView(row.getContext());
                name.setTextSize(16);
                name.setTextColor(Color.BLACK);
                digest = new TextView(row.getContext());
                digest.setTextColor(Color.GRAY);
                row.addView(name);
                row.addView(digest);
            }
        }
    }
}
