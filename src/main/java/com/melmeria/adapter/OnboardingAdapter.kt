/*
 * Feeds a fixed list of onboarding items into a RecyclerView. Each new holder inflates one
 * onboarding page and looks up its image and text views. bind then fills those views from the item
 * at each position, and the holder is reused as the user pages through the list.
 */
package com.melmeria.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmeria.R
import com.melmeria.model.Response.OnboardingItem

class OnboardingAdapter(private val onboardingItems: List<OnboardingItem>) :
    RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.onboarding_page_item, parent, false)
        return OnboardingViewHolder(view)
    }

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        // position ranges from 0 to size minus 1, as set by getItemCount.
        val onboardingItem = onboardingItems[position]
        holder.bind(onboardingItem)
    }

    override fun getItemCount(): Int = onboardingItems.size

    /**
     * The two views are found once, when the holder is created. Reusing the holder for another
     * position only calls bind, with no further view lookups.
     */
    inner class OnboardingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageOnboarding: ImageView = itemView.findViewById(R.id.image_onboarding)
        private val textOnboardingDescription: TextView = itemView.findViewById(R.id.text_onboarding_description)

        fun bind(onboardingItem: OnboardingItem) {
            imageOnboarding.setImageResource(onboardingItem.image)
            textOnboardingDescription.text = onboardingItem.description
        }
    }
}
