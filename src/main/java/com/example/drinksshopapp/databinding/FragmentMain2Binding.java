/*
 * Gives typed access to the fragment_main_2 layout: a LinearLayout root holding two RecyclerViews,
 * a SmartRefreshLayout, a RelativeLayout and a plain View. Callers either inflate through one of
 * the inflate overloads or wrap an existing view with bind; both routes end in bind. bind resolves
 * all five ids in turn. It either returns a fully populated binding or throws naming the first id
 * not found.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMain2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewRight;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relSearch;

  @NonNull
  public final View viewTop;

  private FragmentMain2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewLeft, @NonNull RecyclerView recyclerViewRight,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relSearch,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewRight = recyclerViewRight;
    this.refreshLayout = refreshLayout;
    this.relSearch = relSearch;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no parent layout params, and the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so bind receives the layout's own root. Attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMain2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The order of lookups fixes which id is reported. If recyclerViewRight and viewTop are both
      // absent, the block is left with id set to R.id.recyclerViewRight.
      id = R.id.recyclerViewLeft;
      RecyclerView recyclerViewLeft = rootView.findViewById(id);
      if (recyclerViewLeft == null) {
        break missingId;
      }

      id = R.id.recyclerViewRight;
      RecyclerView recyclerViewRight = rootView.findViewById(id);
      if (recyclerViewRight == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relSearch;
      RelativeLayout relSearch = rootView.findViewById(id);
      if (relSearch == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast additionally requires the
      // root to be a LinearLayout.
      return new FragmentMain2Binding((LinearLayout) rootView, recyclerViewLeft, recyclerViewRight,
          refreshLayout, relSearch, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
