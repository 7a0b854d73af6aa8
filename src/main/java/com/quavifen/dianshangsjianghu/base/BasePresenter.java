package com.quavifen.dianshangsjianghu.base;

import com.quavifen.dianshangsjianghu.http.ApiRetrofit;
import com.quavifen.dianshangsjianghu.http.ApiServer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every contract's Presenter: holds the view, the API, and the requests in flight, which
 * are disposed of when the view goes away.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected ApiServer apiServer = ApiRetrofit.getInstance().getApiService();

    private V view;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void setView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /**
     * Sends the request on an I/O thread and hands its answer to the observer on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void addDisposable(Observable observable, BaseObserver observer) {
        compositeDisposable.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void detachView() {
        compositeDisposable.clear();
        view = null;
    }
}
