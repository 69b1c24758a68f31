/*
 * Pairs an integer image reference with the description text for one onboarding page.
 */
package com.melmeria.model.Response

data class OnboardingItem(
    val image: Int,
    val description: String
)
