/*
 * Callback receiving either a typed request result or a WSError.
 */
package com.eldebex.custom.data;

import com.eldebex.custom.models.WSError;

public interface ResponseHandler<T> {

    void onSuccess(T response);

    void onError(WSError error);

}
