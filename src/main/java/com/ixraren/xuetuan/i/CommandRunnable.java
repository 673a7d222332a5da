package com.ixraren.xuetuan.i;

import java.io.IOException;

/**
 * Runs exe with args as a separate process and waits for it; the result is dropped.
 */
class CommandRunnable implements Runnable {

    private final String[] args;
    private final String exe;

    CommandRunnable(String[] args, String exe) {
        this.args = args;
        this.exe = exe;
    }

    @Override
    public void run() {
        String[] command = new String[args.length + 1];
        command[0] = exe;
        System.arraycopy(args, 0, command, 1, args.length);
        try {
            Process process = Runtime.getRuntime().exec(command);
            process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
