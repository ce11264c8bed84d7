/*
 * An Android Activity that sets one layout in onCreate. Alongside it sit separate helpers that the
 * lifecycle never calls. Static methods print "Hello", Date methods return the current time, clock
 * checks print which of three cases applies, several methods always throw an unchecked exception,
 * and one loop counts to ten.
 */
package com.belnenex.tangangq.sample;

import android.app.Activity;

import java.util.Date;

public class PlaceholderActivity extends Activity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Must run before setContentView so the superclass has finished its own setup and restored
        // savedInstanceState.
        super.onCreate(savedInstanceState);
        setContentView(com.belnenex.tangangq.R.layout.junk_com_belnenex_tangangqcom_belnenex_tangangq_vezfqp15_activity_chbccb1);
    }

    /**
     * Static and independent of any Activity instance; myargs is unused, so any value works.
     */
    public static void printGreeting(String[] myargs) {
      java.lang.System.out.println("Hello");
    }

    /**
     * Three separate clock reads take place: t0, then one per comparison. For example, t0 = 500
     * followed by reads of 500 and 500 prints "Time stood still!", while 500 then 501 prints the
     * forward message.
     */
    void checkClockOffset() {
        long t0 = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < t0) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == t0) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHi(String[] myargs) {
      java.lang.System.out.println("Hello");
    }

    public static void printHey(String[] myargs) {
      java.lang.System.out.println("Hello");
    }

    /**
     * Each call allocates a fresh Date at millisecond precision.
     */
    Date createDateValue() {
      return new java.util.Date();
    }

    public static void printHowdy(String[] myargs) {
      java.lang.System.out.println("Hello");
    }

    Date createStamp() {
      return new java.util.Date();
    }

    Date createTimeValue() {
      return new java.util.Date();
    }

    /**
     * The checked Exception cannot escape as is, so it is rethrown inside a RuntimeException and
     * the method always exits by throwing.
     */
    void throwFailure() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    public static void printGreetings(String[] myargs) {
      java.lang.System.out.println("Hello");
    }

    public static void printSalute(String[] myargs) {
      java.lang.System.out.println("Hello");
    }

    Date createMoment() {
      return new java.util.Date();
    }

    public static void printNotice(String[] myargs) {
      java.lang.System.out.println("Hello");
    }

    void throwChained() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    void checkClockPause() {
        long t0 = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < t0) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == t0) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }

    void throwNested() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    public static void printFarewell(String[] myargs) {
      java.lang.System.out.println("Hello");
    }

    public static void printSalutation(String[] myargs) {
      java.lang.System.out.println("Hello");
    }

    void throwWrappedError() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    /**
     * transitions goes 0, 1, up to 10, which is ten passes, and the value is dropped on return.
     */
    void spinSixteen() {
      int transitions = 0;
      while (transitions < 10) {
          transitions = transitions + 1;
      }
    }
}
