package com.pelleza;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Retained fragment that outlives activity recreation and builds its component for each activity
 * it attaches to.
 */
public abstract class BaseRibFragment<D extends BaseRibFragment<D, C>, C extends RibComponent<C, D>> extends Fragment {
    private C component;

    public BaseRibFragment() {
        // The retained instance survives recreation, while the component is rebuilt in onAttach
        // for each new activity.
        setRetainInstance(true);
    }

    protected abstract C createComponent(BaseRibActivity<?, ?> ribActivity);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment must be attached to a BaseRibActivity; any other host throws
        // ClassCastException here.
        this.component = createComponent((BaseRibActivity<?, ?>) context);
    }

    /**
     * This is null until the first onAttach.
     */
    public final C getComponent() {
        return this.component;
    }
}
