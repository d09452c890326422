package com.pelleza;

/**
 * What the activity asks of its root router.
 */
public interface RibRouter<R extends RibRouter<R, C, I>, C, I> {
    void dispatchAttach();

    void dispatchDetach();

    /**
     * Returns true when the press was handled.
     */
    boolean handleBackPress();
}
