/*
 * Each timer run posts empty message 9 to MyIssuesActivity's handler, so the work moves off the
 * timer thread.
 */
package com.ixraren.jixue.activity;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask
{

  final MyIssuesActivity owner;

  RefreshTimerTask(MyIssuesActivity activity)
  {
    owner = activity;
  }

  @Override
  public void run()
  {
    owner.messageHandler.sendEmptyMessage(9);
  }
}
