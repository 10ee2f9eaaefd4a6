/*
 * A counter widget with minus and plus buttons around a number, kept between min and max, that
 * reports each change to an optional listener. initView inflates the layout and wires both click
 * handlers. The handlers and setters share numb, which the text view mirrors. Clicks do nothing
 * while clickAble is false. A minus click at or below min calls remove instead of lowering the
 * count.
 */
package com.example.drinksshopapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.drinksshopapp.R;

public class AddView extends RelativeLayout {
    /**
     * Starts at 1 and is shown as soon as initView runs.
     */
    private int numb = 1;
    private int max = Integer.MAX_VALUE;
    private int min = 0;
    private boolean clickAble = true;
    private AddViewListener listener;
    private TextView tvNumb;
    private ImageView ivJia, ivJian;

    public AddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AddView(Context context) {
        this(context, null);
    }

    public AddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setListener(AddViewListener listener) {
        this.listener = listener;
    }

    /**
     * Disabling also resets the count to 0 and shows it. Enabling keeps the current count. This
     * needs tvNumb, which the constructor sets through initView.
     */
    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
        if (!clickAble) {
            numb = 0;
        }
        tvNumb.setText(String.valueOf(numb));
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.widget_addview, this);

        ivJia = rootView.findViewById(R.id.ivJia);
        ivJian = rootView.findViewById(R.id.ivJian);
        tvNumb = rootView.findViewById(R.id.tvNumb);
        tvNumb.setText(String.valueOf(numb));

        // Example with min 0: from 1, a click shows 0 and calls sub(0). The next click calls
        // remove and leaves the count at 0.
        ivJian.setOnClickListener(v -> {
            if (!clickAble) return;
            if (numb <= min) {
                numb = min;
                if (listener != null) {
                    listener.remove();
                }
            } else {
                numb--;
                tvNumb.setText(String.valueOf(numb));
                if (listener != null) {
                    listener.sub(numb);
                }
            }
        });

        // Increments first, then clamps. With max 3 and count 3, numb becomes 4 then back to 3,
        // and add(3) still fires.
        ivJia.setOnClickListener(v -> {
            if (!clickAble) return;
            numb++;
            if (numb >= max) {
                numb = max;
            }
            tvNumb.setText(String.valueOf(numb));
            if (listener != null) {
                listener.add(numb);
            }
        });
    }

    /**
     * The value is shown as given, not clamped to min or max, and no listener callback fires.
     */
    public void setNumb(int numb) {
        this.numb = numb;
        tvNumb.setText(String.valueOf(numb));
    }

    public int getNumb() {
        return this.numb;
    }

    public interface AddViewListener {
        void add(int numb);

        void sub(int numb);

        void remove();
    }
}
