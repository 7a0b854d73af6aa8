package com.quavifen.dianshangsjianghu.constants;

/**
 * An event posted on the RxBus to the screens that subscribe to it: what says what happened, data
 * carries its details (a Bundle, or null).
 */
public class RefreshEvent<T> {
    public int what;
    private T data;

    public RefreshEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
