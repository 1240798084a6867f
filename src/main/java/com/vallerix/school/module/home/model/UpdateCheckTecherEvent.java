/*
 * Carries a single boolean set once by the constructor and read through isChecked(); there is no
 * setter, so the value never changes.
 */
package com.vallerix.school.module.home.model;

public class UpdateCheckTecherEvent {


    private boolean checked = false;

    public UpdateCheckTecherEvent(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
