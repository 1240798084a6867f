/*
 * Carries a list of SectionResult entries. The constructor is the only place the field is set, and
 * the same list reference is returned to readers.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.module.more.model.SectionResult;

import java.util.List;

public class SelectedGroupEvent {

    private List<SectionResult.ResultinfoBean> resultinfoBean;

    public SelectedGroupEvent(List<SectionResult.ResultinfoBean> resultinfoBean) {
        this.resultinfoBean = resultinfoBean;
    }

    public List<SectionResult.ResultinfoBean> getResultinfoBean() {
        return resultinfoBean;
    }
}
