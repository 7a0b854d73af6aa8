package com.quavifen.dianshangsjianghu.base;

/**
 * The envelope of every backend answer: status_code "200" is success ("100" a success that asks
 * for a follow-up step), "401" means the token is missing or no longer valid, any other code is an
 * error whose text is message.
 */
public class BaseResponse<T> {
    private String status_code;
    private String message;
    private T data;

    public String getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
