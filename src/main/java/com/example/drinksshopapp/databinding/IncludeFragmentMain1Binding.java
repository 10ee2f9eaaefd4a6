/*
 * Exposes the include_fragment_main_1 layout as nine typed views under a ConstraintLayout root: a
 * Banner, a CardView, three LinearLayouts, two RecyclerViews, a TextView and a VerticalTextview.
 * inflate loads the layout and passes the result to bind, and bind can also be called directly on
 * an already inflated view. bind resolves each id in sequence and hands all nine views to the
 * private constructor, so a returned binding never has a null field. Any missing view aborts with
 * a NullPointerException naming it.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.youth.banner.Banner;

public final class IncludeFragmentMain1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layoutVertical;

  @NonNull
  public final RecyclerView recyclerViewBottom;

  @NonNull
  public final RecyclerView recyclerViewTop;

  @NonNull
  public final TextView tvMoreNes;

  @NonNull
  public final VerticalTextview tvVertical;

  private IncludeFragmentMain1Binding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull CardView cardView, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull LinearLayout layoutVertical, @NonNull RecyclerView recyclerViewBottom,
      @NonNull RecyclerView recyclerViewTop, @NonNull TextView tvMoreNes,
      @NonNull VerticalTextview tvVertical) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardView = cardView;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutVertical = layoutVertical;
    this.recyclerViewBottom = recyclerViewBottom;
    this.recyclerViewTop = recyclerViewTop;
    this.tvMoreNes = tvMoreNes;
    this.tvVertical = tvVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentMain1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no layout params from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root, which the ConstraintLayout
    // cast in bind needs. Adding to parent afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_fragment_main_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentMain1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups start at banner and follow field order. If layout3 and tvVertical are both
      // missing, the block is left at layout3 with id set to R.id.layout3, and tvVertical is never
      // checked.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layoutVertical;
      LinearLayout layoutVertical = rootView.findViewById(id);
      if (layoutVertical == null) {
        break missingId;
      }

      id = R.id.recyclerViewBottom;
      RecyclerView recyclerViewBottom = rootView.findViewById(id);
      if (recyclerViewBottom == null) {
        break missingId;
      }

      id = R.id.recyclerViewTop;
      RecyclerView recyclerViewTop = rootView.findViewById(id);
      if (recyclerViewTop == null) {
        break missingId;
      }

      id = R.id.tvMoreNes;
      TextView tvMoreNes = rootView.findViewById(id);
      if (tvMoreNes == null) {
        break missingId;
      }

      id = R.id.tvVertical;
      VerticalTextview tvVertical = rootView.findViewById(id);
      if (tvVertical == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. The nine children only need to lie somewhere
      // in its subtree, since findViewById searches all descendants.
      return new IncludeFragmentMain1Binding((ConstraintLayout) rootView, banner, cardView, layout2,
          layout3, layoutVertical, recyclerViewBottom, recyclerViewTop, tvMoreNes, tvVertical);
    }
    // The message uses the full resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
