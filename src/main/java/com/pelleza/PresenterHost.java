package com.pelleza;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.CompletableSource;
import io.reactivex.subjects.CompletableSubject;

/**
 * An interactor with a presenter; its subscriptions made through AutoDispose end when it resigns.
 */
public abstract class PresenterHost<R extends BasePresenter<R, C, I>, C extends PresenterComponent<R, C, I>, I extends PresenterInteractor<R, C, I>, P> extends PresenterInteractor<R, C, I> implements ScopeProvider {
    /**
     * Completes once. A completed subject stays completed, so anything subscribed after resign
     * ends at once.
     */
    private final CompletableSubject resigned = CompletableSubject.create();

    /**
     * Set by the rib's component before the interactor becomes active.
     */
    public P presenter;

    public final P getPresenter() {
        return this.presenter;
    }

    @Override
    public void willResignActive() {
        super.willResignActive();
        // Completes after super has run. It is never reset, so subscriptions made after a later
        // attach end at once.
        this.resigned.onComplete();
    }

    @Override
    public final CompletableSource requestScope() {
        return this.resigned;
    }
}
