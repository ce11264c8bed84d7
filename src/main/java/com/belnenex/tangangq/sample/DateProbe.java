/*
 * Holds small routines that share no fields and never call each other, so they can run in any
 * order. Some return a new Date for the current time, some read the system clock and print one of
 * three messages, some print a fixed line, some always throw, and some count a local from 0 to 10.
 */
package com.belnenex.tangangq.sample;

import java.util.Date;

public class DateProbe {
    /**
     * Each call builds a separate Date set to the current time in milliseconds, so two results
     * compare equal only when both were made in the same millisecond.
     */
    Date createDate() {
      return new java.util.Date();
    }

    /**
     * Each comparison takes a fresh clock reading. With t0 = 1000, a second read of 1000 skips the
     * first branch, and a third read of 1001 then prints the forward message. So "stood still"
     * needs both later reads to equal t0.
     */
    void checkClockOrder() {
        long t0 = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < t0) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == t0) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally. The checked Exception is caught at once and rethrown as the cause of
     * a RuntimeException, so callers need no throws clause and reach "Failed" through getCause().
     */
    void throwWrappedFault() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    void throwChainedError() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    void verifyClockSteady() {
        long t0 = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < t0) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == t0) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }

    void throwNestedError() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    /**
     * The array is never read, so null or empty input is accepted and the output does not change.
     */
    public static void printHello(String[] arguments) {
      java.lang.System.out.println("Hello");
    }

    Date createStampValue() {
      return new java.util.Date();
    }

    public static void printHi(String[] arguments) {
      java.lang.System.out.println("Hello");
    }

    void checkClockStability() {
        long t0 = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < t0) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == t0) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }

    Date createMomentValue() {
      return new java.util.Date();
    }

    public static void printHowdy(String[] arguments) {
      java.lang.System.out.println("Hello");
    }

    Date createInstantValue() {
      return new java.util.Date();
    }

    void throwWrappedAgain() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    /**
     * Runs the body ten times and ends with the local at 10; nothing leaves the method, so its
     * only effect is elapsed time.
     */
    void spinNine() {
      int loops = 0;
      while (loops < 10) {
          loops = loops + 1;
      }
    }

    void loopNineteen() {
      int state = 0;
      while (state < 10) {
          state = state + 1;
      }
    }

    void loopEleven() {
      int state = 0;
      while (state < 10) {
          state = state + 1;
      }
    }

    void loopFifteen() {
      int state = 0;
      while (state < 10) {
          state = state + 1;
      }
    }

    void loopFive() {
      int state = 0;
      while (state < 10) {
          state = state + 1;
      }
    }

    void loopThirteen() {
      int state = 0;
      while (state < 10) {
          state = state + 1;
      }
    }
}
