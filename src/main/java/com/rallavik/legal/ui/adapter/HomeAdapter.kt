/*
 * Keeps its own list of product beans and redraws every row after each clear or replace. Each row
 * is the home_item layout, whose root must be a TextView, bound to the bean's title.
 */
package com.rallavik.legal.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.base.BaseAdapter
import com.rallavik.legal.R
import com.rallavik.legal.http.api.ProductApi

/** The product list: an item shows the product's title. */
class HomeAdapter(context: Context) : BaseAdapter<HomeAdapter.ViewHolder>(context) {

    private val data = mutableListOf<ProductApi.Bean>()

    var isLastPage = false

    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    fun setData(list: List<ProductApi.Bean>?) {
        data.clear()
        // A null list counts as empty, so setData(null) works like clearData.
        data.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until the item count.
     */
    fun getItem(position: Int): ProductApi.Bean = data[position]

    fun getCount(): Int = data.size

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.home_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = data[position].title
    }

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
