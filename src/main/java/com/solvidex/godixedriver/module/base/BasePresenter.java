/*
 * Keeps the view and an ApiMethod that reports back to this presenter, then calls
 * resolveSetRequire from the constructor, before the subclass's own field initializers have run.
 */
package com.solvidex.godixedriver.module.base;

import com.solvidex.godixedriver.data.networks.api.ApiListener;
import com.solvidex.godixedriver.data.networks.api.ApiMethod;

public abstract class BasePresenter<V extends IBaseView> implements ApiListener {
    private V view;
    protected ApiMethod mApiMethod;

    public BasePresenter(V view) {
        this.view = view;
        mApiMethod = new ApiMethod();
        mApiMethod.setApiListener(this);
        resolveSetRequire();
    }

    public V getView() {
        return view;
    }

    protected abstract void resolveSetRequire();
}
