package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for com.hjq.widget's list view (not served by any registry here): a plain RecyclerView. */
public class WrapRecyclerView extends RecyclerView {

    /**
     * Has no header or footer support, unlike com.hjq.widget's WrapRecyclerView.
     */
    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
