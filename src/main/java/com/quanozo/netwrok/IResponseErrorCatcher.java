package com.quanozo.netwrok;

import com.quanozo.netwrok.bean.ResponseDataWrapper;

/**
 * Contract with one method that inspects a ResponseDataWrapper and returns a boolean.
 */
public interface IResponseErrorCatcher {
    boolean catchReponse(ResponseDataWrapper obj);
}
