package com.tapjoy;

/** Stand-in for a Tapjoy placement: its content loads at once, and shows, then is dismissed. */
public class TJPlacement {
    private final TJPlacementListener listener;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    public void requestContent() {
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    public void showContent() {
        listener.onContentShow(this);
        listener.onContentDismiss(this);
    }
}
