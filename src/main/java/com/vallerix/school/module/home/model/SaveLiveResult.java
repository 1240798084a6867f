/*
 * Wraps an int resultinfo; being a primitive it reads 0 when never set, so 0 cannot be told apart
 * from a missing value.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

public class SaveLiveResult extends BaseResponse {

    private int resultinfo;

    public int getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(int resultinfo) {
        this.resultinfo = resultinfo;
    }
}
