/*
 * An Android Activity that, when created, shows one fixed layout resource and does nothing more.
 * Its other members are standalone helpers that no lifecycle callback reaches: Date factories,
 * clock-order printers, "Hello" printers, methods that always throw, and ten-step counting loops.
 */
package com.belnenex.tangangq.sample;

import android.app.Activity;

import java.util.Date;

public class FillerActivity extends Activity {
    @Override
    protected void onCreate(android.os.Bundle pNewBundle) {
        // The framework requires the superclass callback to run before this one returns, and the
        // Activity fails at runtime if it is skipped. Calling it first also restores any saved
        // state held in the bundle.
        super.onCreate(pNewBundle);
        // Inflates the layout and makes it the whole window content; any view lookup must come
        // after this call.
        setContentView(com.belnenex.tangangq.R.layout.junk_com_belnenex_tangangqcom_belnenex_tangangq_vezfqp15_activity_aqszff5);
    }

    /**
     * The first reading is kept and two new readings are compared with it in turn. A reading below
     * timeCheck, possible only if the wall clock is set back, prints the first message.
     */
    void checkClockProgress() {
        long timeCheck = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < timeCheck) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == timeCheck) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * salutation is ignored; every call prints the same line.
     */
    public static void printHello(String[] salutation) {
      java.lang.System.out.println("Hello");
    }

    public static void printHi(String[] salutation) {
      java.lang.System.out.println("Hello");
    }

    /**
     * Always throws: the RuntimeException wraps the Exception, so a handler can still see the
     * original "Failed" cause.
     */
    void throwFailure() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    public static void printHey(String[] salutation) {
      java.lang.System.out.println("Hello");
    }

    /**
     * Returns a new Date for the moment of the call; later calls give later or equal times unless
     * the wall clock is changed.
     */
    Date createDate() {
      return new java.util.Date();
    }

    void throwRuntime() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    Date createTimestamp() {
      return new java.util.Date();
    }

    Date createStamp() {
      return new java.util.Date();
    }

    void throwAsCause() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    Date createMoment() {
      return new java.util.Date();
    }

    void throwChained() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    Date createInstant() {
      return new java.util.Date();
    }

    void checkClockSkew() {
        long timeStart = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < timeStart) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == timeStart) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDrift() {
        long timeStart = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < timeStart) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == timeStart) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }

    public static void printSalutation(String[] salutation) {
      java.lang.System.out.println("Hello");
    }

    /**
     * Counts ticks from 0 up to 10, which is ten iterations, and returns nothing.
     */
    void spinTen() {
      int ticks = 0;
      while (ticks < 10) {
          ticks = ticks + 1;
      }
    }

    void countLoop() {
      int ticks = 0;
      while (ticks < 10) {
          ticks = ticks + 1;
      }
    }

    void runCycle() {
      int putAwayTicks = 0;
      while (putAwayTicks < 10) {
          putAwayTicks = putAwayTicks + 1;
      }
    }

    void spinEleven() {
      int slowTicks = 0;
      while (slowTicks < 10) {
          slowTicks = slowTicks + 1;
      }
    }
}
