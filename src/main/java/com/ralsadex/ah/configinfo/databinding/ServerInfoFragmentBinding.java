/*
 * Inflates the server_info_fragment_ layout and exposes its root FrameLayout, as both configInfo
 * and getRoot, along with the TextView whose id is message.
 */
package com.ralsadex.ah.configinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ralsadex.ah.configinfo.R;

/**
 * View Binding for the server information fragment layout
 */
public final class ServerInfoFragmentBinding implements ViewBinding {



  public static ServerInfoFragmentBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }
  public static ServerInfoFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup parent,
      boolean attachToParent) {
    View root = layoutInflater.inflate(R.layout.server_info_fragment_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }public static ServerInfoFragmentBinding bind(View rootView) {
    int id;
    // The labeled block lets a missing view jump to the throw below while keeping the id that was
    // looked up; R.id.message is the only view checked, so finding it returns the binding at once.
    missingId:{
      // No null check comes before this cast, so a null root fails on the findViewById call below
      // with NullPointerException.
      FrameLayout configInfo = (FrameLayout) rootView;

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }
      return new ServerInfoFragmentBinding((FrameLayout) rootView, configInfo, message);};
    // Reached only when message is absent; the text names the resource in its package:type/entry
    // form.
    throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));

  }
  private final FrameLayout rootView;
  public final FrameLayout configInfo;

  public final TextView message;

  private ServerInfoFragmentBinding(FrameLayout rootView, FrameLayout configInfo,
      TextView message) {
    this.rootView = rootView;
    this.configInfo = configInfo;
    this.message = message;
  }
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
