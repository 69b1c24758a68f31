/*
 * Two per-item callbacks, both defaulting to doing nothing.
 */
package com.melmeria.base

interface OnItemClickListener<T> {
    fun onFirstOptionClicked(item: T) {}
    fun onSecondOptionClicked(item: T) {}
}
