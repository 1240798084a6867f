/*
 * Carries one boolean, fixed at construction and read back through isExit.
 */
package com.vallerix.school.module.self.model;

public class ExitLoginEvent {
    private boolean isExit = false;

    public ExitLoginEvent(boolean isExit) {
        this.isExit = isExit;
    }

    public boolean isExit() {
        return isExit;
    }

}
