/*
 * Runnable that RedCountdownTask posts to the UI thread, carrying one formatted countdown string
 * into MyOpenRed.showDigits.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

class CountdownTextUpdater implements Runnable{
  final RedCountdownTask task;
  private final String text;

  CountdownTextUpdater(RedCountdownTask task,String text) {
    this.task = task;
    this.text = text;
  }

  @Override
  public void run() {
    task.activity.showDigits(text);
  }

}
