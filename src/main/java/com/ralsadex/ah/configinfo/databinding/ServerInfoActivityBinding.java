/*
 * Inflates the server_info_activity layout and wraps its root FrameLayout; the container field and
 * getRoot return that same view.
 */
package com.ralsadex.ah.configinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ralsadex.ah.configinfo.R;

/**
 * View Binding for the server information activity layout
 */
public final class ServerInfoActivityBinding implements ViewBinding {



  public static ServerInfoActivityBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }
  public static ServerInfoActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false for attaching so the root comes back on its own; attaching is
    // then done by hand, which needs a non-null parent whenever attachToParent is true.
    View root = layoutInflater.inflate(R.layout.server_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static ServerInfoActivityBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ServerInfoActivityBinding((FrameLayout) rootView, container);
  }
  private final FrameLayout rootView;
  public final FrameLayout container;

  private ServerInfoActivityBinding(FrameLayout rootView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
