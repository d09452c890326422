/*
 * Base router that, on attach, first lets the component inject the interactor and then passes the
 * interactor a typed reference to itself; detach goes straight to the interactor. Subclasses
 * supply that typed reference through self().
 */
package com.pelleza;

import kotlin.jvm.internal.Intrinsics;

/**
 * The router of one rib: attaching it makes its interactor active, detaching makes it resign.
 */
public abstract class BasePresenter<R extends BasePresenter<R, C, I>, C extends PresenterComponent<R, C, I>, I extends PresenterInteractor<R, C, I>> implements RibRouter<R, C, I> {
    private final C component;
    private final I interactor;

    public BasePresenter(C component, I interactor) {
        Intrinsics.checkParameterIsNotNull(component, "component");
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        this.component = component;
        this.interactor = interactor;
    }

    public final C getComponent() {
        return this.component;
    }

    /**
     * Returns this router as its concrete type R, so dispatchAttach can hand the interactor the
     * subclass without a cast.
     */
    protected abstract R self();

    @Override
    public void dispatchAttach() {
        // Injection runs before the interactor's attach, so its dependencies are set when it
        // starts.
        this.component.inject(this.interactor);
        this.interactor.dispatchAttach(self());
    }

    @Override
    public void dispatchDetach() {
        this.interactor.dispatchDetach();
    }

    @Override
    public boolean handleBackPress() {
        // By default this router does not handle back presses.
        return false;
    }
}
