/*
 * Common fields of a server reply; isSucc compares succ with ConfigServerInterface.RESULT_SUCCES,
 * so a null or different value counts as failure.
 */
package com.vallerix.school.base;

import com.vallerix.school.config.ConfigServerInterface;

import java.io.Serializable;

/**
 * 接口返回的公共部分：succ为成功标识，promptinfo为提示信息；resultinfo由各子类声明
 */
public class BaseResponse implements Serializable {
    private String succ;
    private String promptinfo;

    public boolean isSucc() {
        return ConfigServerInterface.RESULT_SUCCES.equals(succ);
    }

    public String getPromptinfo() {
        return promptinfo;
    }
}
