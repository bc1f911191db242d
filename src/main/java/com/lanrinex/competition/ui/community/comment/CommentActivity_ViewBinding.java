/*
 * Finds CommentActivity's back layout, publish button, rich input, picture grid and action layout
 * in a root view and stores them in the activity's fields. It also routes clicks on the back
 * layout to onViewClicked. The back view is kept in its own field so that unbind can remove its
 * listener after clearing the activity's fields.
 */
package com.lanrinex.competition.ui.community.comment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.emoji.richtext.RichEditText;
import com.lanrinex.competition.widget.input.AitEmojiActionLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View layoutBackView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // With no root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the same view object gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onViewClicked'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", RelativeLayout.class);
    layoutBackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before it resets from the
    // previous click, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBtnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'mBtnPublish'", Button.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", RichEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutInputAction = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'mLayoutInputAction'", AitEmojiActionLayout.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A cleared target means this binding was already unbound, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutBack = null;
    target.mBtnPublish = null;
    target.mEtInput = null;
    target.mRecyclerView = null;
    target.mLayoutInputAction = null;

    // The listener is detached because it holds a reference to the activity, and the view
    // reference is dropped after that.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
