/*
 * Binds item objects to main_list_card views, loading each image with Glide. Each card gets press
 * highlighting, and a click opens the load activity with the card's title.
 */
package com.example.rerngchin11

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class main_list_adapter(mitems: ArrayList<item>): RecyclerView.Adapter<main_list_adapter.itemViewHolder>() {
    var mitems :ArrayList<item>? = mitems
    class itemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Captured from the parent in onCreateViewHolder; the RecyclerView creates a holder before
     * binding it, so the value is set by the time Glide and the click handler use it.
     */
    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): itemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.main_list_card,parent,false)
        context = parent.context
        return itemViewHolder(view)
    }
    override fun onBindViewHolder(holder: itemViewHolder, position: Int) {
        var currentItem = mitems!!.get(position)
        holder.itemView.findViewById<TextView>(R.id.title)!!.setText(currentItem.title)
        // Glide center-crops the image into the card's ImageView and shows loading_placeholder
        // until the load finishes.
        Glide.with(context)
            .load(currentItem.image_resource)!!
            .centerCrop()
            .placeholder(R.drawable.loading_placeholder)
            .into(holder.itemView.findViewById<ImageView>(R.id.image)!!)
        // Turns the card's linear layout white while pressed and back to #121212 when the press
        // ends or is cancelled.
        holder.itemView.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when(event?.action){
                    MotionEvent.ACTION_DOWN -> holder.itemView.findViewById<LinearLayout>(R.id.linear)!!.setBackgroundColor(Color.parseColor("#ffffff"))
                    MotionEvent.ACTION_CANCEL -> holder.itemView.findViewById<LinearLayout>(R.id.linear)!!.setBackgroundColor(Color.parseColor("#121212"))
                    MotionEvent.ACTION_UP -> holder.itemView.findViewById<LinearLayout>(R.id.linear)!!.setBackgroundColor(Color.parseColor("#121212"))
                }
                // Passing the event on to the view's own onTouchEvent keeps its normal click
                // handling, so onClick still fires; if v is null, the event counts as handled.
                return v?.onTouchEvent(event) ?: true
            }
        })
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view:View?) {
                // The title travels under the key "position", and the load activity receives it.
                var intent = Intent(context,load::class.java)
                intent.putExtra("position",currentItem.title)
                context.startActivity(intent) }
        })
    }
    override fun getItemCount(): Int {
        // The count is the list size, so an empty list shows no cards.
        return mitems!!.size
    }

}
