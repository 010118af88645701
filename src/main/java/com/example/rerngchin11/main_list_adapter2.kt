/*
 * Shows a list of item2 entries as cards, each with a title and a Glide-loaded image. The context
 * captured when a card is inflated is reused for image loading and for opening the load activity
 * on a tap.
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

class main_list_adapter2 (items: ArrayList<item2>) : RecyclerView.Adapter<main_list_adapter2.itemViewHolder>()  {
    /**
     * Assigned when the first holder is created; RecyclerView creates a holder before binding it,
     * so binding can read it.
     */
    lateinit var context: Context
    /**
     * Both binding and counting read it with !!, so a null value throws there.
     */
    var mitems: ArrayList<item2>? = items
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        itemViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.main_list_card,parent,false).apply {
                this@main_list_adapter2.context = parent.context
            })

    override fun onBindViewHolder(holder: itemViewHolder, position: Int) {
        val currentItem = mitems!![position]
        holder.itemView.findViewById<TextView>(R.id.title).text = currentItem.title

        // The placeholder shows until the image loads, and centerCrop fills the image view.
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
                // Delegating to the view's own onTouchEvent keeps click handling working; if v is
                // null the event is reported as consumed.
                return v?.onTouchEvent(event) ?: true
            }
        })

        holder.itemView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // currentItem is captured at bind time, so a recycled card opens the item it was
                // last bound to, passing that item's title under the key position.
                context.startActivity(Intent(context,load::class.java).apply {
                    putExtra("position",currentItem.title)
                })
            }
        })

    }
    override fun getItemCount(): Int = mitems!!.size
    class itemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
