/*
 * Wraps the map's own view in a FrameLayout that sees each touch before the map does. It calls the
 * registered listener at the start of each gesture and then passes the event on, so panning and
 * zooming still work.
 */
package com.solvidex.godixedriver.utils.component;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment that reports touches on the map to its listener.
 */
public class MySupportMapFragment extends SupportMapFragment {
    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment's root view becomes this wrapper, with the map view inside it filling it,
        // so every touch on the map passes through dispatchTouchEvent below.
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    /**
     * Can be set at any time. A null listener means touches are only passed on to the map.
     */
    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public interface OnTouchListener {
        void onTouch();
    }

    private class TouchableWrapper extends FrameLayout {

        TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Only ACTION_DOWN triggers the callback, so a drag gives one call, not one per move
            // event.
            if (event.getAction() == MotionEvent.ACTION_DOWN && mListener != null) {
                mListener.onTouch();
            }
            // The event always goes on to the map, and the map's answer is returned unchanged.
            return super.dispatchTouchEvent(event);
        }
    }
}
