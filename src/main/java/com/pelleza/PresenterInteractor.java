package com.pelleza;

/**
 * The business logic of one rib, active between its router's attach and detach.
 */
public abstract class PresenterInteractor<R extends BasePresenter<R, C, I>, C extends PresenterComponent<R, C, I>, I extends PresenterInteractor<R, C, I>> {
    private R router;

    public final R getRouter() {
        return this.router;
    }

    final void dispatchAttach(R router) {
        // Set before didBecomeActive, so getRouter already works there. Detach does not clear it.
        this.router = router;
        didBecomeActive();
    }

    final void dispatchDetach() {
        willResignActive();
    }

    public void didBecomeActive() {
    }

    public void willResignActive() {
    }
}
