/*
 * Carries a list of XnrResult entries, set once in the constructor with no setter; readers get
 * back the same list reference.
 */
package com.vallerix.school.module.home.model;

import java.util.List;

public class SelectedPersonEvent {

    private List<XnrResult.ResultinfoBean> resultinfoBean;

    public SelectedPersonEvent(List<XnrResult.ResultinfoBean> resultinfoBean) {
        this.resultinfoBean = resultinfoBean;
    }

    public List<XnrResult.ResultinfoBean> getResultinfoBean() {
        return resultinfoBean;
    }
}
