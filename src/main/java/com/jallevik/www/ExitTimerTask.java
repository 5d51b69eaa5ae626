/*
 * When run, clears MainActivity's exit-pending flag, which closes the double-back exit window that
 * confirmExit opened.
 */
package com.jallevik.www;

import java.util.TimerTask;

class ExitTimerTask extends TimerTask {

    final MainActivity activity;

    ExitTimerTask(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
