// Stand-in for SmartRefreshLayout 1.x (not served): the 1.x class name over the served 2.x kernel
// (io.github.scwang90:refresh-layout-kernel 2.1.0), which does all the work. Where a layout gives no header
// or footer, the 2.x MaterialHeader (refresh-header-material) and BallPulseFooter (refresh-footer-ball) are used.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {
    static {
        setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(context));
        setDefaultRefreshFooterCreator((context, layout) -> new BallPulseFooter(context));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
