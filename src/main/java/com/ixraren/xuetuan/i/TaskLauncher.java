/*
 * Runs a CommandRunnable on a new thread, returning nothing to callers.
 */
package com.ixraren.xuetuan.i;

/**
 * 在新线程中执行, 没有返回结果数据
 */
public class TaskLauncher {

    public static void launch(String exe, String... args) {
        new Thread(new CommandRunnable(args, exe)).start();
    }
}
