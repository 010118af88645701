/*
 * Shows a list of item1 entries as cards, each with a title and a Glide-loaded image.
 * onCreateViewHolder inflates the card and keeps the parent's context, which onBindViewHolder then
 * uses to load images and to open the load activity on a tap.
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

class main_list_adapter1 (items: ArrayList<item1>) : RecyclerView.Adapter<main_list_adapter1.itemViewHolder>()  {
    /**
     * Assigned in onCreateViewHolder, and RecyclerView creates a holder before it binds one, so
     * binding can read it.
     */
    lateinit var context: Context
    /**
     * Read with !! in binding and counting, so setting it to null makes both throw.
     */
    var mitems: ArrayList<item1>? = items
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        itemViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.main_list_card,parent,false).apply {
                this@main_list_adapter1.context = parent.context
            })

    override fun onBindViewHolder(holder: itemViewHolder, position: Int) {
        val currentItem = mitems!![position]
        holder.itemView.findViewById<TextView>(R.id.title).text = currentItem.title

            Glide.with(context)
                .load(currentItem.image_resource)
                .centerCrop()
                .placeholder(R.drawable.loading_placeholder)
                .into(holder.itemView.findViewById<ImageView>(R.id.image))

        // Highlight the card while it is pressed
        holder.itemView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action){
                    MotionEvent.ACTION_DOWN -> holder.itemView.findViewById<LinearLayout>(R.id.linear).setBackgroundColor(Color.parseColor("#ffffff"))
                    MotionEvent.ACTION_UP -> holder.itemView.findViewById<LinearLayout>(R.id.linear).setBackgroundColor(Color.parseColor("#121212"))
                    MotionEvent.ACTION_CANCEL -> holder.itemView.findViewById<LinearLayout>(R.id.linear).setBackgroundColor(Color.parseColor("#121212"))
                }
                // Handing the event to the view's own handler keeps normal click detection, so the
                // click listener still fires after ACTION_UP; with no view the event counts as
                // consumed.
                return v?.onTouchEvent(event) ?: true
            }
        })

        holder.itemView.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    // The extra named position holds the item's title, not its index.
                    context.startActivity(Intent(context,load::class.java).apply {
                        putExtra("position",currentItem.title)
                    })
                }
            })

    }
    /**
     * With three items this returns 3, and positions 0 to 2 get bound.
     */
    override fun getItemCount(): Int = mitems!!.size
    class itemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
