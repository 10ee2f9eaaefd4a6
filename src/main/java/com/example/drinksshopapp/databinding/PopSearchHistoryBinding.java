/*
 * Binds the views of the pop_search_history layout so callers reach the history list, top bar,
 * TouchView and delete icon as typed fields. Both inflate overloads end in bind, which checks each
 * required child by ID and then either builds the binding or throws. The root view is cast to
 * RelativeLayout and also serves as layoutHistory, so the layout's root must be that type.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.widget.TouchView;

public final class PopSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final TouchView touchView;

  @NonNull
  public final ImageView tvDelete;

  private PopSearchHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutHistory, @NonNull LinearLayout layoutTop,
      @NonNull RecyclerView recyclerViewHistory, @NonNull TouchView touchView,
      @NonNull ImageView tvDelete) {
    this.rootView = rootView;
    this.layoutHistory = layoutHistory;
    this.layoutTop = layoutTop;
    this.recyclerViewHistory = recyclerViewHistory;
    this.touchView = touchView;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view by hand, because attaching inside
    // inflate would return the parent rather than the new root that bind needs.
    View root = inflater.inflate(R.layout.pop_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so breaking out of this block leaves id naming
    // the first missing view, which the code after the block turns into the exception message.
    missingId: {
      // layoutHistory is the root itself, not found by ID, so it has no missing case.
      RelativeLayout layoutHistory = (RelativeLayout) rootView;

      id = R.id.layoutTop;
      LinearLayout layoutTop = rootView.findViewById(R.id.layoutTop);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recyclerViewHistory;
      RecyclerView recyclerViewHistory = rootView.findViewById(R.id.recyclerViewHistory);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.touchView;
      TouchView touchView = rootView.findViewById(R.id.touchView);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      ImageView tvDelete = rootView.findViewById(R.id.tvDelete);
      if (tvDelete == null) {
        break missingId;
      }

      return new PopSearchHistoryBinding((RelativeLayout) rootView, layoutHistory, layoutTop,
          recyclerViewHistory, touchView, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
