/*
 * Forwards each click to a shared Listener together with the source id fixed at construction, so
 * one listener can serve several views and tell them apart by that id.
 */
package com.torvenor.kyc_offline.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;

    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
    // Listener Interface
    public static interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View view);
    }
}
