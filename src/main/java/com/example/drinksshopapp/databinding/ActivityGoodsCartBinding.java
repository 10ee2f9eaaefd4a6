/*
 * Gives the activity_goods_cart layout typed access to its delete button, list, refresh container,
 * included toolbar and check-all text, so callers do not look them up by ID each time. Both
 * inflate methods build the view tree and then hand its root to bind. bind finds each required
 * child, wraps the toolbar in its own binding, and creates the holder, whose fields never change
 * after that. If any child is missing, bind throws before any holder exists.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityGoodsCartBinding implements ViewBinding {
  /**
   * Outer RelativeLayout of the layout. getRoot returns it with that concrete type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A nested binding for the included toolbar layout rather than a bare view, so the toolbar's
   * children are reached through this object.
   */
  @NonNull
  public final IncludeToolbarBinding toolBar;

  @NonNull
  public final TextView tvCheckAll;

  private ActivityGoodsCartBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelete,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull IncludeToolbarBinding toolBar, @NonNull TextView tvCheckAll) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
    this.tvCheckAll = tvCheckAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here on purpose: attaching inside inflate would return the parent rather
    // than this layout's root, and bind needs the root. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_goods_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsCartBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on leaving this labeled block it names the view that was
    // not found. For example, if btnDelete is found but recyclerView is not, the exception names
    // recyclerView and the later lookups are skipped.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar view found above is wrapped by IncludeToolbarBinding.bind before the last
      // lookup runs.
      IncludeToolbarBinding binding_toolBar = IncludeToolbarBinding.bind(toolBar);

      id = R.id.tvCheckAll;
      TextView tvCheckAll = rootView.findViewById(id);
      if (tvCheckAll == null) {
        break missingId;
      }

      // The cast requires the passed view to be the layout's RelativeLayout root; any other view
      // type throws ClassCastException.
      return new ActivityGoodsCartBinding((RelativeLayout) rootView, btnDelete, recyclerView,
          refreshLayout, binding_toolBar, tvCheckAll);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
