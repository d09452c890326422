package com.pelleza;

/**
 * The component of one rib; it sets the interactor's dependencies.
 */
public interface PresenterComponent<R, C extends PresenterComponent<R, C, I>, I> {
    /**
     * Fills the interactor's fields, such as PresenterHost's presenter, before dispatchAttach
     * makes it active.
     */
    void inject(I interactor);
}
