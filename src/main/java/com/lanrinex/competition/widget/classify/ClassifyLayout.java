/*
 * Header bar for a channel section: it inflates a label layout, binds its child views through
 * ButterKnife, and refresh(channelType) sets the label text, the action text and which sort
 * control is visible. Clicks on the action area go to the classify-action callback, except in the
 * info channel. Checked changes in the radio group become SORT_TIME or SORT_HEAT for the segment
 * callback. The two segment setters feed different controls: one forwards to the inner
 * SegmentLayout, and the other stores the callback that the radio group uses.
 */
package com.lanrinex.competition.widget.classify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyClassifyActionCallback;
import com.lanrinex.competition.callback.IProxySegmentSelectCallback;
import com.lanrinex.competition.widget.TyClickLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ClassifyLayout extends RelativeLayout {

    /**
     * Channel ids accepted by refresh and listed in the ChannelType IntDef, so lint can flag other
     * ints passed to refresh.
     */
    public static final int CHANNEL_COMMUNITY = 1;
    public static final int CHANNEL_MATCH = 2;
    public static final int CHANNEL_INFO = 3;

    @BindView(R.id.txt_label)
    TextView mTxtLabel;
    @BindView(R.id.txt_action)
    TextView mTxtAction;
    @BindView(R.id.layout_action)
    TyClickLayout mLayoutAction;
    @BindView(R.id.layout_segment)
    SegmentLayout mLayoutSegment;
    @BindView(R.id.rb_time)
    RadioButton mRbTime;
    @BindView(R.id.rb_hot)
    RadioButton mRbHot;
    @BindView(R.id.radio_segment)
    public RadioGroup mRadioSegment;

    /**
     * Read by the action click handler, so it must stay in step with what refresh last displayed;
     * it starts as community until refresh is called.
     */
    private int mChannelType = CHANNEL_COMMUNITY;
    private Context mContext;
    private IProxyClassifyActionCallback mIProxyClassifyActionCallback;
    private IProxySegmentSelectCallback mIProxySegmentSelectCallback;

    public ClassifyLayout(Context context) {
        this(context, null);
    }

    public ClassifyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so inflation, binding and listener setup happen exactly
     * once per instance.
     */
    public ClassifyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflation must come before binding, because binding looks up the ids among the inflated
        // children and fails if they are absent.
        inflate(context, R.layout.layout_classify_label, this);
        ButterKnife.bind(this, this);

        // In the info channel the action text is blank, so clicks on the action area are swallowed
        // there and reach the callback only for community and match.
        mLayoutAction.setProxyClickLayoutCallback(v -> {
            if (mChannelType == CHANNEL_INFO) {
                return;
            }
            if (mIProxyClassifyActionCallback != null) {
                mIProxyClassifyActionCallback.onActionClick();
            }
        });

        mRadioSegment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The callback is called without a null check, so setIProxySegmentSelectCallback
                // must run before any checked change; rb_time maps to SORT_TIME and any other id
                // maps to SORT_HEAT.
                mIProxySegmentSelectCallback.onSegmentSelected(checkedId == R.id.rb_time ? SegmentLayout.SORT_TIME : SegmentLayout.SORT_HEAT);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) { // in android studio preview mode
            return;
        }
    }

    /**
     * Stores the channel first so the click handler sees it. For example, refresh(CHANNEL_INFO)
     * shows the info label, blanks the action text and makes the radio group visible. A value
     * outside the three constants is stored but leaves every view unchanged.
     */
    public void refresh(@ChannelType int channelType) {
        mChannelType = channelType;
        switch (mChannelType) {
            case CHANNEL_COMMUNITY: {
                mTxtLabel.setText(getResources().getString(R.string.community_channel));
                mTxtAction.setText(getResources().getString(R.string.txt_more)); // Force setting 'More'
                // INVISIBLE rather than GONE keeps the hidden control's space in the layout, so
                // the label row does not shift between channels.
                mLayoutSegment.setVisibility(INVISIBLE);
                mRadioSegment.setVisibility(View.INVISIBLE);
                break;
            }
            case CHANNEL_MATCH: {
                mTxtLabel.setText(getResources().getString(R.string.match_channel));
                mTxtAction.setText(getResources().getString(R.string.txt_more));
                mLayoutSegment.setVisibility(INVISIBLE);
                mRadioSegment.setVisibility(View.INVISIBLE);
                break;
            }
            case CHANNEL_INFO: {
                mTxtLabel.setText(getResources().getString(R.string.info_channel));
                mTxtAction.setText("");
                mLayoutSegment.setVisibility(INVISIBLE);
                mRadioSegment.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Passes the callback straight to the inner SegmentLayout without keeping it here; the radio
     * group's callback is set separately through setIProxySegmentSelectCallback.
     */
    public void setIProxySegmentSelectListener(IProxySegmentSelectCallback iProxySegmentSelectCallback) {
        mLayoutSegment.setIProxySegmentSelectCallback(iProxySegmentSelectCallback);
    }

    @Retention(RetentionPolicy.CLASS)
    @IntDef(value = {CHANNEL_COMMUNITY, CHANNEL_MATCH, CHANNEL_INFO})
    public @interface ChannelType {
    }

    public void setIClassifyActionListener(IProxyClassifyActionCallback iProxyClassifyActionCallback) {
        mIProxyClassifyActionCallback = iProxyClassifyActionCallback;
    }

    /**
     * Stores the callback the radio group listener calls on every checked change.
     */
    public void setIProxySegmentSelectCallback(IProxySegmentSelectCallback IProxySegmentSelectCallback) {
        mIProxySegmentSelectCallback = IProxySegmentSelectCallback;
    }

    public static class SegmentHolderHelper implements SegmentHolder {

        @Override
        public List<View> createView(Context context, ViewGroup parent) {
            return null;
        }

    }
}
