/*
 * Background loop that once a second turns the time left until endTime into an eight-digit
 * DDHHMMSS string. It posts that string to MyOpenRed through CountdownTextUpdater on the UI
 * thread. It stops after posting all zeros once endTime has passed, or when the thread is
 * interrupted.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.tools.UiThreadHelper;

import java.util.Date;

class RedCountdownTask implements Runnable {
  final MyOpenRed activity;
  /**
   * Absolute end time in epoch milliseconds, compared against Date.getTime().
   */
  private final long endTime;

  RedCountdownTask(MyOpenRed activity, long parseLong) {
    this.activity = activity;
    this.endTime = parseLong;
  }

  @Override
  public void run() {
    // The loop stops once the end time has passed or the thread is interrupted.
    boolean running = true;
    while(running){
      String joinDigits="";
      long startTime = new Date().getTime();//当前时间
      if(startTime>endTime){
        joinDigits="00000000";
        running=false;
      }else{
        // Example: 90,061,000 ms left is 1 day, 1 hour, 1 minute and 1 second, giving "01010101".
        // A day count of 100 or more gives three digits and a nine-character string.
        long subtrahend = endTime-startTime;
        int DD =(int)(subtrahend / (1000 * 60 * 60 * 24));
        String date = DD+"";
        if(date.length()<2){
          date = "0"+date;
        }
        int HH =(int)((subtrahend / (1000 * 60 * 60)) % 24);
        String hour = HH+"";
        if(hour.length()<2){
          hour = "0"+hour;
        }
        long MI = subtrahend / (1000 * 60) % 60;
        String minute = MI+"";
        if(minute.length()<2){
          minute = "0"+minute;
        }
        long SS = subtrahend / 1000 % 60;
        String second = SS+"";
        if(second.length()<2){
          second = "0"+second;
        }
        joinDigits = date+hour+minute+second;
      }
      final String finalJoinDigits = joinDigits;
      UiThreadHelper.runOnUiThread(new CountdownTextUpdater(this,finalJoinDigits));
      try {
        // This sleep also runs after the final all-zero post, so the loop exits about one second
        // later.
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        e.printStackTrace();
        Thread.currentThread().interrupt();
        running = false;
      }
    }
  }
}
