/*
 * Posted with a delay by ToastHelper; cancels whichever toast ToastHelper holds when it runs.
 */
package com.ixraren.jixue.util;

class ToastCancelTask implements Runnable {
    @Override
    public void run() {
        if (null != ToastHelper.toast) {
            ToastHelper.toast.cancel();
        }
    }
}
