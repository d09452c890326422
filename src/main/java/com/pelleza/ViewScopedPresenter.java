/*
 * Presenter base that also keeps the one Android View it was built with and hands it back
 * unchanged through getView.
 */
package com.pelleza;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewScopedPresenter<R extends ViewScopedPresenter<R, C, I, V>, C extends PresenterComponent<R, C, I>, I extends PresenterInteractor<R, C, I>, V extends View> extends BasePresenter<R, C, I> implements RibViewRouter {
    private final V view;

    public ViewScopedPresenter(final C component, final I interactor, final V view) {
        // The superclass receives component and interactor before they are null-checked here, so
        // its constructor sees them first.
        super(component, interactor);
        Intrinsics.checkParameterIsNotNull(component, "component");
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    public final V getView() {
        return this.view;
    }
}
