/*
 * Carries one boolean that is fixed at construction and exposed only through isChecked(), so an
 * instance cannot change after it is created.
 */
package com.vallerix.school.module.home.model;

public class UpdateCheckGroupEvent {

    private boolean checked = false;

    public UpdateCheckGroupEvent(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
