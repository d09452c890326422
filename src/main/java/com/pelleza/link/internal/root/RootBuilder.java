package com.pelleza.link.internal.root;

import android.view.ViewGroup;

import com.pelleza.EventCallback;
import com.pelleza.LinkDataStore;
import com.pelleza.linkwebview.LinkWebviewBuilder;
import com.pelleza.linkwebview.LinkWebviewRouter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the root of LinkActivity. Its only content is the webview rib, so the root router is that
 * rib's router.
 */
public final class RootBuilder {
    private final ParentComponent parentComponent;

    public RootBuilder(ParentComponent parentComponent) {
        Intrinsics.checkParameterIsNotNull(parentComponent, "parentComponent");
        this.parentComponent = parentComponent;
    }

    /**
     * The router returned is the webview rib's own, so the root adds no view or interactor of its
     * own.
     */
    public final LinkWebviewRouter build(ViewGroup parentViewGroup) {
        // This component is passed on as the webview rib's parent, which it can be because its
        // interface extends that rib's one.
        return new LinkWebviewBuilder(this.parentComponent).build(parentViewGroup);
    }

    /**
     * What the root takes from the activity's component: what its webview rib needs, plus where the
     * configuration goes in and where the link config comes from.
     */
    public interface ParentComponent extends LinkWebviewBuilder.ParentComponent {
        EventCallback eventCallback();

        LinkDataStore linkDataStore();
    }
}
